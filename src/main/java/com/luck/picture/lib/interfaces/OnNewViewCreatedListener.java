/*
 * Callback contract of four argument-free void hooks named for view creation, destruction, resume
 * and pause.
 */
package com.luck.picture.lib.interfaces;

public interface OnNewViewCreatedListener {

    void onViewCreated();

    void onViewDestroyed();

    void onViewResume();

    void onViewPause();

}
