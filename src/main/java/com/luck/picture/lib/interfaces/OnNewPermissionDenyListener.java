/*
 * Callback contract with a single argument-free, void method named onPermission.
 */
package com.luck.picture.lib.interfaces;

public interface OnNewPermissionDenyListener {

    void onPermission();
}
