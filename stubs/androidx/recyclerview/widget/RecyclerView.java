// Stand-in for androidx.recyclerview's RecyclerView: a plain vertical list that binds every item.
// A ScrollView holding one vertical LinearLayout with one bound child per adapter position (no
// recycling); item decorations' offsets become the items' margins; touches go to an attached
// ItemTouchHelper first. Only vertical lists: the layout manager's orientation is not used.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class RecyclerView extends ScrollView {
    public static final int HORIZONTAL = 0, VERTICAL = 1, NO_POSITION = -1;

    final LinearLayout inner;
    final List<ViewHolder> holders = new ArrayList<>();
    private Adapter adapter;
    private LayoutManager layoutManager;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private int pendingScroll = NO_POSITION;
    ItemTouchHelper touchHelper;

    public RecyclerView(Context context) { this(context, null); }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inner = new LinearLayout(context);
        inner.setOrientation(LinearLayout.VERTICAL);
        addView(inner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public Adapter getAdapter() { return adapter; }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.observers.remove(this);
        adapter = a;
        if (a != null) a.observers.add(this);
        rebuild();
    }

    public LayoutManager getLayoutManager() { return layoutManager; }

    public void setLayoutManager(LayoutManager lm) {
        if (layoutManager != null) layoutManager.recyclerView = null;
        layoutManager = lm;
        if (lm != null) lm.recyclerView = this;
    }

    public void addOnScrollListener(OnScrollListener l) { scrollListeners.add(l); }

    public void clearOnScrollListeners() { scrollListeners.clear(); }

    public void addItemDecoration(ItemDecoration d) { decorations.add(d); applyDecorations(); }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        // Every item is bound, so any in-range position gives a holder. RecyclerView gives null
        // for items that are not laid out.
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /**
     * This stub has no getChildAdapterPosition, so decorations can only use
     * getChildViewHolder(view).getAdapterPosition().
     */
    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder h : holders) if (h.itemView == child) return h;
        return null;
    }

    /** Scrolls so that the item's top is at the top; waits for a layout when one is due. */
    public void scrollToPosition(int position) {
        pendingScroll = position;
        if (isLaidOut() && !isLayoutRequested()) applyPendingScroll(); else requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyPendingScroll();
    }

    private void applyPendingScroll() {
        int p = pendingScroll;
        pendingScroll = NO_POSITION;
        if (p < 0 || p >= inner.getChildCount()) return;
        int top = inner.getTop();
        for (int i = 0; i < p; i++) top += outerHeight(inner.getChildAt(i));
        // LinearLayoutManager's scrollToPosition moves only as far as needed to bring the item
        // into view, so the two can end at different offsets.
        scrollTo(0, top);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only onScrolled is ever called here. RecyclerView also reports dragging, settling and
        // idle through onScrollStateChanged.
        for (OnScrollListener s : new ArrayList<>(scrollListeners)) s.onScrolled(this, l - oldl, t - oldt);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchHelper != null && touchHelper.onTouch(ev)) return true;
        return super.dispatchTouchEvent(ev);
    }

    /** Sends a cancel of ev to the children and the scrolling (the helper has taken the gesture). */
    void cancelChildren(MotionEvent ev) {
        MotionEvent c = MotionEvent.obtain(ev);
        c.setAction(MotionEvent.ACTION_CANCEL);
        super.dispatchTouchEvent(c);
        c.recycle();
    }

    /** Adapter position of the item under y (this view's coordinates), or NO_POSITION. */
    int itemAt(float y) {
        float cy = y + getScrollY() - inner.getTop();
        return cy < 0 ? NO_POSITION : indexBelow(cy);
    }

    int firstVisiblePosition() {
        if (holders.isEmpty()) return NO_POSITION;
        int i = indexBelow(getScrollY() - inner.getTop());
        return i == NO_POSITION ? 0 : i;
    }

    /** First item whose bottom (in the list's coordinates, summed so it is right before a re-layout) is below cy. */
    private int indexBelow(float cy) {
        int bottom = 0;
        for (int i = 0; i < inner.getChildCount(); i++) {
            bottom += outerHeight(inner.getChildAt(i));
            if (cy < bottom) return i;
        }
        return NO_POSITION;
    }

    private static int outerHeight(View v) {
        if (v.getVisibility() == GONE) return 0;
        MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
        return lp.topMargin + v.getHeight() + lp.bottomMargin;
    }

    // ---- adapter changes ----

    void rebuild() {
        for (ViewHolder h : holders) h.mPosition = NO_POSITION;
        holders.clear();
        inner.removeAllViews();
        if (adapter != null) for (int i = 0, n = adapter.getItemCount(); i < n; i++) create(i);
        renumber();
    }

    @SuppressWarnings("unchecked")
    private void create(int pos) {
        ViewHolder h = adapter.onCreateViewHolder(this, adapter.getItemViewType(pos));
        View v = h.itemView;
        if (v.getParent() instanceof ViewGroup) ((ViewGroup) v.getParent()).removeView(v);
        holders.add(pos, h);
        for (int i = pos; i < holders.size(); i++) holders.get(i).mPosition = i;
        adapter.onBindViewHolder(h, pos);
        inner.addView(v, pos, new ItemParams(v.getLayoutParams()));
    }

    private boolean consistent(int sizeChange) {
        return adapter != null && holders.size() + sizeChange == adapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    void rebind(int start, int count) {
        // On a count mismatch this rebuilds quietly, where RecyclerView can throw an inconsistency
        // error. Rebinding happens at once rather than on the next layout pass.
        if (!consistent(0)) { rebuild(); return; }
        for (int i = Math.max(0, start); i < Math.min(holders.size(), start + count); i++) adapter.onBindViewHolder(holders.get(i), i);
        applyDecorations();
    }

    void removed(int pos) {
        if (!consistent(-1) || pos < 0 || pos >= holders.size()) { rebuild(); return; }
        holders.remove(pos).mPosition = NO_POSITION;
        inner.removeViewAt(pos);
        renumber();
    }

    void moved(int from, int to) {
        if (!consistent(0) || from < 0 || to < 0 || from >= holders.size() || to >= holders.size()) { rebuild(); return; }
        holders.add(to, holders.remove(from));
        View v = inner.getChildAt(from);
        inner.removeViewAt(from);
        inner.addView(v, to);
        renumber();
    }

    private void renumber() {
        for (int i = 0; i < holders.size(); i++) holders.get(i).mPosition = i;
        applyDecorations();
    }

    private void applyDecorations() {
        Rect r = new Rect();
        for (int i = 0; i < inner.getChildCount(); i++) {
            View v = inner.getChildAt(i);
            ItemParams lp = (ItemParams) v.getLayoutParams();
            int l = lp.bl, t = lp.bt, rr = lp.br, b = lp.bb;
            for (ItemDecoration d : decorations) {
                r.setEmpty();
                d.getItemOffsets(r, v, this, state);
                l += r.left; t += r.top; rr += r.right; b += r.bottom;
            }
            lp.setMargins(l, t, rr, b);
        }
        inner.requestLayout();
    }

    /** An item's layout params in the inner list; keeps the item's own margins apart from the decorations'. */
    static final class ItemParams extends LinearLayout.LayoutParams {
        final int bl, bt, br, bb;

        ItemParams(ViewGroup.LayoutParams s) {
            super(s == null ? MATCH_PARENT : s.width, s == null ? WRAP_CONTENT : s.height);
            MarginLayoutParams m = s instanceof MarginLayoutParams ? (MarginLayoutParams) s : new MarginLayoutParams(0, 0);
            bl = m.leftMargin; bt = m.topMargin; br = m.rightMargin; bb = m.bottomMargin;
        }
    }

    // ---- nested API ----

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }

        /**
         * This Adapter lacks notifyItemInserted and the range insert and remove calls that
         * RecyclerView.Adapter offers.
         */
        public final void notifyDataSetChanged() { each(RecyclerView::rebuild); }
        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1); }
        public final void notifyItemRangeChanged(int start, int count) { each(rv -> rv.rebind(start, count)); }
        public final void notifyItemRemoved(int position) { each(rv -> rv.removed(position)); }
        public final void notifyItemMoved(int from, int to) { each(rv -> rv.moved(from, to)); }

        /** Views are only touched on the main thread: a change told from another thread is posted there. */
        private void each(Consumer<RecyclerView> op) {
            Runnable r = () -> { for (RecyclerView rv : new ArrayList<>(observers)) op.accept(rv); };
            // The library's Adapter notifies its observers on the calling thread and never posts.
            if (Looper.myLooper() == Looper.getMainLooper()) r.run(); else new Handler(Looper.getMainLooper()).post(r);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int mPosition = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() { return mPosition; }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    /**
     * Only offsets are used. This ItemDecoration has no onDraw or onDrawOver, so drawn decorations
     * such as divider lines never appear.
     */
    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) { outRect.setEmpty(); }
    }

    /**
     * Empty here, unlike RecyclerView.State, which offers getItemCount and other layout details.
     */
    public static class State {}
}
