/*
 * Asks the platform ConnectivityManager afresh on each call whether the active network is up.
 */
package com.tv.mitivi.connection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworksInfo {

    /**
     * True while the active network is connected. No active network counts as offline.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Connected means a network link is up; whether the server can be reached is not checked.
        return info != null && info.isConnected();
    }
}
