// Stand-in for androidx.databinding's ViewDataBinding: binds at once (no frame scheduling) and maps
// a layout's views into the bindings array by their binding tags and ids.
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    public abstract boolean setVariable(int variableId, Object value);

    /** Runs the pending bindings now. */
    protected void requestRebind() {
        executeBindings();
    }

    public void executePendingBindings() {
        if (hasPendingBindings()) executeBindings();
    }

    /** Marks the root view as bound by this binding. */
    protected void setRootTag(View view) {
        // This stores the binding in the view's plain tag and replaces any string tag there.
        // Androidx keeps it under its own tag key.
        view.setTag(this);
    }

    public View getRoot() {
        return mRoot;
    }

    /** No observers are kept, so there is no one to notify. */
    public void notifyPropertyChanged(int fieldId) {
    }

    /**
     * Walks the tree under root: a view tagged "layout/<name>_N" or "binding_N" goes to slot N, a
     * view whose id is a key of viewsWithIds to that key's slot. Included layouts are not supported.
     */
    public static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                       Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        Object tag = view.getTag();
        int index = -1;
        if (tag instanceof String) {
            String s = (String) tag;
            if (s.startsWith("layout/")) index = Integer.parseInt(s.substring(s.lastIndexOf('_') + 1));
            else if (s.startsWith("binding_")) index = Integer.parseInt(s.substring("binding_".length()));
        }
        if (index < 0 && viewsWithIds != null && view.getId() != View.NO_ID) index = viewsWithIds.get(view.getId(), -1);
        if (index >= 0 && bindings[index] == null) bindings[index] = view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) mapBindings(group.getChildAt(i), bindings, viewsWithIds);
        }
    }
}
