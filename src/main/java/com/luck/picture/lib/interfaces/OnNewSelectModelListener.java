/*
 * Callback contract whose one method takes an int index and returns a boolean.
 */
package com.luck.picture.lib.interfaces;

public interface OnNewSelectModelListener {

   boolean onSelect(int index);
}
