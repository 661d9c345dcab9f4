/*
 * Connects the main screen's layout to MainFragment. The constructor collects 38 view slots,
 * clears their binding tags, builds 16 click listeners and marks the binding fully dirty, so the
 * first executeBindings pass attaches those listeners and links the scroll arrow to the second
 * recycler view. Each listener carries a numeric id; _internalCallbackOnClick switches on it and
 * forwards the click to one MainFragment method, reading mFragment at click time so that a
 * fragment set after binding still gets clicks. The dirty flags are shared by invalidateAll,
 * setFragment, hasPendingBindings and executeBindings under the binding's own lock, and only bit
 * 0x4 leads to any view work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simplewordbook.BR;
import com.meldatro.apps.simplewordbook.ui.main.main.MainFragment;

import callback.ClickHandler;
import common.utils.ViewUtils;
import model.NoteInputViewModel;

public class MainFragmentBindingImpl extends MainFragmentBindingBase implements ClickHandler.OnClickCallback {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twenty ids are registered, for slots 18 through 37; mapBindings finds those views by id,
        // while slots 0 to 17 come from views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296792, 18);
        sViewsWithIds.put(2131296432, 19);
        sViewsWithIds.put(2131296778, 20);
        sViewsWithIds.put(2131296355, 21);
        sViewsWithIds.put(2131296413, 22);
        sViewsWithIds.put(2131296917, 23);
        sViewsWithIds.put(2131296540, 24);
        sViewsWithIds.put(2131296539, 25);
        sViewsWithIds.put(2131296545, 26);
        sViewsWithIds.put(2131296644, 27);
        sViewsWithIds.put(2131296918, 28);
        sViewsWithIds.put(2131296333, 29);
        sViewsWithIds.put(2131296486, 30);
        sViewsWithIds.put(2131296543, 31);
        sViewsWithIds.put(2131296544, 32);
        sViewsWithIds.put(2131296869, 33);
        sViewsWithIds.put(2131296428, 34);
        sViewsWithIds.put(2131296960, 35);
        sViewsWithIds.put(2131296959, 36);
        sViewsWithIds.put(2131296542, 37);
    }
    // views
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView11;
    /**
     * These buttons and layouts have no field in the base class; they come from slots 5, 8, 9, 11,
     * 12, 13 and 17, and executeBindings only gives them click listeners.
     */
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView12;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView13;
    @NonNull
    public final android.widget.RelativeLayout mboundView17;
    @NonNull
    public final android.widget.LinearLayout mboundView5;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView8;
    @NonNull
    public final androidx.appcompat.widget.AppCompatButton mboundView9;
    /**
     * The digits in these listener names do not match the ids they are built with: mCallback13
     * carries id 6 and mCallback6 carries id 13, so trace a click through the constructor, not by
     * name.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback19;
    @Nullable
    public final android.view.View.OnClickListener mCallback15;
    @Nullable
    public final android.view.View.OnClickListener mCallback11;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback16;
    @Nullable
    public final android.view.View.OnClickListener mCallback12;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;
    @Nullable
    public final android.view.View.OnClickListener mCallback17;
    @Nullable
    public final android.view.View.OnClickListener mCallback13;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback18;
    @Nullable
    public final android.view.View.OnClickListener mCallback14;

    /**
     * Every id from 1 to 16 has its own case and each case calls one MainFragment method; an id
     * outside that range matches no case and does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Reached from backButton through mCallback19; the only case whose handler does not
            // receive the clicked view.
            case 1:
            {
                // Copying the field into a local keeps the null check and the call on the same
                // reference even if setFragment runs between them.
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).closeDrawer();
                }
                break;
            }
            case 2:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).onRemoveAdsClicked(callbackArg_0);
                }
                break;
            }
            case 3:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).onSettingClicked(callbackArg_0);
                }
                break;
            }
            case 4:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).onSearchClicked(callbackArg_0);
                }
                break;
            }
            case 5:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).handleAddClick(callbackArg_0);
                }
                break;
            }
            // Reached from button (slot 6) through mCallback13.
            case 6:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).showResetOrderDialog(callbackArg_0);
                }
                break;
            }
            case 7:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).showSortDialog(callbackArg_0);
                }
                break;
            }
            case 8:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).onSortClicked(callbackArg_0);
                }
                break;
            }
            case 9:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).onWordSortClicked(callbackArg_0);
                }
                break;
            }
            case 10:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).toggleWordMeaningMode(callbackArg_0);
                }
                break;
            }
            case 11:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).onGroupSortClicked(callbackArg_0);
                }
                break;
            }
            case 12:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).showSortOrderDialog(callbackArg_0);
                }
                break;
            }
            // Reached from mboundView13, which groupButton also points to, through mCallback6.
            case 13:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).showGroupSortDialog(callbackArg_0);
                }
                break;
            }
            case 14:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).showGroupAddDialog(callbackArg_0);
                }
                break;
            }
            case 15:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).showDeleteAllDialog(callbackArg_0);
                }
                break;
            }
            // Reached from mboundView17 (slot 17) through mCallback7.
            case 16:
            {
                MainFragment fragment = mFragment;
                boolean fragmentJavaLangObjectNull = false;
                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {
                    (fragment).onEmptyClicked(callbackArg_0);
                }
                break;
            }
        }
    }

    public MainFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the layout once and returns an array of 38 slots, indices 0 to 37; the
        // next constructor reads every slot exactly once, 31 for the base class and 7 for the
        // mboundView fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 38, null, sViewsWithIds));
    }

    public MainFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A cast throws ClassCastException if a slot holds a different view type; the argument
        // order must follow the base constructor's parameter list one for one.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[6]
            , (com.google.android.material.appbar.AppBarLayout) bindings[21]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[19]
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[30]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.ImageButton) bindings[1]
            , (com.meldatro.apps.simplewordbook.custom.recyclerview.KRecyclerView) bindings[37]
            , (com.meldatro.apps.simplewordbook.custom.toolbar.CustomToolbar) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.meldatro.apps.simplewordbook.custom.recyclerview.KRecyclerView) bindings[20]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (com.meldatro.apps.simplewordbook.view.ScrollArrowView) bindings[14]
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (android.widget.ImageButton) bindings[3]
            , (androidx.appcompat.widget.AppCompatButton) bindings[7]
            , (android.widget.LinearLayout) bindings[33]
            , (com.meldatro.apps.simplewordbook.custom.toolbar.CustomToolbar) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (androidx.appcompat.widget.AppCompatButton) bindings[10]
            );
        // Clears the binding tags on the tagged views; every slot from 0 to 17 gets this call,
        // while the id-mapped slots 18 to 37 are left as they are.
        this.bottomLayout.setTag(null);
        this.button.setTag(null);
        this.drawerLayout.setTag(null);
        this.helpButton.setTag(null);
        this.backButton.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.AppCompatButton) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.appcompat.widget.AppCompatButton) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (androidx.appcompat.widget.AppCompatButton) bindings[13];
        this.mboundView13.setTag(null);
        // groupButton and mboundView13 are the same button, so its clicks go through mCallback6 to
        // id 13 and showGroupSortDialog.
        this.groupButton = this.mboundView13;
        this.mboundView17 = (android.widget.RelativeLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView8 = (androidx.appcompat.widget.AppCompatButton) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.appcompat.widget.AppCompatButton) bindings[9];
        this.mboundView9.setTag(null);
        this.addButton.setTag(null);
        this.scrollArrow.setTag(null);
        this.saveButton.setTag(null);
        this.deleteButton.setTag(null);
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        // Stores this binding as the root view's tag so the binding can later be found from its
        // view.
        setRootTag(root);
        // listeners
        mCallback10 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 13);
        mCallback19 = new ClickHandler(this, 1);
        mCallback15 = new ClickHandler(this, 9);
        mCallback11 = new ClickHandler(this, 8);
        mCallback7 = new ClickHandler(this, 16);
        mCallback3 = new ClickHandler(this, 2);
        mCallback16 = new ClickHandler(this, 14);
        mCallback12 = new ClickHandler(this, 10);
        mCallback8 = new ClickHandler(this, 15);
        mCallback4 = new ClickHandler(this, 3);
        mCallback17 = new ClickHandler(this, 11);
        mCallback13 = new ClickHandler(this, 6);
        mCallback2 = new ClickHandler(this, 4);
        mCallback18 = new ClickHandler(this, 12);
        mCallback14 = new ClickHandler(this, 7);
        // The all-ones initial value of mDirtyFlags is set right after the super call; this call
        // replaces it with 0x4 and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of OR-ing, so a pending 0x1 from setFragment is dropped: 0x1
                // becomes 0x4, and 0x4 already selects all the work executeBindings does.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, so after setFragment alone (0x1) this reports true even though the
        // next pass changes no views.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a field change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.fragment and BR.viewModel; passing an object of the wrong type
        // for either throws ClassCastException from the cast, and passing null clears the
        // variable.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((MainFragment) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((NoteInputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flags bit 0x1, notifies BR.fragment observers and requests a rebind; because executeBindings
     * acts only on 0x4 that pass changes no views, and clicks reach the new fragment only because
     * the switch reads mFragment when each click happens.
     */
    public void setFragment(@Nullable MainFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Stores the reference only: no dirty bit, property notification or rebind request follows.
     */
    public void setViewModel(@Nullable NoteInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        // Copies and clears the flags under the lock the setters use, so a bit set while this pass
        // runs survives for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation (0x4) enters this block; a pass caused by setFragment alone
        // skips it.
        if ((dirtyFlags & 0x4L) != 0) {

            // bottomLayout gets id 14 (showGroupAddDialog) and helpButton id 15
            // (showDeleteAllDialog); backButton gets id 1 (closeDrawer).
            this.bottomLayout.setOnClickListener(mCallback16);
            this.button.setOnClickListener(mCallback13);
            this.helpButton.setOnClickListener(mCallback8);
            this.backButton.setOnClickListener(mCallback19);
            this.mboundView11.setOnClickListener(mCallback17);
            this.mboundView12.setOnClickListener(mCallback18);
            this.mboundView13.setOnClickListener(mCallback6);
            this.mboundView17.setOnClickListener(mCallback7);
            this.mboundView5.setOnClickListener(mCallback10);
            this.mboundView8.setOnClickListener(mCallback11);
            this.mboundView9.setOnClickListener(mCallback15);
            this.addButton.setOnClickListener(mCallback3);

            // Pairs the arrow with secondRecyclerView from slot 20, not with recyclerView from
            // slot 37, and runs again on every full invalidation.
            ViewUtils.attachScrollArrowToRecyclerView(this.scrollArrow, secondRecyclerView);
            // saveButton gets id 4 (onSearchClicked), deleteButton id 3 (onSettingClicked),
            // cancelButton id 7 (showSortDialog) and confirmButton id 10 (toggleWordMeaningMode).
            this.saveButton.setOnClickListener(mCallback2);
            this.deleteButton.setOnClickListener(mCallback4);
            this.cancelButton.setOnClickListener(mCallback14);
            this.confirmButton.setOnClickListener(mCallback12);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
