// Stand-in for ImmersionBar's BarHide.
package com.gyf.immersionbar;

public enum BarHide {
    /** Hides the status and navigation bars. */
    FLAG_HIDE_BAR
}
