/*
 * Keeps saved accounts (phone, name, time) in the SQLite account table through a DatabaseHelper
 * built on the given Context. Each method opens the database, runs one operation and closes it.
 * saveAccount keys rows by phone and updates an existing row or inserts a new one; deleteAccount
 * removes by phone and getAccounts reads every row into AccountEntity objects.
 */
package com.zenlemex.dumbo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class AccountDao {
    /**
     * 表名
     */
    public static final String ACCOUNT_TABLE = "account";
    /**
     * Opens the database inside each call; no connection is kept between methods.
     */
    private DatabaseHelper helper;
    /**
     * Scratch result of saveAccount's lookup, reset to null at the start of every save.
     */
    private String lastPhone;

    public AccountDao(Context context) {
        helper = new DatabaseHelper(context);
    }

    /**
     * 删除账户
     *
     * @return 删除条数
     */
    public int deleteAccount(String phone) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // String concatenation turns a null phone into the text "null", so a null argument matches
        // only a row stored with that text.
        int delete = db.delete(ACCOUNT_TABLE, "phone=?", new String[]{phone + ""});
        db.close();
        return delete;
    }

    public void saveAccount(AccountEntity accountInfo) {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor phone = db.query("account", new String[]{"phone"}, "phone= ?", new String[]{accountInfo.getPhone()}, null, null, null);
        lastPhone = null;
        // If several rows share the phone, the last one read is kept, and the update below then
        // changes every row with that phone.
        while (phone.moveToNext()) {
            lastPhone = phone.getString(phone.getColumnIndex("phone"));
        }
        phone.close();
        ContentValues values = new ContentValues();
        values.put("phone", accountInfo.getPhone());
        values.put("name", accountInfo.getName());
        values.put("time", accountInfo.getTime());
        // An empty stored phone counts as no match, so saving such an account inserts another row.
        if (!TextUtils.isEmpty(lastPhone)) {
            db.update(ACCOUNT_TABLE, values, "phone=?", new String[]{lastPhone});
        } else {
            db.insert(ACCOUNT_TABLE, null, values);
        }
        db.close();
    }

    /**
     * 获取全部用户
     */
    public List<AccountEntity> getAccounts() {
        SQLiteDatabase db = helper.getWritableDatabase();
        Cursor cursor = db.query(ACCOUNT_TABLE, null, null, null, null, null, null);
        List<AccountEntity> users = new ArrayList<>();
        while (cursor.moveToNext()) {
            AccountEntity user = new AccountEntity();
            user.setPhone(cursor.getString(cursor.getColumnIndex("phone")));
            user.setName(cursor.getString(cursor.getColumnIndex("name")));
            user.setTime(cursor.getLong(cursor.getColumnIndex("time")));
            users.add(user);
        }
        db.close();
        cursor.close();
        return users;
    }
}
