// Stand-in for erongdu tools library's TextUtil.
package com.erongdu.wireless.tools.utils;

public class TextUtil {

    /** Null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /** Money with two decimals, e.g. 1.5 gives "1.50". */
    public static String formatMoney(double money) {
        return String.format(java.util.Locale.US, "%.2f", money);
    }
}
