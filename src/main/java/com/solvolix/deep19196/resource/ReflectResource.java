/*
 * Looks up resources in the application's own package by name and type, then loads drawables,
 * layouts, views and raw streams through those ids. The singleton holds one Context, replaced on
 * every getInstance call, so every lookup uses the most recently passed context.
 */
package com.solvolix.deep19196.resource;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import java.io.InputStream;

/**
 * 按名称查找应用自身的资源
 */
public class ReflectResource {

    private static ReflectResource mInstance;

    private Context mContext;

    private ReflectResource() {
    }

    /**
     * 之后的查找与加载都使用这里最后传入的Context
     */
    public static ReflectResource getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ReflectResource();
        }
        mInstance.mContext = context;
        return mInstance;
    }

    /**
     * Returns 0 when no resource of that name and type exists. getDrawable, getLayoutView and
     * openRawResource then throw Resources.NotFoundException for that id.
     */
    public int getIdentifier(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }

    public View getLayoutView(String name) {
        // Inflated without a parent, so the caller must add the returned view itself.
        return LayoutInflater.from(mContext).inflate(getIdentifier(name, "layout"), null);
    }

    public View getWidgetView(View root, String idName) {
        return root.findViewById(getIdentifier(idName, "id"));
    }

    public Drawable getDrawable(String name) {
        return mContext.getResources().getDrawable(getIdentifier(name, "drawable"));
    }

    public InputStream openRawResource(String name) {
        return mContext.getResources().openRawResource(getIdentifier(name, "raw"));
    }
}
