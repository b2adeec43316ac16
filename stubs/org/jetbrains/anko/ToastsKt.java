// Stand-in for anko-commons' toast helpers (anko is not served).
package org.jetbrains.anko;

import android.content.Context;
import android.widget.Toast;

public final class ToastsKt {
    /** Shows the message as a short toast. */
    public static Toast toast(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        toast.show();
        return toast;
    }
}
