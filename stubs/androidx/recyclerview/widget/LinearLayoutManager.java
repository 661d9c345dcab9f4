// Stand-in for androidx.recyclerview's LinearLayoutManager: the stand-in RecyclerView always lays its
// items out vertically, so this only answers which item is first visible.
package androidx.recyclerview.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public LinearLayoutManager(Context context) { this(context, RecyclerView.VERTICAL, false); }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {}

    /** The first item any part of which is below the scroll position; NO_POSITION when empty or unattached. */
    public int findFirstVisibleItemPosition() {
        return recyclerView == null ? RecyclerView.NO_POSITION : recyclerView.firstVisiblePosition();
    }
}
