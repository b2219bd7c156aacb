// Stand-in for com.github.javiersantos.appupdater.AppUpdater (AppUpdater library, not served here).
// Only the members the app calls. With UpdateFrom.JSON it reads the library's JSON form
// ({"latestVersion", "latestVersionCode", "url", "releaseNotes"}) with a plain HTTP client, compares
// latestVersionCode with the installed version code, and shows the update dialog (Display.DIALOG)
// only when the installed app is older. "Update" opens the JSON's url, "Dismiss" closes the dialog.
package com.github.javiersantos.appupdater;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.github.javiersantos.appupdater.enums.Display;
import com.github.javiersantos.appupdater.enums.UpdateFrom;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class AppUpdater {
    private final Context context;
    private UpdateFrom updateFrom = UpdateFrom.JSON;
    private Display display = Display.DIALOG;
    private String updateJsonUrl;
    /**
     * Zero until set, with no default text here; the library itself falls back to its own default
     * title and button labels.
     */
    private int titleUpdateRes;
    private int btnUpdateRes;
    private int btnDismissRes;
    /**
     * Empty by default, so the neutral button appears only when a text is set; the library's
     * default is a labelled "don't show again" button.
     */
    private String btnDoNotShowAgain = "";
    private boolean cancelable = true;

    public AppUpdater(Context context) {
        this.context = context;
    }

    public AppUpdater setUpdateFrom(UpdateFrom updateFrom) {
        this.updateFrom = updateFrom;
        return this;
    }

    public AppUpdater setTitleOnUpdateAvailable(@StringRes int textResource) {
        this.titleUpdateRes = textResource;
        return this;
    }

    public AppUpdater setButtonUpdate(@StringRes int textResource) {
        this.btnUpdateRes = textResource;
        return this;
    }

    public AppUpdater setButtonDismiss(@StringRes int textResource) {
        this.btnDismissRes = textResource;
        return this;
    }

    public AppUpdater setUpdateJSON(String url) {
        this.updateJsonUrl = url;
        return this;
    }

    public AppUpdater setCancelable(Boolean isCancelable) {
        this.cancelable = isCancelable;
        return this;
    }

    public AppUpdater setDisplay(Display display) {
        this.display = display;
        return this;
    }

    /** An empty text means no "don't show again" button (the only form the app uses). */
    public AppUpdater setButtonDoNotShowAgain(String text) {
        this.btnDoNotShowAgain = text;
        return this;
    }

    /** Fetches the update JSON off the main thread, then decides on the main thread. */
    public void start() {
        final Handler main = new Handler(Looper.getMainLooper());
        Thread fetcher = new Thread(() -> {
            try {
                JSONObject json = new JSONObject(fetch(updateJsonUrl));
                final Update update = new Update(
                        json.optString("latestVersion"),
                        json.optInt("latestVersionCode", 0),
                        json.optString("url"),
                        json.optJSONArray("releaseNotes"));
                main.post(() -> onUpdateRead(update));
            } catch (IOException | JSONException e) {
                e.printStackTrace();
            }
        }, "AppUpdater");
        fetcher.setDaemon(true);
        fetcher.start();
    }

    private static String fetch(String address) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + address);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private void onUpdateRead(Update update) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // A latestVersionCode that is absent or not above the installed code shows nothing; the
        // library, when the code is absent or zero, compares latestVersion with the installed
        // version name instead.
        if (update.versionCode <= installedVersionCode()) {
            return;
        }
        if (display == Display.DIALOG) {
            showDialog(update);
        }
    }

    @SuppressWarnings("deprecation")
    private int installedVersionCode() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showDialog(final Update update) {
        StringBuilder message = new StringBuilder("Version ").append(update.versionName).append(" is available.");
        if (update.releaseNotes != null) {
            for (int i = 0; i < update.releaseNotes.length(); i++) {
                message.append("\n- ").append(update.releaseNotes.optString(i));
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(titleUpdateRes)
                .setMessage(message)
                .setPositiveButton(btnUpdateRes, (dialog, which) -> openUpdate(update.url))
                .setNegativeButton(btnDismissRes, (dialog, which) -> dialog.dismiss())
                .setCancelable(cancelable);
        if (!btnDoNotShowAgain.isEmpty()) {
            // This stand-in keeps no "don't show again" choice: the button only closes the dialog.
            builder.setNeutralButton(btnDoNotShowAgain, (dialog, which) -> dialog.dismiss());
        }
        builder.create().show();
    }

    private void openUpdate(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    private static final class Update {
        final String versionName;
        final int versionCode;
        final String url;
        final JSONArray releaseNotes;

        Update(String versionName, int versionCode, String url, JSONArray releaseNotes) {
            this.versionName = versionName;
            this.versionCode = versionCode;
            this.url = url;
            this.releaseNotes = releaseNotes;
        }
    }
}
