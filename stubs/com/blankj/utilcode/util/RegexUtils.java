// Stand-in for blankj utilcode's RegexUtils (obfuscated member names).
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public class RegexUtils {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /** Is a mobile number (simple: 11 digits starting with 1); isMobileSimple. */
    public static boolean a(CharSequence input) {
        return MOBILE.matcher(input).matches();
    }
}
