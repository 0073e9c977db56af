// Stand-in for the PictureSelector fork's "common" module: an EventBus message.
package com.pro.common.bean;

/** Posted by the app when the photo step is over: the picker (and the camera) close. */
public class CommonPictureExitEvent {
}
