// Stand-in for the loan base library's CommonDialog: the DialogFragment base of the app's dialogs.
package loan.dialog;

import androidx.fragment.app.DialogFragment;

public class CommonDialog extends DialogFragment {

    /** Closes the dialog, also after the host saved its state. */
    public void cancel() {
        dismissAllowingStateLoss();
    }
}
