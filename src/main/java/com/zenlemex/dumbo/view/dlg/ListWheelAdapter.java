/*
 * Serves a list through the a_2 interface: a() gives the item count, getItem() reads by position
 * and indexOf() searches by equals.
 */
package com.zenlemex.dumbo.view.dlg;

import e.a.a.a_2;

import java.util.List;

public class ListWheelAdapter<T> implements a_2 {
    // items
    private List<T> items;

    public ListWheelAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int a() {
        return items.size();
    }

    @Override
    public Object getItem(int index) {
        // An out-of-range index, such as -1 or the size, returns "" instead of throwing.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return "";
    }

    @Override
    public int indexOf(Object o) {
        return items.indexOf(o);
    }
}
