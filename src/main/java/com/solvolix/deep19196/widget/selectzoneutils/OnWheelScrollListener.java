package com.solvolix.deep19196.widget.selectzoneutils;

/**
 * 滚动监听器
 *
 */
public interface OnWheelScrollListener {
	/**
	 * 调用滚动开始
	 * @param wheel 滚动的滚动轮
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * 调用滚动完成
	 * @param wheel 滚动的滚动轮
	 */
	void onScrollingFinished(WheelView wheel);
}
