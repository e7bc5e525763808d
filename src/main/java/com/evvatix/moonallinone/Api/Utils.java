/*
 * Small helpers the screens share: a connectivity check, the plain-text body that each multipart
 * field is built from, and the progress bar and error dialog shown around requests.
 */
package com.evvatix.moonallinone.Api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ProgressBar;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Utils {

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // With no active network the call returns null, which counts as offline, the same as a
        // network that exists but is not connected.
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * A plain-text multipart value, as every SOService part is sent.
     */
    public static RequestBody getSimpleTextBody(String value) {
        // The type has no charset, so OkHttp encodes the string as UTF-8 and appends charset=utf-8
        // to the header.
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    public static void EnableProgressBar(ProgressBar progressBar) {
        // Only shows the bar; each caller hides it itself with View.GONE in its callbacks.
        progressBar.setVisibility(View.VISIBLE);
    }

    public static void error_dialog(Context context, String title, String message) {
        // The OK button has no listener, so tapping it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
