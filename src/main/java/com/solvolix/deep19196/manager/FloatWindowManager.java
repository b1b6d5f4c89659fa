/*
 * Shows one draggable ball image in a child window of the current activity once a user is logged
 * in, and removes it again. showCurrentFloatWindow builds the window parameters and the view, then
 * adds the view. The touch listener moves the window by rewriting the shared mParams, while the
 * click listener opens the account center dialog. releaseAllViews must run before the ball can be
 * shown again, because the view reference also serves as the "already shown" flag.
 */
package com.solvolix.deep19196.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.solvolix.deep19196.database.UserHelper;
import com.solvolix.deep19196.resource.ReflectResource;
import com.solvolix.deep19196.util.TelephoneUtil;

/**
 * 悬浮球：登录后显示在当前Activity的窗口上，可拖动，点击打开个人中心
 */
public class FloatWindowManager {

    /**移动超过该距离(px)算拖动，不算点击*/
    private static final int DRAG_SLOP = 10;

    /**
     * Created on the first getInstance call; all callers share the same view and window state.
     */
    private static FloatWindowManager mInstance;

    private WindowManager mWindowManager;

    private WindowManager.LayoutParams mParams;

    private ImageView mFloatView;

    public static FloatWindowManager getInstance() {
        if (mInstance == null) {
            mInstance = new FloatWindowManager();
        }
        return mInstance;
    }

    public void showCurrentFloatWindow(Context context) {
        // Nothing is shown without a logged-in user, and a call while the ball exists is ignored,
        // so only one ball is ever added at a time.
        if (UserHelper.getUserInfo() == null || mFloatView != null) {
            return;
        }
        // Unwraps wrapped contexts to reach the activity; a context with no activity behind it
        // shows nothing.
        final Activity activity = TelephoneUtil.scanForActivity(context);
        if (activity == null) {
            return;
        }
        mWindowManager = activity.getWindowManager();
        mParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.LEFT | Gravity.TOP;
        // The decor view's token attaches this application-type window to the activity's window,
        // and the top-left gravity makes x and y offsets from the top-left corner.
        mParams.token = activity.getWindow().getDecorView().getWindowToken();

        mFloatView = new ImageView(activity);
        mFloatView.setImageDrawable(ReflectResource.getInstance(activity).getDrawable("yl_float_ball"));
        mFloatView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogManager.getInstance().showAccountCenterDialog(activity);
            }
        });
        // Works together with the click listener: returning false on down lets the view's own
        // click handling see the gesture, and returning true once dragging consumes the rest, so
        // no click follows a drag.
        mFloatView.setOnTouchListener(new View.OnTouchListener() {
            private float downX, downY;
            private int startX, startY;
            private boolean dragging;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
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
                        // Movement beyond 10 px on either axis turns the gesture into a drag,
                        // which stays a drag until the next down. For example, a 6 px wobble still
                        // counts as a tap, but 12 px sideways moves the ball.
                        if (Math.abs(dx) > DRAG_SLOP || Math.abs(dy) > DRAG_SLOP) {
                            dragging = true;
                        }
                        if (dragging && mFloatView != null) {
                            // Offsets are measured from the position at the down event, not from
                            // the last move, so each move sets an absolute position.
                            mParams.x = startX + (int) dx;
                            mParams.y = startY + (int) dy;
                            mWindowManager.updateViewLayout(mFloatView, mParams);
                        }
                        return dragging;
                    default:
                        // 拖动结束时不触发点击
                        return dragging;
                }
            }
        });
        mWindowManager.addView(mFloatView, mParams);
    }

    /**
     * Removes the ball through the window manager it was added with and clears the reference, so
     * showCurrentFloatWindow can add it again; with no ball shown it does nothing.
     */
    public void releaseAllViews() {
        if (mFloatView != null) {
            mWindowManager.removeView(mFloatView);
            mFloatView = null;
        }
    }
}
