// Stand-in for the loan base library's key-event hook of fragments.
package loan.util.back;

import android.view.KeyEvent;

public interface FragmentOnKeyDownSupport {
    /** Returns true when the key is consumed. */
    boolean onKeyDown(int keyCode, KeyEvent event);
}
