/*
 * Concrete row binding. Its constructor finds the row views through the id table, marks everything
 * dirty and asks for a rebind. setVariable stores the three variables, and only a new word raises
 * a dirty bit. executeBindings later takes and clears the dirty bits under the lock and, when the
 * full-refresh bit or the word bit is set, writes the word texts and reads the meaning-mode
 * preference.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simplewordbook.BR;
import com.meldatro.apps.simplewordbook.R;

import common.utils.AppUtils;
import entity.NoteInfo;
import model.NoteInputViewModel;
import wordbook.ui.WordViewHolder;

/**
 * Binds one word row: the word and memo texts, and the meaning hidden in memorize mode
 * (WORD_MEANING_MODE 1).
 */
public class ItemWordBindingImpl extends ItemWordBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the constructor reads
     * slots 1 to 6 in this order, so the table and the casts must change together.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wordTv, 1);
        sViewsWithIds.put(R.id.hanjaTv, 2);
        sViewsWithIds.put(R.id.descriptionView, 3);
        sViewsWithIds.put(R.id.groupTv, 4);
        sViewsWithIds.put(R.id.groupIv, 5);
        sViewsWithIds.put(R.id.dragHandle, 6);
    }

    public ItemWordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public ItemWordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // Clearing the root's tag and then setting this binding as the root tag lets the library
        // find the binding from the view later.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is the full-refresh bit; executeBindings tests it together with the word bit 0x2
            // through the mask 0xa.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.dataEdit == variableId) {
            mDataEdit = (NoteInputViewModel) variable;
        } else if (BR.dataWord == variableId) {
            mDataWord = (NoteInfo) variable;
            synchronized (this) {
                // Only a new word sets a dirty bit; dataEdit and wrapper are stored without
                // scheduling a pass.
                mDirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(BR.dataWord);
        } else if (BR.wrapper == variableId) {
            mWrapper = (WordViewHolder) variable;
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the bits under the lock means a change made while binding sets fresh bits
            // and gets its own pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            NoteInfo word = mDataWord;
            wordTv.setText(word == null ? null : word.getWord());
            descriptionView.setText(word == null ? null : word.getEtc());
            // The preference is read on each pass, so a changed mode shows only after the row is
            // bound again; INVISIBLE keeps the hidden view's space in the layout.
            boolean memorize = AppUtils.INSTANCE.getPrefInt(getRoot().getContext(), "WORD_MEANING_MODE", 0) == 1;
            hanjaTv.setVisibility(memorize ? View.INVISIBLE : View.VISIBLE);
        }
    }

    public long mDirtyFlags = 0xffffffffffffffffL;
}
