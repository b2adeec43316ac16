// Shared part of the ad SDK stand-ins (GDT, CSJ, Kuaishou, Baidu): whether a code id fills, the plain placeholder ad view, the full-screen window of interstitial and splash ads, and the page of their own that rewarded and full-screen videos play in.
package adstub;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStub {
    private static final java.util.Map<Integer, Runnable> CLOSERS = new java.util.HashMap<>();
    private static int pages;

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

    /** A rewarded or full-screen video, played in a page of its own (Page); closing the page (back or a tap on it) runs onClose. */
    public static void page(Context context, String word, int color, Runnable onClose) {
        int id = ++pages;
        CLOSERS.put(id, onClose);
        Intent intent = new Intent(context, Page.class).putExtra("word", word).putExtra("color", color).putExtra("id", id);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The full-screen page of a rewarded or full-screen video (declared in the manifest). */
    public static class Page extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            TextView v = view(this, getIntent().getStringExtra("word") + " · 关闭", getIntent().getIntExtra("color", Color.BLACK));
            v.setOnClickListener(x -> finish());
            setContentView(v);
        }

        @Override
        public void onBackPressed() {
            finish();
        }

        @Override
        public void finish() {
            super.finish();
            Runnable onClose = CLOSERS.remove(getIntent().getIntExtra("id", 0));
            if (onClose != null) onClose.run();
        }
    }
}
