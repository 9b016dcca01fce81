/*
 * Adapts AerServSdk to the mediation interface it implements. a(Context, JSONObject) parses the
 * parameters into settings and builds the initializer around a Runnable, and a(Context) later
 * calls a() on that initializer. The Runnable acts only when the configuring context is an
 * Activity: it sets initialized and then calls AerServSdk.init with settings.a, doing so only
 * while that SDK is enabled and measuring the call. The remaining methods return fixed values, or
 * build objects that receive this adapter.
 */
package com.bribetra.sdk.aerserv;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.h.g_2;
import com.bribetra.sdk.mediation.c_2;
import com.bribetra.sdk.mediation.e_2;
import com.aerserv.sdk.AerServSdk;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.json.JSONObject;

public class AerServMediationAdapter implements com.bribetra.sdk.mediation.i {

	/**
	 * Stays null until a(Context, JSONObject) runs; a(Context) and b() depend on it.
	 */
	private c_2 initializer;
	/**
	 * A non-null value marks the adapter as configured, which is what a() reports.
	 */
	private f settings = null;
	/**
	 * Set inside the Runnable before the enabled check, so it is true even when init is then
	 * skipped.
	 */
	boolean initialized = false;

	private i sdkInfo = new i();

	/**
	 * Building the adapter fails if the AerServSdk class cannot be resolved, so a missing library
	 * shows up here rather than at first use.
	 */
	public AerServMediationAdapter() {
		// make sure class gets loaded
		Class c = AerServSdk.class;
		c.getSimpleName();
	}

	@Override
	public String f() {
		return "AerServ";
	}

	@Override
	public String b(Context context) {
		return "3.1.8";
	}

	@Override
	public boolean a() {
		return this.settings != null;
	}

	@Override
	public void a(Context context, JSONObject parameters) throws com.bribetra.sdk.d.b.b {
		// Each call replaces both settings and initializer; the Runnable reads the settings field
		// when it runs, not when it is built.
		this.settings = new f(parameters);
		this.initializer = new c_2(new Runnable() {
			@Override
			public void run() {
				// For a non-Activity context the Runnable does nothing and initialized stays
				// false.
				if (context instanceof Activity) {
					AerServMediationAdapter.this.initialized = true;
					initAerServSdk((Activity)context, settings.a);
				}
			}

			// runs AerServSdk.init only while the AerServ SDK is enabled, measuring its start time
			private void initAerServSdk(Context activityContext, String appId) {
				Logger.d("AerServ|SafeDK: Call> Lcom/aerserv/sdk/AerServSdk;->init(Landroid/content/Context;Ljava/lang/String;)V");
				// When the SDK is disabled, this returns before init is called and no measurement
				// is recorded.
				if (!DexBridge.isSDKEnabled("com.aerserv.sdk")) {
					return;
				}
				StartTimeStats instance = StartTimeStats.getInstance();
				instance.startMeasure("com.aerserv.sdk",
						"Lcom/aerserv/sdk/AerServSdk;->init(Landroid/content/Context;Ljava/lang/String;)V");
				AerServSdk.init(activityContext, appId);
				instance.stopMeasure("Lcom/aerserv/sdk/AerServSdk;->init(Landroid/content/Context;Ljava/lang/String;)V");
			}
		});
	}

	@Override
	public c_2 b() {
		return this.initializer;
	}

	@Override
	public void a(Context context) {
		// Does nothing before configuration; the context argument is not used.
		if (this.initializer != null) {
			this.initializer.a();
		}
	}

	@Override
	public boolean d() {
		return false;
	}

	@Override
	public e_2 c() {
		return this.settings;
	}

	@Override
	public boolean e() {
		return true;
	}

	@Override
	public com.bribetra.sdk.mediation.b.a a(Activity activity) {
		// The adapter is handed to the new object, and a(activity) is called on it before it is
		// returned.
		com.bribetra.sdk.mediation.b.a result = new e(this);
		result.a(activity);
		return result;
	}

	@Override
	public com.bribetra.sdk.mediation.a.a a(Context context, com.bribetra.sdk.h.c.c adConfig, boolean isInterstitial) {
		return new a(this, context, adConfig, isInterstitial);
	}

	@Override
	public com.bribetra.sdk.mediation.d.a b(Activity activity) {
		com.bribetra.sdk.mediation.d.a result = new h(this);
		result.a(activity);
		return result;
	}

	@Override
	public com.bribetra.sdk.mediation.c.c c(Context context) {
		return null;
	}

	@Override
	public void a(g_2 module) {
		
	}

	@Override
	public com.bribetra.sdk.mediation.e.c g() {
		// Returns the same instance on every call, created when the adapter was constructed.
		return this.sdkInfo;
	}
}
