/*
 * Wraps a private SharedPreferences file named by NAME and reads and writes string and boolean
 * values by key. Each getInstance call builds a new wrapper over that same file. Every save
 * commits synchronously, so a written value is visible to any later instance.
 */
package com.solvolix.deep19196.database;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK的键值存储
 */
public class YLAppSharedPreferences {

    public static final String OTHER = "OTHER";

    /**旧数据是否已迁移*/
    public static final String isMoveUserData = "isMoveUserData";

    private static final String NAME = "yl_sdk_preferences";

    private SharedPreferences mPreferences;

    private YLAppSharedPreferences(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns a new object on every call; all of them open the same file through the application
     * context, so no shared instance is needed.
     */
    public static YLAppSharedPreferences getInstance(Context context) {
        return new YLAppSharedPreferences(context);
    }

    public String loadKey(String key) {
        // A missing key reads as an empty string, never null.
        return mPreferences.getString(key, "");
    }

    public void saveKey(String key, String value) {
        mPreferences.edit().putString(key, value).commit();
    }

    public boolean loadBooleanKey(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public void saveBooleanKey(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).commit();
    }
}
