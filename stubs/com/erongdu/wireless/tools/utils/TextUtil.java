// Stand-in for erongdu tools library's TextUtil.
package com.erongdu.wireless.tools.utils;

public class TextUtil {

    /** Null or empty. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
