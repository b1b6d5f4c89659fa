/*
 * Draws a vertical picker showing five rows of an adapter's text, with the current item in the
 * middle between two lines, and lets a drag change it. Touch moves build up an offset of less than
 * one row that shifts the drawn text. Each whole row the drag crosses becomes a setCurrentItem
 * call, which clamps the index and tells listeners. Lifting the finger drops the remaining offset,
 * so the wheel snaps to the current row without animation.
 */
package com.solvolix.deep19196.widget.selectzoneutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.solvolix.deep19196.widget.selecttimeutils.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：显示visibleItems行，中间一行为当前项，上下拖动切换
 */
public class WheelView extends View {

    private AbstractWheelTextAdapter mAdapter;
    private int mCurrentItem;
    private final int mVisibleItems = 5;
    private final int mItemHeight;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLastY;
    // 拖动中不足一行的偏移
    private float mOffset;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        // Row height in pixels, 36 dp: with density 2 that is 72 px, and every touch and draw step
        // is measured in it.
        mItemHeight = (int) (36 * density);
        mPaint.setTextSize(16 * density);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setViewAdapter(AbstractWheelTextAdapter adapter) {
        mAdapter = adapter;
        // 新数据较少时当前项落在末项
        mCurrentItem = Math.max(0, Math.min(mCurrentItem, adapter.getItemsCount() - 1));
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /**
     * 设置当前项（超出范围取边界），有变化时通知changingListeners
     */
    public void setCurrentItem(int index) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        // Listeners and a redraw fire only on a real change, so setting the same index does
        // nothing.
        if (index != mCurrentItem) {
            int old = mCurrentItem;
            mCurrentItem = index;
            for (OnWheelChangedListener listener : changingListeners) {
                listener.onChanged(this, old, index);
            }
            invalidate();
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to five rows unless the parent's spec limits it, and width takes
        // whatever the parent allows.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(mItemHeight * mVisibleItems, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - mItemHeight / 2f, getWidth(), centerY - mItemHeight / 2f, mPaint);
        canvas.drawLine(0, centerY + mItemHeight / 2f, getWidth(), centerY + mItemHeight / 2f, mPaint);
        if (mAdapter == null) {
            return;
        }
        // Subtracting the mean of ascent and descent centres the glyphs on centerY, and minus
        // mOffset shifts every row up while the finger drags upward.
        float baseline = centerY - (mPaint.descent() + mPaint.ascent()) / 2 - mOffset;
        // Runs from -3 to 3, one row past each visible edge, so a row that scrolls in during a
        // drag is already drawn.
        for (int i = -mVisibleItems / 2 - 1; i <= mVisibleItems / 2 + 1; i++) {
            int index = mCurrentItem + i;
            if (index >= 0 && index < mAdapter.getItemsCount()) {
                mPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
                canvas.drawText(String.valueOf(mAdapter.getItemText(index)), getWidth() / 2f, baseline + i * mItemHeight, mPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mAdapter == null || !isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getY();
                // Keeps a scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger up makes the offset positive, which steps toward later items.
                mOffset += mLastY - event.getY();
                mLastY = event.getY();
                int steps = Math.round(mOffset / mItemHeight);
                if (steps != 0) {
                    int target = Math.max(0, Math.min(mCurrentItem + steps, mAdapter.getItemsCount() - 1));
                    // Takes off only the rows actually moved: with 72 px rows, an offset of 40
                    // rounds to one step and leaves -32, so the new row is drawn 32 px below
                    // centre, where it already was.
                    mOffset -= (target - mCurrentItem) * mItemHeight;
                    setCurrentItem(target);
                }
                // 到达两端时不再偏移
                if ((mCurrentItem == 0 && mOffset < 0) || (mCurrentItem == mAdapter.getItemsCount() - 1 && mOffset > 0)) {
                    mOffset = 0;
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mOffset = 0;
                invalidate();
                break;
        }
        return true;
    }
}
