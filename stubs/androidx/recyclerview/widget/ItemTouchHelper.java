// Stand-in for androidx.recyclerview's ItemTouchHelper, driven by the real touch events the stand-in
// RecyclerView receives. Drag: after startDrag(vh) (normally from a handle's ACTION_DOWN), each
// ACTION_MOVE over another item asks callback.onMove(rv, dragged, target); ACTION_UP/CANCEL ends it.
// Swipe: a horizontal move past the touch slop on an item (swipe enabled, direction in the flags)
// selects it; ACTION_UP farther than half the item's width calls onSwiped(vh, LEFT or RIGHT).
// Every gesture ends with clearView(rv, vh) then onSelectedChanged(null, ACTION_STATE_IDLE).
// No long-press drag, animation or auto-scroll.
package androidx.recyclerview.widget;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;

public class ItemTouchHelper {
    public static final int ACTION_STATE_IDLE = 0, ACTION_STATE_SWIPE = 1, ACTION_STATE_DRAG = 2;
    public static final int UP = 1, DOWN = 2, LEFT = 4, RIGHT = 8, START = LEFT << 2, END = RIGHT << 2;

    private final Callback callback;
    private RecyclerView rv;
    private RecyclerView.ViewHolder selected, downHolder;
    private int actionState = ACTION_STATE_IDLE;
    private float downX, downY;
    private boolean noSwipe, takenOver;

    public ItemTouchHelper(Callback callback) { this.callback = callback; }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (rv == recyclerView) return;
        if (rv != null) { end(false, 0); rv.touchHelper = null; }
        rv = recyclerView;
        if (rv != null) rv.touchHelper = this;
    }

    public void startDrag(RecyclerView.ViewHolder viewHolder) {
        if (rv == null || !rv.holders.contains(viewHolder) || (flags(viewHolder, 16)) == 0) return;
        if (selected != null) end(false, 0);
        select(viewHolder, ACTION_STATE_DRAG);
    }

    private int flags(RecyclerView.ViewHolder vh, int shift) {
        int f = (callback.getMovementFlags(rv, vh) >> shift) & 0xff;
        boolean rtl = rv.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        if ((f & START) != 0) f |= rtl ? RIGHT : LEFT;
        if ((f & END) != 0) f |= rtl ? LEFT : RIGHT;
        return f;
    }

    private void select(RecyclerView.ViewHolder vh, int state) {
        selected = vh;
        actionState = state;
        takenOver = false;
        ViewParent p = rv.getParent();
        if (p != null) p.requestDisallowInterceptTouchEvent(true);
        callback.onSelectedChanged(vh, state);
    }

    /** Sees each event before the RecyclerView; true when the event was used here. */
    boolean onTouch(MotionEvent ev) {
        int a = ev.getActionMasked();
        if (a == MotionEvent.ACTION_DOWN) {
            if (selected != null) end(false, 0);
            downX = ev.getX();
            downY = ev.getY();
            noSwipe = false;
            downHolder = rv.findViewHolderForAdapterPosition(rv.itemAt(downY));
            return false;
        }
        float dx = ev.getX() - downX, dy = ev.getY() - downY;
        if (selected == null) {
            if (a != MotionEvent.ACTION_MOVE || noSwipe || downHolder == null) return false;
            int slop = ViewConfiguration.get(rv.getContext()).getScaledTouchSlop();
            if (Math.abs(dx) <= slop && Math.abs(dy) <= slop) return false;
            if (Math.abs(dx) > Math.abs(dy) && callback.isItemViewSwipeEnabled()
                    && downHolder.getAdapterPosition() != RecyclerView.NO_POSITION
                    && (flags(downHolder, 8) & (dx < 0 ? LEFT : RIGHT)) != 0) {
                select(downHolder, ACTION_STATE_SWIPE);
            } else {
                noSwipe = true;
                return false;
            }
        }
        if (!takenOver) { takenOver = true; rv.cancelChildren(ev); }
        if (actionState == ACTION_STATE_DRAG && a == MotionEvent.ACTION_MOVE) {
            int from = selected.getAdapterPosition(), to = rv.itemAt(ev.getY());
            RecyclerView.ViewHolder target = rv.findViewHolderForAdapterPosition(to);
            // onMove is called as soon as the pointer is over another item, and its result is
            // ignored. ItemTouchHelper waits until the dragged view passes getMoveThreshold over
            // the target, asks canDropOver, and calls onMoved when onMove returns true.
            if (from != RecyclerView.NO_POSITION && target != null && to != from) callback.onMove(rv, selected, target);
        } else if (actionState == ACTION_STATE_SWIPE) {
            selected.itemView.setTranslationX(dx);
        }
        if (a == MotionEvent.ACTION_UP) end(true, dx);
        else if (a == MotionEvent.ACTION_CANCEL) end(false, 0);
        return true;
    }

    private void end(boolean up, float dx) {
        RecyclerView.ViewHolder vh = selected;
        if (vh == null) return;
        int state = actionState;
        selected = null;
        actionState = ACTION_STATE_IDLE;
        vh.itemView.setTranslationX(0);
        if (up && state == ACTION_STATE_SWIPE) {
            int dir = dx < 0 ? LEFT : RIGHT;
            float w = vh.itemView.getWidth() > 0 ? vh.itemView.getWidth() : rv.getWidth();
            // Only the distance decides here, at a fixed half width. ItemTouchHelper also swipes
            // on a fling faster than the callback's escape velocity, and takes its threshold from
            // getSwipeThreshold, which this Callback lacks.
            if (Math.abs(dx) > w / 2f && (flags(vh, 8) & dir) != 0) callback.onSwiped(vh, dir);
        }
        callback.clearView(rv, vh);
        callback.onSelectedChanged(null, ACTION_STATE_IDLE);
    }

    public abstract static class Callback {
        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return (swipeFlags | dragFlags) | (swipeFlags << 8) | (dragFlags << 16);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);
        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {}
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {}
        /** Not acted on: drags start only through startDrag. */
        public boolean isLongPressDragEnabled() { return true; }
        public boolean isItemViewSwipeEnabled() { return true; }
    }
}
