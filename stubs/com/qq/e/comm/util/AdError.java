// Stand-in for the GDT (Tencent) ad SDK's AdError: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.comm.util;

public class AdError {
    private final int code;
    private final String msg;

    public AdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getErrorCode() {
        return code;
    }

    public String getErrorMsg() {
        return msg;
    }

    /** The error every placement gets for a code id with no ad. */
    public static AdError noAd() {
        return new AdError(5004, "没有匹配的广告");
    }
}
