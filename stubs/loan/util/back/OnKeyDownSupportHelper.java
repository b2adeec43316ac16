// Stand-in for the loan base library's OnKeyDownSupportHelper: passes key events down to fragments.
package loan.util.back;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class OnKeyDownSupportHelper {

    /**
     * Hands the key to each visible fragment of the host (a FragmentActivity or a Fragment) that
     * supports it; true as soon as one consumes it.
     */
    public static boolean onKeyDown(Object host, int keyCode, KeyEvent event) {
        FragmentManager fm = host instanceof FragmentActivity
                ? ((FragmentActivity) host).getSupportFragmentManager()
                : ((Fragment) host).getChildFragmentManager();
        for (Fragment f : fm.getFragments()) {
            if (f.isVisible() && f instanceof FragmentOnKeyDownSupport
                    && ((FragmentOnKeyDownSupport) f).onKeyDown(keyCode, event)) {
                return true;
            }
        }
        return false;
    }
}
