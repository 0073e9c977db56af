// Stand-in for the PictureSelector fork's "common" module: an EventBus message.
package com.pro.common.bean;

/** Posted by the app when its camera tips close: the picker goes on to the camera. */
public class EventFirstOpenCameraTipsGoNext {
}
