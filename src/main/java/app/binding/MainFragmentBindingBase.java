/*
 * Holds direct references to the main screen's views that the subclass binds, plus two bindable
 * variables: the MainFragment that receives clicks and a NoteInputViewModel. The constructor hands
 * ViewDataBinding its three framework arguments and stores the 31 views that follow in final
 * fields. MainFragmentBindingImpl takes each view from the bindings array by index and passes it
 * in exactly this parameter order, so the order here and the argument list there must change
 * together. groupButton is not a constructor argument; it stays null until the subclass
 * constructor points it at one of its own buttons.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.meldatro.apps.simplewordbook.custom.recyclerview.KRecyclerView;
import com.meldatro.apps.simplewordbook.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplewordbook.ui.main.main.MainFragment;
import com.meldatro.apps.simplewordbook.view.ScrollArrowView;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import model.NoteInputViewModel;

public abstract class MainFragmentBindingBase extends ViewDataBinding {

    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton button;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton helpButton;
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final KRecyclerView recyclerView;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final ImageButton addButton;
    @NonNull
    public final AppCompatImageView imageView;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton saveButton;
    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ImageButton deleteButton;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton cancelButton;
    /**
     * The subclass links this arrow to secondRecyclerView, not to recyclerView, each time all
     * bindings are invalidated.
     */
    @NonNull
    public final ScrollArrowView scrollArrow;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final TextView summaryText;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final KRecyclerView secondRecyclerView;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout listLayout ;
    @NonNull
    public final TextView mainText;
    @NonNull
    public final CustomToolbar secondToolbar;
    /**
     * Last constructor parameter; in the subclass it comes from slot 10 of the bindings array and
     * its clicks reach toggleWordMeaningMode.
     */
    @NonNull
    public final AppCompatButton confirmButton;
    /**
     * The group edit button, enabled while there are groups to arrange.
     */
    public AppCompatButton groupButton;

    /**
     * Read at click time by every case of the subclass's click switch; while it is null, every
     * click is dropped.
     */
    @Bindable
    public MainFragment mFragment;
    /**
     * Set through setVariable with BR.viewModel or directly by setViewModel; storing it schedules
     * no rebind.
     */
    @Bindable
    public NoteInputViewModel mViewModel;
    /**
     * Parameters are matched by position, not name: the subclass casts bindings[29] into
     * relativeLayout, bindings[15] into bottomLayout, bindings[6] into button and so on. Several
     * parameters share a type (five LinearLayouts, five AppCompatButtons, six TextViews, two
     * KRecyclerViews), so swapping two of those would still compile and silently exchange the
     * views, while a swap between different types fails with ClassCastException when the subclass
     * is constructed.
     */
    public MainFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout relativeLayout, LinearLayout bottomLayout, androidx.appcompat.widget.AppCompatButton button
        , com.google.android.material.appbar.AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar
        , LinearLayout containerLayout, androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout
        , androidx.drawerlayout.widget.DrawerLayout drawerLayout, LinearLayout headerLayout
        , androidx.appcompat.widget.AppCompatButton helpButton, AppCompatImageView imageView
        , LinearLayout footerLayout, ImageButton backButton, KRecyclerView recyclerView
        , CustomToolbar toolbar, TextView titleText, TextView subtitleText, TextView summaryText
        , KRecyclerView secondRecyclerView, ImageButton addButton, ConstraintLayout constraintLayout
        , ScrollArrowView scrollArrow, AppCompatButton saveButton, ImageButton deleteButton, AppCompatButton cancelButton
        , LinearLayout listLayout, CustomToolbar secondToolbar, TextView mainText, TextView hintText, TextView countText
        , AppCompatButton confirmButton) {
        // The subclass always passes 0 here, so ViewDataBinding reserves no slots for observed
        // fields in this binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.bottomLayout = bottomLayout;
        this.button = button;
        this.appBarLayout = appBarLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.containerLayout = containerLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.drawerLayout = drawerLayout;
        this.headerLayout = headerLayout;
        this.helpButton = helpButton;
        this.imageView = imageView;
        this.footerLayout = footerLayout;
        this.backButton = backButton;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.summaryText = summaryText;
        this.secondRecyclerView = secondRecyclerView;
        this.addButton = addButton;
        this.constraintLayout = constraintLayout;
        this.scrollArrow = scrollArrow;
        this.saveButton = saveButton;
        this.deleteButton = deleteButton;
        this.cancelButton = cancelButton;
        this.listLayout = listLayout;
        this.secondToolbar = secondToolbar;
        this.mainText = mainText;
        this.hintText = hintText;
        this.countText = countText;
        this.confirmButton = confirmButton;
    }
}
