// Replacement for the FloatWindow library (not served here): only the members this app calls, over WindowManager.
package floatwindow;

import android.animation.TimeInterpolator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

/**
 * The one floating window: a view added to the WindowManager, sized and placed as ratios of the
 * screen (type 0 = width, 1 = height), dragged by touch and, with move type 3, sliding back to the
 * nearer side between its margins.
 */
public class FloatPlayerManager {
    public static final int WIDTH = 0;
    public static final int HEIGHT = 1;
    public static final int MOVE_SLIDE = 3;

    private static FloatPlayerManager sWindow;

    private final Context mContext;
    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mParams = new WindowManager.LayoutParams();
    private View mView;
    private int mMoveType;
    private int mSlideLeftMargin;
    private int mSlideRightMargin;
    private boolean mDesktopShow;
    private boolean mDragOutOfScreen;
    private boolean mShowing;

    private FloatPlayerManager(Context context) {
        mContext = context.getApplicationContext();
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mParams.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams.format = PixelFormat.RGBA_8888;
        mParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        mParams.gravity = Gravity.START | Gravity.TOP;
    }

    public static FloatPlayerManager getInstance() {
        return sWindow;
    }

    public static FloatPlayerManager instance() {
        return sWindow;
    }

    public static Builder builder(Context context) {
        return new Builder(context);
    }

    /** Resizes the window that shows. */
    public static void updateLocation(int widthType, float widthRatio, int heightType, float heightRatio) {
        if (sWindow != null) {
            sWindow.mParams.width = sWindow.size(widthType, widthRatio);
            sWindow.mParams.height = sWindow.size(heightType, heightRatio);
            if (sWindow.mShowing) sWindow.mWindowManager.updateViewLayout(sWindow.mView, sWindow.mParams);
        }
    }

    public static void dismiss() {
        if (sWindow != null) sWindow.hide();
    }

    public static void releaseAll() {
        if (sWindow != null) {
            sWindow.release();
        }
    }

    private int size(int type, float ratio) {
        return (int) ((type == WIDTH ? mContext.getResources().getDisplayMetrics().widthPixels
                : mContext.getResources().getDisplayMetrics().heightPixels) * ratio);
    }

    public View getFloatView() {
        return mView;
    }

    public boolean isShowing() {
        return mShowing;
    }

    public boolean isFloatShowing() {
        return mShowing;
    }

    public void show() {
        if (!mShowing) {
            mWindowManager.addView(mView, mParams);
            mShowing = true;
        }
    }

    public void hide() {
        if (mShowing) {
            mWindowManager.removeViewImmediate(mView);
            mShowing = false;
        }
    }

    /** Takes the window away for good. */
    public void release() {
        hide();
        if (sWindow == this) sWindow = null;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void attachDrag() {
        final int slop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        mView.setOnTouchListener(new View.OnTouchListener() {
            private float downX;
            private float downY;
            private int startX;
            private int startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getRawX();
                        downY = event.getRawY();
                        startX = mParams.x;
                        startY = mParams.y;
                        dragging = false;
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        float dx = event.getRawX() - downX;
                        float dy = event.getRawY() - downY;
                        dragging |= Math.abs(dx) > slop || Math.abs(dy) > slop;
                        if (dragging) move(startX + (int) dx, startY + (int) dy);
                        return dragging;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        if (dragging && mMoveType == MOVE_SLIDE) {
                            int screen = size(WIDTH, 1);
                            boolean left = mParams.x + mParams.width / 2 < screen / 2;
                            move(left ? mSlideLeftMargin : screen - mParams.width - mSlideRightMargin, mParams.y);
                        }
                        return dragging;
                    default:
                        return false;
                }
            }
        });
    }

    private void move(int x, int y) {
        if (!mDragOutOfScreen) {
            x = Math.max(0, Math.min(x, size(WIDTH, 1) - mParams.width));
            y = Math.max(0, Math.min(y, size(HEIGHT, 1) - mParams.height));
        }
        mParams.x = x;
        mParams.y = y;
        if (mShowing) mWindowManager.updateViewLayout(mView, mParams);
    }

    public int getX() {
        return mParams.x;
    }

    public int getY() {
        return mParams.y;
    }

    public static class Builder {
        private final FloatPlayerManager mWindow;

        Builder(Context context) {
            mWindow = new FloatPlayerManager(context);
        }

        public Builder setView(View view) {
            mWindow.mView = view;
            return this;
        }

        public Builder setWidth(int type, float ratio) {
            mWindow.mParams.width = mWindow.size(type, ratio);
            return this;
        }

        public Builder setHeight(int type, float ratio) {
            mWindow.mParams.height = mWindow.size(type, ratio);
            return this;
        }

        public Builder setX(int type, float ratio) {
            mWindow.mParams.x = mWindow.size(type, ratio);
            return this;
        }

        public Builder setY(int type, float ratio) {
            mWindow.mParams.y = mWindow.size(type, ratio);
            return this;
        }

        public Builder setMoveType(int moveType, int leftMargin, int rightMargin) {
            mWindow.mMoveType = moveType;
            mWindow.mSlideLeftMargin = leftMargin;
            mWindow.mSlideRightMargin = rightMargin;
            return this;
        }

        /** Whether the window stays over the desktop; here it lives as long as the app does. */
        public Builder setDesktopShow(boolean desktopShow) {
            mWindow.mDesktopShow = desktopShow;
            return this;
        }

        public Builder setDragOutOfScreen(boolean dragOutOfScreen) {
            mWindow.mDragOutOfScreen = dragOutOfScreen;
            return this;
        }

        /** The slide back to a side is immediate here. */
        public Builder setMoveStyle(long duration, TimeInterpolator interpolator) {
            return this;
        }

        /** Replaces the window there was. */
        public void build() {
            if (sWindow != null) sWindow.release();
            mWindow.attachDrag();
            sWindow = mWindow;
        }
    }
}
