/*
 * Connects the note-entry layout to NoteInputFragment. The constructor gathers 23 view slots,
 * clears the binding tags on slots 0 to 2, creates one click listener and marks the binding fully
 * dirty. The first executeBindings pass then attaches that listener to saveButton and links the
 * scroll arrow to the nested scroll view. Any click reaching _internalCallbackOnClick calls
 * saveNote on the fragment set at that moment and is ignored while none is set. Only dirty bit 0x4
 * causes view work; setFragment's bit 0x1 just schedules a pass that changes nothing.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simplewordbook.BR;
import com.meldatro.apps.simplewordbook.ui.main.note.NoteInputFragment;

import callback.ClickHandler;
import common.utils.ViewUtils;
import model.NoteInputViewModel;

public class NoteInputFragmentBindingImpl extends NoteInputFragmentBindingBase implements ClickHandler.OnClickCallback {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 22 are found by id through this map; slots 0 to 2 come from views tagged for
        // binding in the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296432, 3);
        sViewsWithIds.put(2131296806, 4);
        sViewsWithIds.put(2131296540, 5);
        sViewsWithIds.put(2131296545, 6);
        sViewsWithIds.put(2131296717, 7);
        sViewsWithIds.put(2131296715, 8);
        sViewsWithIds.put(2131296913, 9);
        sViewsWithIds.put(2131296911, 10);
        sViewsWithIds.put(2131296716, 11);
        sViewsWithIds.put(2131296714, 12);
        sViewsWithIds.put(2131296912, 13);
        sViewsWithIds.put(2131296429, 14);
        sViewsWithIds.put(2131296427, 15);
        sViewsWithIds.put(2131296712, 16);
        sViewsWithIds.put(2131296711, 17);
        sViewsWithIds.put(2131296586, 18);
        sViewsWithIds.put(2131296355, 19);
        sViewsWithIds.put(2131296917, 20);
        sViewsWithIds.put(2131296918, 21);
        sViewsWithIds.put(2131296333, 22);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback22;

    /**
     * sourceId is never checked: the only listener is built with id 1, so every click here comes
     * from saveButton.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // fragment
        NoteInputFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {

            (fragment).saveNote(callbackArg_0);
        }
    }

    public NoteInputFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for 23 slots, indices 0 to 22, and the next constructor reads each one exactly
        // once.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    public NoteInputFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[22]
            , (com.google.android.material.appbar.AppBarLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.cardview.widget.CardView) bindings[14]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.MaterialAutoCompleteTextView) bindings[6]
            , (android.view.View) bindings[18]
            , (com.meldatro.apps.simplewordbook.custom.edittextview.UnderLineEditTextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.meldatro.apps.simplewordbook.custom.edittextview.UnderLineEditTextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meldatro.apps.simplewordbook.view.ScrollArrowView) bindings[2]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            , (android.widget.LinearLayout) bindings[10]
            , (android.view.View) bindings[13]
            , (androidx.cardview.widget.CardView) bindings[9]
            , (com.meldatro.apps.simplewordbook.custom.toolbar.CustomToolbar) bindings[20]
            , (android.widget.TextView) bindings[21]
            );
        // Clears the binding tags on the three tagged slots 0, 1 and 2; the id-mapped slots are
        // left as they are.
        this.saveButton.setTag(null);
        this.constraintLayout.setTag(null);
        this.scrollArrow.setTag(null);

        setRootTag(root);
        // listeners
        mCallback22 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns rather than OR-ing, so a pending 0x1 from setFragment becomes 0x4; the
                // all-ones initial value is replaced here too.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the 0x1 that setFragment leaves.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so there is never a change to report.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than BR.fragment and BR.viewModel; a wrong object type
        // throws ClassCastException, and null clears the variable.
        boolean variableSet = true;
        if (BR.fragment == variableId) {
            setFragment((com.meldatro.apps.simplewordbook.ui.main.note.NoteInputFragment) variable);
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
     * Flags 0x1, notifies BR.fragment observers and requests a rebind; the listener reads
     * mFragment at click time, so the new fragment gets clicks without any view being rebound.
     */
    public void setFragment(@Nullable NoteInputFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.fragment);
        super.requestRebind();
    }
    /**
     * Stores the reference only; no dirty bit or rebind follows.
     */
    public void setViewModel(@Nullable NoteInputViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the same lock as the setters, so a bit set during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This block and the next test the same 0x4 bit, so on a full invalidation both run: the
        // save listener is attached and the arrow is linked to scrollView from slot 4.
        if ((dirtyFlags & 0x4L) != 0) {

            this.saveButton.setOnClickListener(mCallback22);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ViewUtils.attachScrollArrowToScrollView(this.scrollArrow, scrollView);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
