/*
 * Opens the account.db SQLite file through SQLiteOpenHelper and creates its single account table
 * the first time the file is opened.
 */
package com.zenlemex.dumbo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 保存登录账户的数据库，只有 account 一张表（见 AccountDao）。
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "account.db";
    /**
     * SQLiteOpenHelper calls onCreate once for a new file, and calls onUpgrade when this number is
     * higher than the one stored in the file.
     */
    private static final int DB_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns: an auto-increment _id, phone and name as text, and time as an integer.
        db.execSQL("CREATE TABLE " + AccountDao.ACCOUNT_TABLE
                + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, phone TEXT, name TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
