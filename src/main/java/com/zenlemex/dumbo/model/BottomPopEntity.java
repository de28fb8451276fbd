/*
 * Pairs the chosen row's position with its text. Both are set only in the constructor and never
 * change after.
 */
package com.zenlemex.dumbo.model;

/**
 * 底部弹框中选中的一项：位置和文字
 */
public class BottomPopEntity {

    private int position;
    private String name;

    public BottomPopEntity(int position, String name) {
        this.position = position;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }
}
