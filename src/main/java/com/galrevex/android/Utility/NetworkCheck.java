/*
 * Asks the system connectivity service whether there is an active network that is connected.
 */
package com.galrevex.android.Utility;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkCheck {

    /** True while the device has an active, connected network. */
    public static boolean isConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network, the info is null, which counts as offline.
        return info != null && info.isConnected();
    }
}
