/*
 * Starts activities for com.appnext, holding back camera intents.
 */
package com.safedk.android.internal.partials;

import android.content.Context;
import android.content.Intent;

import com.safedk.android.utils.Logger;

public class AppNextCameraBridge {
	
	public static void activityStartActivity(Context context, Intent intent) {
		Logger.d("AppNextCamera|SafeDK: Partial-Camera> Lcom/safedk/android/internal/partials/AppNextCameraBridge;->activityStartActivity(Landroid/content/Context;Landroid/content/Intent;)V");
		// Camera intents are dropped silently while the camera is disabled for com.appnext; all
		// other intents start as usual.
		if (CameraBridge.isCameraEnabled("com.appnext") || !CameraBridge.isIntentCameraAction(intent)) {
			context.startActivity(intent);
		}
	}
}
