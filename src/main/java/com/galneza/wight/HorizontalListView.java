package com.galneza.wight;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * A list laid out left to right that scrolls and flings sideways (the amount rows of the charge
 * pages). Item views come fresh from the adapter on each layout; the lists are short.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
    ListAdapter adapter;
    boolean dataChanged;
    /** Adapter position just left of the first child: child i shows position firstPosition + 1 + i. */
    int firstPosition = -1;
    /** Wanted scroll position in pixels; the gesture listener adds to it. */
    int scrollOffset;
    /**
     * Largest allowed scroll offset, found by each layout; unbounded until the first layout
     * measures the content.
     */
    private int maxX = Integer.MAX_VALUE;
    /**
     * Only recorded by setSelection; getSelectedView maps it to a child.
     */
    private int selectedPosition = INVALID_POSITION;
    OnItemClickListener onItemClickListener;
    OnItemSelectedListener onItemSelectedListener;
    OnItemLongClickListener onItemLongClickListener;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final DataSetObserver dataObserver = new HorizontalListDataObserver(this);

    public HorizontalListView(Context context) {
        super(context);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        reset();
    }

    @Override
    public View getSelectedView() {
        // Child index = position - firstPosition - 1; e.g. firstPosition 2 and position 5 give
        // child 2. Positions off screen give null.
        return getChildAt(selectedPosition - firstPosition - 1);
    }

    @Override
    public void setSelection(int position) {
        selectedPosition = position;
    }

    @Override
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Synchronized like onLayout and the fling, which share scrollOffset and the scroller. maxX is
     * unbounded again until the next layout.
     */
    synchronized void reset() {
        firstPosition = -1;
        scrollOffset = 0;
        maxX = Integer.MAX_VALUE;
        scroller.forceFinished(true);
        removeAllViewsInLayout();
        requestLayout();
    }

    boolean handleDown(MotionEvent e) {
        // A touch down stops a running fling, so the list halts under the finger.
        scroller.forceFinished(true);
        return true;
    }

    boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        synchronized (this) {
            // Flings from the current offset within 0..maxX; the velocity is negated because a
            // leftward swipe moves the content forward.
            scroller.fling(scrollOffset, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
        }
        requestLayout();
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first; the gesture detector still sees every event, so taps on
        // items and scrolling both work.
        boolean handled = super.dispatchTouchEvent(ev);
        return gestureDetector.onTouchEvent(ev) || handled;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Without an exact height, the first item's natural height is used, capped by an AT_MOST
        // limit; e.g. an item of 120 px under AT_MOST 100 gives 100.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && adapter != null
                && adapter.getCount() > 0) {
            View first = adapter.getView(0, null, this);
            first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            int wanted = first.getMeasuredHeight();
            height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST ? Math.min(wanted, height) : wanted;
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Every pass starts without children, so no view from the previous layout stays.
        removeAllViewsInLayout();
        if (adapter == null) {
            return;
        }
        // Any pending data change is absorbed by this full rebuild.
        dataChanged = false;
        // A running fling supplies the new offset; otherwise the offset set by the gesture
        // listener stands.
        if (scroller.computeScrollOffset()) {
            scrollOffset = scroller.getCurrX();
        }
        // Clamped to 0..maxX, stopping the fling at either edge; maxX comes from the previous
        // pass.
        if (scrollOffset > maxX) {
            scrollOffset = maxX;
            scroller.forceFinished(true);
        }
        if (scrollOffset < 0) {
            scrollOffset = 0;
            scroller.forceFinished(true);
        }
        int width = getWidth();
        int height = getHeight();
        // x is the left edge of the current item in view coordinates.
        int x = -scrollOffset;
        firstPosition = -1;
        for (int position = 0; position < adapter.getCount(); position++) {
            View child = adapter.getView(position, null, this);
            child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
            int childWidth = child.getMeasuredWidth();
            // Items wholly left of the view only advance firstPosition; e.g. 100 px items at
            // offset 250 leave positions 0 and 1 out, so firstPosition = 1 and position 2 becomes
            // child 0 at x = -50.
            if (x + childWidth <= 0) {
                firstPosition = position;
            } else if (x < width) {
                LayoutParams params = child.getLayoutParams();
                if (params == null) {
                    // Default params: wrap width, full height.
                    params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                addViewInLayout(child, -1, params, true);
                child.layout(x, 0, x + childWidth, child.getMeasuredHeight());
            }
            x += childWidth;
        }
        // Content width minus view width; e.g. ten 100 px items in a 400 px view give 600, and
        // content narrower than the view gives 0.
        maxX = Math.max(0, x + scrollOffset - width);
        // While a fling runs, another pass is posted so the animation keeps advancing.
        if (!scroller.isFinished()) {
            post(new LayoutRequestRunnable(this));
        }
    }
}
