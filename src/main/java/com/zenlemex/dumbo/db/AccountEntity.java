/*
 * Serializable record of one saved account: phone, name and a time value, as read and written by
 * AccountDao.
 */
package com.zenlemex.dumbo.db;

import java.io.Serializable;

public class AccountEntity implements Serializable {
    String phone;
    String name;
    /**
     * Boxed, so it can be null; AccountDao fills it with Cursor.getLong when reading rows.
     */
    Long time;

    public AccountEntity() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public Long getTime() {
        return time;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(Long time) {
        this.time = time;
    }

    public AccountEntity(String phone, String name, Long time) {
        this.phone = phone;
        this.name = name;
        this.time = time;
    }
}
