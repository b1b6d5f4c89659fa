/*
 * Stores account and password pairs in a one-table SQLite database where row order marks login
 * recency. Writers either replace an account, moving it to the newest row, or add it only if
 * absent; readers list rows newest first. Each caller opens a DAO, does one operation and calls
 * closeDataBase.
 */
package com.solvolix.deep19196.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solvolix.deep19196.bean.UserInfo;

import java.util.ArrayList;

/**
 * 本机登录过的账号，最近登录的在前（按rowid，重新写入的账号排到最后一行）
 */
public class UserInfoDao extends SQLiteOpenHelper {

    private static final String DB_NAME = "yl_sdk_user.db";

    private static final String TABLE = "user_info";

    public UserInfoDao(Context context) {
        // Version 1 with an empty onUpgrade, so raising the version would run no migration.
        super(context, DB_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (account TEXT PRIMARY KEY, password TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 新增或更新账号，并作为最近登录
    public void insert(UserInfo info) {
        // REPLACE deletes the old row and inserts a new one with a fresh rowid: with a at rowid 1
        // and b at 2, inserting a again leaves b at 2 and a at 3, so a lists first.
        getWritableDatabase().execSQL("INSERT OR REPLACE INTO " + TABLE + " (account, password) VALUES (?, ?)",
                new Object[]{info.getAccount(), info.getPassword()});
    }

    // 只新增本机没有的账号
    public void insertOldData(UserInfo info) {
        // An existing account keeps its old password and its position.
        getWritableDatabase().execSQL("INSERT OR IGNORE INTO " + TABLE + " (account, password) VALUES (?, ?)",
                new Object[]{info.getAccount(), info.getPassword()});
    }

    public ArrayList<UserInfo> getUserInfoList() {
        ArrayList<UserInfo> list = new ArrayList<UserInfo>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT account, password FROM " + TABLE + " ORDER BY rowid DESC", null);
        while (cursor.moveToNext()) {
            UserInfo info = new UserInfo();
            info.setAccount(cursor.getString(0));
            info.setPassword(cursor.getString(1));
            list.add(info);
        }
        cursor.close();
        return list;
    }

    // 最近登录的账号，没有时返回空的UserInfo
    public UserInfo getLastLoginUserInfo() {
        ArrayList<UserInfo> list = getUserInfoList();
        return list.isEmpty() ? new UserInfo() : list.get(0);
    }

    public void closeDataBase() {
        close();
    }
}
