package e.a.b;

/**
 * Stand-in for Android-PickerView's picker item (obfuscated name a_2): the text a picker shows for an item.
 */
public interface a_2 {
    String getPickerViewText();
}
