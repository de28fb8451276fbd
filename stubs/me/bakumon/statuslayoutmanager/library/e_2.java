package me.bakumon.statuslayoutmanager.library;

/**
 * Stand-in for StatusLayoutManager under an obfuscated name; the code only names it as the type
 * of a field it never uses.
 */
public class e_2 extends StatusLayoutManager {

    e_2(Builder builder) {
        super(builder);
    }
}
