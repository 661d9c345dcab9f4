/*
 * Base binding for a word row. It keeps the six row views as final fields, along with the three
 * bindable variables that a subclass fills through setVariable and reads when binding. The
 * constructor takes the views already found in the inflated row and forwards the component, root
 * and count of observed fields to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import entity.NoteInfo;
import model.NoteInputViewModel;
import wordbook.ui.WordViewHolder;

/**
 * Holds the views of one word row and its three variables: the list's view model, the word and
 * the row's holder.
 */
public abstract class ItemWordBinding extends ViewDataBinding {
    @NonNull
    public final TextView wordTv;
    @NonNull
    public final TextView hanjaTv;
    @NonNull
    public final TextView descriptionView;
    @NonNull
    public final TextView groupTv;
    @NonNull
    public final ImageView groupIv;
    @NonNull
    public final ImageView dragHandle;

    /**
     * Each variable stays null until setVariable assigns it, so binding code must allow for null.
     */
    @Bindable
    @Nullable
    public NoteInputViewModel mDataEdit;
    @Bindable
    @Nullable
    public NoteInfo mDataWord;
    @Bindable
    @Nullable
    public WordViewHolder mWrapper;

    public ItemWordBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView wordTv,
                           TextView hanjaTv, TextView descriptionView, TextView groupTv, ImageView groupIv,
                           ImageView dragHandle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.wordTv = wordTv;
        this.hanjaTv = hanjaTv;
        this.descriptionView = descriptionView;
        this.groupTv = groupTv;
        this.groupIv = groupIv;
        this.dragHandle = dragHandle;
    }
}
