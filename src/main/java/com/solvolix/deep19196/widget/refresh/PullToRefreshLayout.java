/*
 * Container for one child list that turns a pull past the list's top into a refresh and a push
 * past its bottom into loading more. onInterceptTouchEvent takes the gesture only when the child
 * cannot scroll further that way. onTouchEvent then shifts the child by half the pull, sets the
 * state, and calls the listener on release. The listener must call refreshFinish or loadmoreFinish
 * to return to INIT, since while REFRESHING no touch changes the state.
 */
package com.solvolix.deep19196.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 下拉刷新、上拉加载的容器，只含一个子视图（列表）。
 * 子视图已到顶部时下拉、已到底部时上拉，拖过一定距离后松开即刷新或加载。
 */
public class PullToRefreshLayout extends ViewGroup {

    // 状态
    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;

    /**
     * Shared between touch handling and the auto methods; REFRESHING and LOADING mean the listener
     * is still working.
     */
    private int state = INIT;
    private OnRefreshListener mListener;
    private float downY;
    private final int touchSlop;
    // 触发刷新、加载的拖动距离
    private final float triggerDistance;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 60 dp in pixels, for example 120 px at density 2.
        triggerDistance = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public int getState() {
        return state;
    }

    /**
     * 直接进入刷新状态并回调onRefresh
     */
    public void autoRefresh() {
        // Sets the state without checking it, so it also starts a refresh while a load is running.
        state = REFRESHING;
        if (mListener != null) {
            mListener.onRefresh(this);
        }
    }

    /**
     * 列表滚动到底部时自动加载
     */
    void autoLoad() {
        // Only starts from INIT, so repeated calls during a load or refresh do nothing.
        if (state == INIT) {
            state = LOADING;
            if (mListener != null) {
                mListener.onLoadMore(this);
            }
        }
    }

    /**
     * 刷新结束
     * @param refreshResult 0成功，1失败
     */
    public void refreshFinish(int refreshResult) {
        // The result code is not used here; both outcomes simply return the state to INIT.
        state = INIT;
    }

    /**
     * 刷新结束，message为失败信息（已由请求控件提示）
     */
    public void refreshFinish(int refreshResult, String message) {
        refreshFinish(refreshResult);
    }

    /**
     * 加载结束
     * @param loadResult 0成功，1失败
     */
    public void loadmoreFinish(int loadResult) {
        state = INIT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        if (getChildCount() > 0) {
            // The child is forced to exactly this layout's size.
            getChildAt(0).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, r - l, b - t);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && (state == INIT || state == LOADING) && getChildCount() > 0) {
            // 加载中(含已无更多、列表不再结束加载时)仍可下拉刷新
            float dy = ev.getY() - downY;
            View child = getChildAt(0);
            // Downward pulls are taken when the child is at its top, even while loading; upward
            // pushes only from INIT when the child is at its bottom. Movement within touchSlop is
            // left to the child.
            return (dy > touchSlop && !child.canScrollVertically(-1))
                    || (state == INIT && dy < -touchSlop && !child.canScrollVertically(1));
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == INIT || state == RELEASE_TO_REFRESH || state == RELEASE_TO_LOAD
                        || state == LOADING && ev.getY() - downY > triggerDistance) {
                    float pullY = ev.getY() - downY;
                    // With triggerDistance at 120 px, a pull of 150 px gives RELEASE_TO_REFRESH,
                    // -130 px gives RELEASE_TO_LOAD, and 80 px falls back to INIT.
                    state = pullY > triggerDistance ? RELEASE_TO_REFRESH : pullY < -triggerDistance ? RELEASE_TO_LOAD : INIT;
                    if (getChildCount() > 0) {
                        // The child moves half the finger distance, so a 150 px pull shifts the
                        // list 75 px.
                        getChildAt(0).setTranslationY(pullY / 2);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getChildCount() > 0) {
                    getChildAt(0).setTranslationY(0);
                }
                if (state == RELEASE_TO_REFRESH) {
                    autoRefresh();
                } else if (state == RELEASE_TO_LOAD) {
                    // autoLoad only acts from INIT, so the state is reset first to let it move to
                    // LOADING.
                    state = INIT;
                    autoLoad();
                }
                break;
        }
        // Consumes every event, so the rest of the gesture keeps arriving here.
        return true;
    }
}
