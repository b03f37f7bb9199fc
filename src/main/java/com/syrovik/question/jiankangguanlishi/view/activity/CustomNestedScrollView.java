/*
 * Extends the nested scroll view with horizontal swipe detection. A gesture detector inspects
 * every touch event and reports qualifying left or right flings to an optional listener. Any event
 * the detector does not claim goes to normal scrolling.
 */
package com.syrovik.question.jiankangguanlishi.view.activity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.GestureDetectorCompat;
import androidx.core.widget.NestedScrollView;

public class CustomNestedScrollView extends NestedScrollView {

    class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        private static final int SWIPE_THRESHOLD = 50;
        private static final int SWIPE_VELOCITY_THRESHOLD = 160;

        /**
         * Counts a fling as a swipe only when horizontal travel exceeds vertical travel, is over
         * 50 pixels, and moves faster than 160 pixels per second; for example, dx -120, dy 30 and
         * vx -800 give onSwipeLeft.
         */
        @Override
        public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            // Any exception is printed, and the fling is then reported as not handled.
            try {
                float diffY = e2.getY() - e1.getY();
                float diffX = e2.getX() - e1.getX();
                if (Math.abs(diffX) > Math.abs(diffY)) {
                    if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                        if (diffX > 0) {
                            if (onSwipeListener != null) {
                                onSwipeListener.onSwipeRight();
                            }
                        } else {
                            if (onSwipeListener != null) {
                                onSwipeListener.onSwipeLeft();
                            }
                        }
                        // True even when no listener is set, so the fling still counts as
                        // consumed.
                        result = true;
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            return result;
        }
    }

    public interface OnSwipeListener {
        void onSwipeRight();

        void onSwipeLeft();
    }

    /**
     * Null until setOnSwipeListener is called; until then swipes are detected but dropped.
     */
    private OnSwipeListener onSwipeListener;
    private GestureDetectorCompat gestureDetector;
    private float xDistance, yDistance, preX, preY;

    public CustomNestedScrollView(@NonNull Context context) {
        super(context);
        setupGestureDetector(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupGestureDetector(context);
    }

    public CustomNestedScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupGestureDetector(context);
    }

    private void setupGestureDetector(Context context) {
        // Every constructor builds the detector, because onTouchEvent uses it unconditionally.
        gestureDetector = new GestureDetectorCompat(context, new MyGestureListener());
    }

    // Swipe gestures take priority; otherwise fall back to normal scrolling
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent ev) {
        // When the detector claims an event other than the up event, the scroll view never
        // receives it, so that event causes no scrolling.
        boolean consumed = gestureDetector.onTouchEvent(ev);
        if (!consumed || ev.getActionMasked() == MotionEvent.ACTION_UP) { // 抬起事件总要交给滚动视图，结束其拖动状态
            return super.onTouchEvent(ev);
        }
        return consumed;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.onSwipeListener = listener;
    }
}
