/*
 * Stand-in for the swipe-back layout library, which no registry serves. It is written from the
 * project's callers: me.imid.swipebacklayout.lib.app.SwipeBackActivityHelper inflates it, adds a
 * listener and attaches it to the activity; the activities pick the tracked edge and its size. A
 * drag that starts at the tracked edge slides the activity's content and, past the threshold,
 * finishes the activity.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    public static final int STATE_IDLE = 0;
    public static final int STATE_DRAGGING = 1;

    /**
     * Hears a drag: onEdgeTouch when it starts at the tracked edge, onScrollStateChange as it
     * moves, onScrollOverThreshold once it passes the threshold.
     */
    public interface SwipeListener {
        void onEdgeTouch(int edgeFlag);

        void onScrollStateChange(int state, float scrollPercent);

        void onScrollOverThreshold();
    }

    private static final float SCROLL_THRESHOLD = 0.3f;

    private final List<SwipeListener> listeners = new ArrayList<>();
    private final int touchSlop;
    private Activity activity;
    private View content;
    private int trackedEdges;
    private int edgeSize;
    private boolean dragging;
    private boolean tracking;
    private boolean overThreshold;
    private float downX;

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        trackedEdges = edgeFlags;
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    /**
     * Moves the activity's content into this layout and puts this layout in its place.
     */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                tracking = (trackedEdges & EDGE_LEFT) != 0 && downX <= edgeSize && content != null;
                if (tracking) {
                    for (SwipeListener listener : listeners) {
                        listener.onEdgeTouch(EDGE_LEFT);
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                return tracking && event.getX() - downX > touchSlop;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tracking) {
            return super.onTouchEvent(event);
        }
        float offset = Math.max(0, event.getX() - downX);
        float percent = getWidth() == 0 ? 0 : offset / getWidth();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                content.setTranslationX(offset);
                for (SwipeListener listener : listeners) {
                    listener.onScrollStateChange(STATE_DRAGGING, percent);
                }
                if (percent >= SCROLL_THRESHOLD && !overThreshold) {
                    overThreshold = true;
                    for (SwipeListener listener : listeners) {
                        listener.onScrollOverThreshold();
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging && percent >= SCROLL_THRESHOLD) {
                    content.setTranslationX(getWidth());
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                } else {
                    content.setTranslationX(0);
                }
                for (SwipeListener listener : listeners) {
                    listener.onScrollStateChange(STATE_IDLE, percent);
                }
                dragging = false;
                tracking = false;
                overThreshold = false;
                return true;
            default:
                return true;
        }
    }
}
