/*
 * Lets a wheel show an array. The item count is the array length. Each index's text is the element
 * itself when it is a CharSequence, otherwise its toString result.
 */
package com.solvolix.deep19196.widget.selectzoneutils;

import android.content.Context;

import com.solvolix.deep19196.widget.selecttimeutils.AbstractWheelTextAdapter;

/**
 * 滚轮适配器为数组
 *
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {
	
	// items
	private T items[];

    /**
     * 构造函数
     * @param context 上下文
     * @param items 项目
     */
    public ArrayWheelAdapter(Context context, T items[]) {
    	super(context);
    	
    	//设置项目
    	this.items = items;
    }

	@Override
	public CharSequence getItemText(int index) {
        // Indexes outside the array give null rather than throwing; with three items, index 3 or
        // -1 returns null.
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }
}
