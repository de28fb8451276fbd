/*
 * Pairs an integer id with a card number string and returns that number as display text through
 * getPickerViewText.
 */
package com.zenlemex.dumbo.model;

import e.a.b.a_2;

public class CardEntity implements a_2 {

    int id;
    String cardNo;

    public CardEntity(int id, String cardNo) {
        this.id = id;
        this.cardNo = cardNo;
    }

    public String getCardNo() {
        return cardNo;
    }

    public int getId() {
        return id;
    }

    /**
     * Reads the same cardNo field as getCardNo, so setCardNo changes this text as well.
     */
    @Override
    public String getPickerViewText() {
        return cardNo;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setId(int id) {
        this.id = id;
    }
}
