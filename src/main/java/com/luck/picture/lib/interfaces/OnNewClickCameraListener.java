/*
 * Callback contract with one argument-free method, onSelectFilter, returning a boolean.
 */
package com.luck.picture.lib.interfaces;

public interface OnNewClickCameraListener {

    boolean onSelectFilter();
}
