package cn.addapp.pickers.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import picker.wheel.core.config.WheelLineConfig;

/**
 * Stand-in for the addapp pickers' WheelListView: a plain single-choice list of the items; a tap
 * picks one (shown in the selected text colour) and tells the listener its index and text.
 */
public class WheelListView extends ListView {

    /** 选中项变化监听 */
    public interface OnWheelChangeListener {
        void a(int index, String item);
    }

    /** The same listener under its obfuscated name. */
    public interface c_2 extends OnWheelChangeListener {
    }

    private String[] items = new String[0];
    private int selectedTextColor = Color.BLACK;
    private OnWheelChangeListener listener;

    public WheelListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.a(position, items[position]);
            }
        });
    }

    public void setItems(String[] items, int selectedIndex) {
        this.items = items;
        setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setGravity(Gravity.CENTER);
                view.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_activated}, {}},
                        new int[]{selectedTextColor, Color.GRAY}));
                return view;
            }
        });
        setItemChecked(selectedIndex, true);
    }

    public void setSelectedTextColor(int color) {
        selectedTextColor = color;
        invalidateViews();
    }

    /** Lines between the items, in the config's colour, alpha and thickness; the shadow is the list's fading edge. */
    public void setLineConfig(WheelLineConfig config) {
        int color = config.getColor();
        setDivider(new ColorDrawable(Color.argb(config.getAlpha(), Color.red(color), Color.green(color), Color.blue(color))));
        setDividerHeight(config.getThickness());
        setVerticalFadingEdgeEnabled(config.isShadowVisible());
    }

    public void setOnWheelChangeListener(OnWheelChangeListener listener) {
        this.listener = listener;
    }
}
