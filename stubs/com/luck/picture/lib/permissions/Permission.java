package com.luck.picture.lib.permissions;

/**
 * Stand-in for RxPermissions' Permission (bundled with PictureSelector): one permission and
 * whether it is granted.
 */
public class Permission {

    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
