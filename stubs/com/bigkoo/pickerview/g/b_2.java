package com.bigkoo.pickerview.g;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.e.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Android-PickerView's options picker (obfuscated name b_2): a dialog with three
 * linked lists (picking in one refills the next) and a confirm button that reports the picked
 * index of each list to the listener.
 */
public class b_2 extends Dialog {
    private final e_2 listener;
    private final int textSize;
    private final int textColorCenter;
    private final ListView[] columns = new ListView[3];
    private List<?> options1;
    private List<? extends List<?>> options2;
    private List<? extends List<? extends List<?>>> options3;

    public b_2(Context context, e_2 listener, String title, int titleSize, int textSize,
               int textColorCenter, int dividerColor) {
        super(context);
        this.listener = listener;
        this.textSize = textSize;
        this.textColorCenter = textColorCenter;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(v -> dismiss());
        TextView titleView = barText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        TextView confirm = barText("确定");
        confirm.setOnClickListener(v -> {
            dismiss();
            listener.a(picked(0), picked(1), picked(2), v);
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);
        LinearLayout lists = new LinearLayout(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 220, context.getResources().getDisplayMetrics());
        for (int i = 0; i < columns.length; i++) {
            final int column = i;
            columns[i] = new ListView(context);
            columns[i].setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            columns[i].setDivider(new ColorDrawable(dividerColor));
            columns[i].setDividerHeight(1);
            columns[i].setOnItemClickListener((parent, view, position, id) -> refill(column + 1));
            lists.addView(columns[i], new LinearLayout.LayoutParams(0, height, 1));
        }
        root.addView(lists);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** 设置三级数据(省、市、区)：下级列表按上级的选中项取 */
    public void I(List<?> options1, List<? extends List<?>> options2,
                  List<? extends List<? extends List<?>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        refill(0);
    }

    /** 显示 */
    public void x() {
        show();
    }

    /** Fills the list of the given level (and the ones below) for the items picked above it. */
    private void refill(int column) {
        for (int i = column; i < columns.length; i++) {
            List<?> items = i == 0 ? options1
                    : i == 1 ? child(options2, picked(0))
                    : child(child(options3, picked(0)), picked(1));
            List<String> texts = new ArrayList<>();
            for (Object item : items == null ? Collections.emptyList() : items) {
                texts.add(item instanceof e.a.b.a_2 ? ((e.a.b.a_2) item).getPickerViewText() : String.valueOf(item));
            }
            columns[i].setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, texts) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    TextView view = (TextView) super.getView(position, convertView, parent);
                    view.setGravity(Gravity.CENTER);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_activated}, {}},
                            new int[]{textColorCenter, Color.GRAY}));
                    return view;
                }
            });
            columns[i].clearChoices();
            if (!texts.isEmpty()) {
                columns[i].setItemChecked(0, true);
            }
        }
    }

    private static <T> T child(List<? extends T> list, int index) {
        return list != null && index < list.size() ? list.get(index) : null;
    }

    private int picked(int column) {
        int position = columns[column].getCheckedItemPosition();
        return position == ListView.INVALID_POSITION ? 0 : position;
    }

    private TextView barText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getContext().getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        return view;
    }
}
