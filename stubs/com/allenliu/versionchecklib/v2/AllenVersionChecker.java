// Stand-in for versionchecklib's entry point.
package com.allenliu.versionchecklib.v2;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    /** A download of the APK at the data's address, offered in a dialog first. */
    public DownloadBuilder downloadOnly(UIData data) {
        return new DownloadBuilder(data);
    }
}
