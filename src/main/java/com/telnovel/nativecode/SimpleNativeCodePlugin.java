/*
 * Fetches the app set ID through Google Play services and hands it to Unity as an AppSetID=<id>
 * message to the PluginBridge2 object. A shared instance is reached through instance(), and
 * setContext must be called before getAppSetId because the client is built from that context.
 */
package com.telnovel.nativecode;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.unity3d.player.UnityPlayer;

public class SimpleNativeCodePlugin {

    private static SimpleNativeCodePlugin instance;
    private static final String TAG = "7LW_NCP";
    private static final String GAME_OBJECT_NAME = "PluginBridge2";

    private Context context;

    public SimpleNativeCodePlugin() {
        // Each construction replaces the shared instance, so instance() returns the most recently
        // built object.
        instance = this;

    }

    public static SimpleNativeCodePlugin instance() {
        if (instance == null)
            instance = new SimpleNativeCodePlugin();
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void getAppSetId() {
        Log.d(TAG, "getAppSetId start");
        Task<AppSetIdInfo> task = AppSet.getClient(context).getAppSetIdInfo();
        Log.d(TAG, "getAppSetId called");
        // The ID arrives later; only a success listener is attached, so Unity gets a message only
        // when the lookup succeeds.
        task.addOnSuccessListener(new OnSuccessListener<AppSetIdInfo>() {
            @Override
            public void onSuccess(AppSetIdInfo appSetIdInfo) {
                Log.d(TAG, "getAppSetId success");
                appSetIdInfo.getScope();
                String appSetID = appSetIdInfo.getId();
                Log.d(TAG, "Native AppSetID = " + appSetID);
                UnityPlayer.UnitySendMessage(GAME_OBJECT_NAME, "HandleAsyncMessage", "AppSetID=" + appSetID);
            }
        });
        Log.d(TAG, "getAppSetId end");
    }
}
