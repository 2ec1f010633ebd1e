/*
 * Relays connectivity broadcasts to one listener held in a static field that is shared by the
 * whole process. Each broadcast passes NetworkCheck.isConnected's result to it. While the field is
 * null, broadcasts are ignored.
 */
package com.galrevex.android.APPActivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrevex.android.Utility.NetworkCheck;

/** Tells the registered listener when the device's connectivity changes. */
public class BroadcastListener extends BroadcastReceiver {

    /**
     * Only one listener at a time; setting it replaces the previous one.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(NetworkCheck.isConnected(context));
        }
    }
}
