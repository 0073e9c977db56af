// Stand-in for the PictureSelector fork's "common" module: an EventBus message.
package com.pro.common.bean;

/** Posted by the picker the first time in a day its camera tile is tapped: the app shows its camera tips. */
public class EventFirstOpenCameraTips {
}
