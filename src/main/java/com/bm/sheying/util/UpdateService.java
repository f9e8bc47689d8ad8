/*
 * Each start command runs one download. onStartCommand picks the target file. A plain thread runs
 * download. A Handler on the main thread receives the result, calls install on success and then
 * calls stopSelf for that command's id.
 */
package com.bm.sheying.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.content.FileProvider;

import com.bm.sheying.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the update APK named by the "app_version_url" extra on a background thread, then opens
 * the installer with it and stops. From API 24 the file is shared through a FileProvider with the
 * authority "<package>.fileprovider", which the manifest must declare.
 */
public class UpdateService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Start-only service; binding is refused.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        // Without an intent there is no URL, so the command ends at once.
        if (intent == null) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        final String url = intent.getStringExtra("app_version_url");
        // External cache is preferred, with the app cache as fallback when it is unavailable. The
        // name is the app name plus the version code, e.g. code 12 gives "<app name>.12.apk"; a
        // missing code extra gives ".null.apk".
        final File apk = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                getString(R.string.app_name) + "." + intent.getStringExtra("app_version_code") + ".apk");
        // Created while onStartCommand runs on the main thread, so posted work runs there and
        // install can start an activity.
        final Handler main = new Handler();
        new Thread() {
            @Override
            public void run() {
                final boolean ok = download(url, apk);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (ok) {
                            install(apk);
                        }
                        // stopSelf(startId) stops the service only if no later start arrived, so
                        // an overlapping download keeps it alive.
                        stopSelf(startId);
                    }
                });
            }
        }.start();
        // NOT_STICKY: if the process is killed, the download is not restarted.
        return START_NOT_STICKY;
    }

    private boolean download(String url, File target) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Any status other than 200 counts as failure and no file is written.
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    return false;
                }
                InputStream in = conn.getInputStream();
                // Overwrites an earlier file of the same name, e.g. a retried download of the same
                // version.
                OutputStream out = new FileOutputStream(target);
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                out.close();
                in.close();
                return true;
            } finally {
                // Runs on every path, including the early return for a bad status.
                conn.disconnect();
            }
        } catch (Exception e) {
            // Any URL or I/O failure returns false, so the installer is not opened.
            e.printStackTrace();
            return false;
        }
    }

    private void install(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // A Service has no task of its own, so starting an activity from it needs NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
