/*
 * Holds references to the note-entry screen's views and two bindable variables: the
 * NoteInputFragment that handles the save click and a NoteInputViewModel. The constructor forwards
 * the three framework arguments to ViewDataBinding and stores the 23 views it receives in final
 * fields. NoteInputFragmentBindingImpl passes them by bindings-array index in exactly this
 * parameter order, so the two lists must change together. Several parameters share a type (four
 * TextInputLayouts, two UnderLineEditTextViews, two CardViews, two LinearLayouts and two plain
 * Views), so a swap between them would compile and quietly exchange the views.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simplewordbook.custom.edittextview.UnderLineEditTextView;
import com.meldatro.apps.simplewordbook.custom.toolbar.CustomToolbar;
import com.meldatro.apps.simplewordbook.ui.main.note.NoteInputFragment;
import com.meldatro.apps.simplewordbook.view.ScrollArrowView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import model.NoteInputViewModel;

public abstract class NoteInputFragmentBindingBase extends ViewDataBinding {

    @NonNull
    public final CardView cardView;
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final UnderLineEditTextView wordEditText;
    /**
     * The only view given a click listener; the subclass sends its clicks to the fragment's
     * saveNote.
     */
    @NonNull
    public final AppCompatImageButton saveButton;
    @NonNull
    public final TextInputEditText memoEditText;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final TextInputLayout meaningInputLayout;
    @NonNull
    public final UnderLineEditTextView meaningEditText;
    @NonNull
    public final CardView bottomCard;
    @NonNull
    public final TextInputLayout extraInputLayout;
    /**
     * Linked to scrollView by the subclass on each full invalidation.
     */
    @NonNull
    public final ScrollArrowView scrollArrow;
    @NonNull
    public final View separator;
    @NonNull
    public final MaterialAutoCompleteTextView categoryInput;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final LinearLayout buttonLayout;
    @NonNull
    public final TextInputLayout titleInputLayout;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final TextInputLayout exampleInputLayout;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final ConstraintLayout constraintLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Read when the save button is clicked; while it is null, the click does nothing.
     */
    @Bindable
    public NoteInputFragment mFragment;
    /**
     * Assigned through setVariable or setViewModel; assigning it schedules no rebind.
     */
    @Bindable
    public NoteInputViewModel mViewModel;
    /**
     * Matched by position: the subclass casts bindings[22] into rootLayout, bindings[1] into
     * saveButton and bindings[4] into scrollView, and a slot holding another view type fails with
     * ClassCastException.
     */
    public NoteInputFragmentBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout rootLayout, com.google.android.material.appbar.AppBarLayout appBarLayout
        , LinearLayout contentLayout, CardView cardView
        , androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout, TextInputLayout titleInputLayout
        , MaterialAutoCompleteTextView categoryInput, View divider
        , UnderLineEditTextView wordEditText, TextInputLayout meaningInputLayout
        , UnderLineEditTextView meaningEditText, TextInputEditText memoEditText, TextInputLayout exampleInputLayout
        , TextInputLayout extraInputLayout, AppCompatImageButton saveButton, ConstraintLayout constraintLayout
        , ScrollArrowView scrollArrow, NestedScrollView scrollView, LinearLayout buttonLayout
        , View separator, CardView bottomCard, CustomToolbar toolbar, TextView titleText) {
        // The subclass passes 0 here, so no slots for observed fields are reserved.
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.coordinatorLayout = coordinatorLayout;
        this.titleInputLayout = titleInputLayout;
        this.categoryInput = categoryInput;
        this.divider = divider;
        this.wordEditText = wordEditText;
        this.meaningInputLayout = meaningInputLayout;
        this.meaningEditText = meaningEditText;
        this.memoEditText = memoEditText;
        this.exampleInputLayout = exampleInputLayout;
        this.extraInputLayout = extraInputLayout;
        this.saveButton = saveButton;
        this.constraintLayout = constraintLayout;
        this.scrollArrow = scrollArrow;
        this.scrollView = scrollView;
        this.buttonLayout = buttonLayout;
        this.separator = separator;
        this.bottomCard = bottomCard;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
