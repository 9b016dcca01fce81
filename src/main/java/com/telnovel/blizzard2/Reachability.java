/*
 * Keeps a public isConnected flag in step with the device's network state. The constructor first
 * reads the active network, then registers a callback for networks with internet capability. When
 * one appears the flag is set true. When one is lost the active network is checked again. Each
 * change then runs the optional onChange hook.
 */
package com.telnovel.blizzard2;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

/**
 * Keeps isConnected in step with the device's connectivity. onChange, when given, runs after
 * each change (on a system thread).
 */
public class Reachability {

    public boolean isConnected;

    private final ConnectivityManager mConnectivityManager;
    private final Runnable mOnChange;

    public Reachability(Activity theActivity, Runnable onChange) {
        mConnectivityManager = (ConnectivityManager) theActivity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        mOnChange = onChange;
        isConnected = hasActiveNetwork();

        // Only networks that declare internet capability reach the callback.
        NetworkRequest request = new NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET).build();
        mConnectivityManager.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Any newly available network counts as connected, with no recheck.
                changed(true);
            }

            @Override
            public void onLost(Network network) {
                // Another network may still be up.
                changed(hasActiveNetwork());
            }
        });
    }

    @SuppressWarnings("deprecation")
    private boolean hasActiveNetwork() {
        // Null means no active network, which reads as disconnected.
        NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void changed(boolean connected) {
        // The flag is written before onChange runs, so the hook sees the new value.
        isConnected = connected;
        if (mOnChange != null)
            mOnChange.run();
    }
}
