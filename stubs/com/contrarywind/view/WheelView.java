package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import e.a.a.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's WheelView: a plain single-choice list of the adapter's items;
 * a tap picks one, and getCurrentItem tells which (the first until the user picks).
 */
public class WheelView extends ListView {

    /** 分隔线类型 */
    public enum DividerType {
        FILL
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
    }

    /** A list never loops, so only the non-looping wheel the callers ask for exists. */
    public void setCyclic(boolean cyclic) {
    }

    /** The list's own divider runs the full width, which is the FILL type. */
    public void setDividerType(DividerType dividerType) {
    }

    public void setAdapter(a_2 adapter) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < adapter.a(); i++) {
            Object item = adapter.getItem(i);
            texts.add(item instanceof e.a.b.a_2 ? ((e.a.b.a_2) item).getPickerViewText() : String.valueOf(item));
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_activated_1, texts));
        clearChoices();
        if (!texts.isEmpty()) {
            setItemChecked(0, true);
        }
    }

    public int getCurrentItem() {
        int position = getCheckedItemPosition();
        return position == INVALID_POSITION ? 0 : position;
    }
}
