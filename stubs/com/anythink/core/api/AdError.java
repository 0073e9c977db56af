// Stand-in for the TopOn (AnyThink) ads SDK 6.x (not served here): no fill.
package com.anythink.core.api;

public class AdError {
    /** TopOn's "no fill" code. */
    public static final String NO_FILL = "4001";

    private final String mCode;
    private final String mDesc;

    public AdError(String code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    static AdError noFill() {
        return new AdError(NO_FILL, "Return Ad is empty.");
    }

    public String getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }

    public String getFullErrorInfo() {
        return "code:[ " + mCode + " ]desc:[ " + mDesc + " ]platformCode:[ ]platformMSG:[ ]";
    }

    @Override
    public String toString() {
        return getFullErrorInfo();
    }
}
