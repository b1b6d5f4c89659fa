package com.solvolix.deep19196.widget.selectzoneutils;

/**
 * 滚动监听更改
 *
 */
public interface OnWheelChangedListener {
	/**
	 * 回调将被调用，因为轮盘改变
	 * @param wheel 被改变的轮盘
	 * @param oldValue 旧值
	 * @param newValue 新值
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
