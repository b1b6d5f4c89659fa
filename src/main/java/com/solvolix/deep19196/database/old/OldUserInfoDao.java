/*
 * Opens the legacy SQLite database YL_SDK read-only and reads its saved accounts and its app
 * information into beans. The connection is opened in the constructor and stays open across calls
 * until closeDataBase, so that call must come last, with no queries after it. Both queries close
 * their cursor before returning.
 */
package com.solvolix.deep19196.database.old;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.solvolix.deep19196.bean.AppInformation;
import com.solvolix.deep19196.bean.UserInfo;

import java.util.ArrayList;

/**
 * 读取旧版数据库YL_SDK：表user(account, password)与表app_info(introduction, souceid, other)
 */
public class OldUserInfoDao {

    private SQLiteDatabase mDatabase;

    public OldUserInfoDao(Context context) {
        // openDatabase throws if the database cannot be opened, so construction fails instead of
        // yielding an empty reader.
        mDatabase = SQLiteDatabase.openDatabase(context.getDatabasePath("YL_SDK").getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
    }

    // 旧账号，按写入顺序（最后的为最近登录）
    public ArrayList<UserInfo> getUserInfoList() {
        ArrayList<UserInfo> list = new ArrayList<UserInfo>();
        // Ordering by rowid keeps insertion order, so the last element is the most recently
        // written account; an empty table gives an empty list.
        Cursor cursor = mDatabase.rawQuery("SELECT account, password FROM user ORDER BY rowid", null);
        while (cursor.moveToNext()) {
            UserInfo info = new UserInfo();
            info.setAccount(cursor.getString(0));
            info.setPassword(cursor.getString(1));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    // 应用信息，没有时各项为空
    public AppInformation searchAPPInfo() {
        AppInformation info = new AppInformation();
        Cursor cursor = mDatabase.rawQuery("SELECT introduction, souceid, other FROM app_info", null);
        if (cursor.moveToFirst()) {
            info.setIntroduction(cursor.getString(0));
            info.setSouceid(cursor.getString(1));
            info.setOther(cursor.getString(2));
        }
        cursor.close();
        return info;
    }

    public void closeDataBase() {
        mDatabase.close();
    }
}
