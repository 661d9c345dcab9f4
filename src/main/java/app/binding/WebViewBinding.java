/*
 * Wires the web-view screen's close button to WebViewActivity. The constructor maps 7 view slots,
 * clears the binding tags on the two tagged ones, builds one click listener and invalidates
 * everything, so the first executeBindings pass sets that listener on btnClose. A click calls
 * onClickClose on whatever activity is set when it happens and is dropped while none is set.
 * setActivity flags bit 0x1 and requests a rebind, but only bit 0x4 leads to view work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.simplewordbook.BR;
import com.meldatro.apps.simplewordbook.ui.webview.WebViewActivity;

import callback.ClickHandler;
import web.WebViewModel;

public class WebViewBinding extends WebViewBindingBase implements ClickHandler.OnClickCallback {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 6 are found by id; slots 0 and 1 come from views tagged for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296921, 2);
        sViewsWithIds.put(2131296917, 3);
        sViewsWithIds.put(2131296918, 4);
        sViewsWithIds.put(2131296594, 5);
        sViewsWithIds.put(2131296953, 6);
    }
    @Nullable
    public final android.view.View.OnClickListener mCallback2;

    /**
     * sourceId is not checked because the only listener is built with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // activity
        WebViewActivity activity = mActivity;
        // activity != null
        boolean activityJavaLangObjectNull = false;



        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            (activity).onClickClose(callbackArg_0);
        }
    }

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, each read once by the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are matched by position to the base constructor; a slot holding a different
        // view type fails with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.meldatro.apps.simplewordbook.custom.toolbar.CustomToolbar) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.webkit.WebView) bindings[6]
            );
        // Clears the binding tags on the two tagged slots; the id-mapped slots 2 to 6 keep theirs.
        this.btnClose.setTag(null);
        this.rootLayout.setTag(null);

        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending 0x1 with 0x4, which selects everything executeBindings
                // does.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true only for BR.activity and BR.viewModel; the wrong object type throws
        // ClassCastException, and null clears the variable.
        boolean variableSet = true;
        if (BR.activity == variableId) {
            setActivity((com.meldatro.apps.simplewordbook.ui.webview.WebViewActivity) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((WebViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Flags 0x1 and requests a rebind, which changes no views; clicks reach the new activity
     * because the handler reads mActivity at click time.
     */
    public void setActivity(@Nullable WebViewActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.activity);
        super.requestRebind();
    }
    /**
     * Stores the reference only; no dirty bit or rebind follows.
     */
    public void setViewModel(@Nullable WebViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears under the setters' lock so a bit set during this pass is kept for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnClose.setOnClickListener(mCallback2);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
