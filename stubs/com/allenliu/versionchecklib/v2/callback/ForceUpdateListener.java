// Stand-in for versionchecklib's forced-update hook: the user closed a forced update.
package com.allenliu.versionchecklib.v2.callback;

public interface ForceUpdateListener {
    void onShouldForceUpdate();
}
