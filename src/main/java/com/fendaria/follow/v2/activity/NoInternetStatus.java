package com.fendaria.follow.v2.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.fendaria.follow.region5.mmol.R;
import com.fendaria.follow.v2.errors.ServerError;

/**
 * The connection banner of the dashboard and the trend screen. The message is empty while the
 * phone has a network and the last server call worked; it is worked out again on each refresh.
 */
public class NoInternetStatus {

    private ServerError error;
    private String message = "";

    /** Forgets the last error, after a server call worked. */
    public void clearError() {
        error = null;
    }

    /** Keeps the error of a failed server call and works out the message. */
    public void refreshWithError(Context context, ServerError error) {
        this.error = error;
        refresh(context);
    }

    public void refresh(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            message = context.getString(R.string.t_no_internet);
        } else if (error != null) {
            message = context.getString(R.string.t_server_unreachable);
        } else {
            message = "";
        }
    }

    public String getMessage() {
        return message;
    }
}
