package e.a.a;

/**
 * Stand-in for Android-PickerView's wheel adapter (obfuscated name a_2): the items a WheelView shows.
 */
public interface a_2 {
    /** 条目数 */
    int a();

    Object getItem(int index);

    int indexOf(Object o);
}
