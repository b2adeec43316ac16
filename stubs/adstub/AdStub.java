// Shared part of the ad SDK stand-ins (GDT, CSJ, Kuaishou, Baidu): whether a code id fills, the plain placeholder ad view, and the full-screen window of interstitial, rewarded and splash ads.
package adstub;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStub {
    private AdStub() {
    }

    /** A code id fills unless it is empty or starts with "noad": the ad catalogue names its empty slots so. */
    public static boolean fills(String codeId) {
        return codeId != null && !codeId.isEmpty() && !codeId.startsWith("noad");
    }

    /** SDK callbacks arrive on the main thread after the call returns, as with the real SDKs. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** The placeholder ad: one solid block in the SDK's colour with a word on it. */
    public static TextView view(Context context, String word, int color) {
        TextView v = new TextView(context);
        v.setText(word);
        v.setTextColor(Color.WHITE);
        v.setTextSize(18);
        v.setGravity(Gravity.CENTER);
        v.setBackgroundColor(color);
        v.setMinHeight(200);
        return v;
    }

    /** A full-screen ad window holding the placeholder; closing it (back or a tap on it) runs onClose. */
    public static Dialog window(Context context, String word, int color, Runnable onClose) {
        Dialog d = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView v = view(context, word + " · 关闭", color);
        v.setOnClickListener(x -> d.dismiss());
        d.setContentView(v);
        d.setOnDismissListener(x -> onClose.run());
        d.show();
        return d;
    }
}
