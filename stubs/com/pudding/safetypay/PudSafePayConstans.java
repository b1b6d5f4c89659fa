// Stand-in for the PUD safe-pay plug-in SDK (billing): its constants.
package com.pudding.safetypay;

public class PudSafePayConstans {
    public static final int SCREEN_TYPE_LANDSCAPE = 0;
    public static final int SCREEN_TYPE_PORTRAIT = 1;
}
