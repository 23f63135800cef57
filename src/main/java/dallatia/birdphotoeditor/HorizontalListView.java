/*
 * A one-row adapter view that builds a child for every adapter item in onLayout, lays the children
 * side by side from x = -scrollX, and records how far the row can scroll. Touch moves shift the
 * children in place rather than laying them out again. An up without a drag maps its x to the
 * child beneath it. A data change or a new adapter marks the row stale, so the next layout
 * rebuilds it.
 */
package dallatia.birdphotoeditor;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays its adapter's views out in a row, scrolls sideways when dragged, and reports a tap on an
 * item to its OnItemClickListener with that item's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    private final int touchSlop;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reset();
        }
    };
    private ListAdapter adapter;
    private int scrollX, maxScrollX;
    private float downX, lastX;
    /**
     * stale starts true so that the first layout builds the children even if the view's bounds
     * haven't changed.
     */
    private boolean dragging, stale = true;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // The new adapter must not be null, since it is dereferenced here. Scrolling restarts at
        // the left edge.
        adapter.registerDataSetObserver(observer);
        scrollX = 0;
        reset();
    }

    private void reset() {
        stale = true;
        requestLayout();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (adapter == null || !(stale || changed)) {
            return;
        }
        stale = false;
        removeAllViewsInLayout();
        int height = bottom - top;
        int x = -scrollX;
        for (int position = 0; position < adapter.getCount(); position++) {
            // Makes a fresh view for each position and never recycles one, so a child's index
            // always equals its adapter position. The tap handling relies on this.
            View child = adapter.getView(position, null, this);
            LayoutParams params = child.getLayoutParams();
            addViewInLayout(child, -1, params != null ? params : generateDefaultLayoutParams(), true);
            int width = child.getLayoutParams().width;
            // A fixed width is kept exactly, and any other width is measured unconstrained. The
            // height may not exceed the row's.
            child.measure(width >= 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY) : MeasureSpec.UNSPECIFIED,
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            child.layout(x, 0, x + child.getMeasuredWidth(), child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        // Total item width minus the view's own width: 900 px of items in a 320 px row gives 580.
        // Items narrower than the row give 0, so the row doesn't scroll.
        maxScrollX = Math.max(0, x + scrollX - (right - left));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                dragging |= Math.abs(event.getX() - downX) > touchSlop;
                if (dragging) {
                    // A finger moving left raises scrollX, clamped to the range 0 to maxScrollX,
                    // and the children shift by the difference. With a down at 200 and moves to
                    // 150 and 100, scrollX becomes 50 and then 100, which leaves the first child's
                    // left edge at -100.
                    int next = Math.max(0, Math.min(maxScrollX, scrollX - (int) (event.getX() - lastX)));
                    for (int i = 0; i < getChildCount(); i++) {
                        getChildAt(i).offsetLeftAndRight(scrollX - next);
                    }
                    scrollX = next;
                    invalidate();
                }
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                // The !dragging test skips the search after a drag. The child index is passed as
                // the position.
                for (int i = 0; !dragging && i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (event.getX() >= child.getLeft() && event.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        break;
                    }
                }
                break;
        }
        return true;
    }
}
