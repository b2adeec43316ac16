// Stand-in for versionchecklib's download builder: shows the version dialog; its commit button
// (id versionchecklib_version_dialog_commit) downloads the APK into the cache and opens its
// installer, its cancel button (versionchecklib_version_dialog_cancel) closes it, and closing a
// forced update (back; a tap outside does not close it) calls the ForceUpdateListener.
package com.allenliu.versionchecklib.v2.builder;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.allenliu.versionchecklib.callback.APKDownloadListener;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.ForceUpdateListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadBuilder {
    private final UIData data;
    private APKDownloadListener downloadListener;
    private CustomVersionDialogListener dialogListener;
    private ForceUpdateListener forceUpdateListener;
    private boolean silentDownload;
    private boolean forceRedownload;
    private boolean downloading;

    public DownloadBuilder(UIData data) {
        this.data = data;
    }

    public DownloadBuilder setApkDownloadListener(APKDownloadListener listener) {
        this.downloadListener = listener;
        return this;
    }

    public DownloadBuilder setCustomVersionDialogListener(CustomVersionDialogListener listener) {
        this.dialogListener = listener;
        return this;
    }

    public DownloadBuilder setForceUpdateListener(ForceUpdateListener listener) {
        this.forceUpdateListener = listener;
        return this;
    }

    /** Downloads at once, with no dialog first. */
    public DownloadBuilder d(boolean silentDownload) {
        this.silentDownload = silentDownload;
        return this;
    }

    /** Downloads again even when the APK is in the cache already. */
    public DownloadBuilder e(boolean forceRedownload) {
        this.forceRedownload = forceRedownload;
        return this;
    }

    public void executeMission(Context context) {
        // Without a custom dialog listener this stub downloads at once; versionchecklib shows its
        // own default version dialog instead.
        if (silentDownload || dialogListener == null) {
            download(context);
            return;
        }
        Dialog dialog = dialogListener.getCustomVersionDialog(context, data);
        View commit = dialog.findViewById(id(context, "versionchecklib_version_dialog_commit"));
        View cancel = dialog.findViewById(id(context, "versionchecklib_version_dialog_cancel"));
        if (commit != null) commit.setOnClickListener(v -> {
            downloading = true;
            dialog.dismiss();
            download(context);
        });
        if (cancel != null) cancel.setOnClickListener(v -> dialog.cancel());
        dialog.setOnCancelListener(d -> {
            if (forceUpdateListener != null) forceUpdateListener.onShouldForceUpdate();
        });
        dialog.setCanceledOnTouchOutside(forceUpdateListener == null);
        dialog.show();
    }

    public boolean isDownloading() {
        return downloading;
    }

    private static int id(Context context, String name) {
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

    /**
     * This stub fetches with a bare HttpURLConnection on its own thread into one fixed cache file;
     * versionchecklib runs the download in a service with a progress notification.
     */
    private void download(Context context) {
        File apk = new File(context.getCacheDir(), "update.apk");
        Handler main = new Handler(Looper.getMainLooper());
        if (apk.exists() && !forceRedownload) {
            done(context, apk);
            return;
        }
        new Thread(() -> {
            try {
                HttpURLConnection c = (HttpURLConnection) new URL(data.getDownloadUrl()).openConnection();
                long total = c.getContentLengthLong(), read = 0;
                try (InputStream in = c.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        read += n;
                        int progress = total > 0 ? (int) (read * 100 / total) : 0;
                        if (downloadListener != null) main.post(() -> downloadListener.onDownloading(progress));
                    }
                }
                main.post(() -> done(context, apk));
            } catch (Exception e) {
                apk.delete();
                main.post(() -> {
                    downloading = false;
                    if (downloadListener != null) downloadListener.onDownloadFail();
                });
            }
        }).start();
    }

    private void done(Context context, File apk) {
        downloading = false;
        if (downloadListener != null) downloadListener.onDownloadSuccess(apk);
        context.startActivity(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
