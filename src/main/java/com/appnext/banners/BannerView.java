/*
 * Wraps a banner view so that its constructors and its adapter and eCPM entry points log each call
 * and record start-time measurements around the real work. Each public constructor calls
 * logExecution to log the call and fetch the StartTimeStats instance, then chains to a private
 * constructor. That private constructor passes its context through startMeasure, which logs again
 * and starts a measurement before the superclass constructor runs; the private constructor stops
 * the measurement after the superclass constructor returns. getBannerAdapter and getECPM first
 * check whether the SDK is enabled, and onMeasure collapses the view to zero size while it is not.
 */
package com.appnext.banners;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.RequiresApi;

import com.appnext.core.callbacks.OnECPMLoaded;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * This view presents banner ads.
 */
public class BannerView extends BaseBannerView {

	/**
	 * Any work before delegation has to sit in an argument expression, because this(...) must be
	 * the first statement, so the stats object is fetched while the arguments are built.
	 */
	public BannerView(Context context) {
		this(context, logExecution("AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;)V"));
	}

	/**
	 * The measurement starts inside the super(...) argument and stops after super returns, so the
	 * recorded time covers the whole superclass constructor.
	 */
	private BannerView(Context context, StartTimeStats stats) {
		super(startMeasure(context,
				"AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;)V",
				"com.appnext|Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;)V"));
		stats.stopMeasure("Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;)V");
	}

	/**
	 * Follows the same log-then-chain pattern as the single-argument constructor, passing the
	 * attribute set through unchanged.
	 */
	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs, logExecution("AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"));
	}

	private BannerView(Context context, AttributeSet attrs, StartTimeStats stats) {
		super(startMeasure(context,
				"AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V",
				"com.appnext|Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V"), attrs);
		stats.stopMeasure("Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;)V");
	}

	/**
	 * Follows the same pattern, also passing defStyle through to the superclass.
	 */
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs, defStyle, logExecution("AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"));
	}

	private BannerView(Context context, AttributeSet attrs, int defStyle, StartTimeStats stats) {
		super(startMeasure(context,
				"AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V",
				"com.appnext|Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V"), attrs, defStyle);
		stats.stopMeasure("Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;I)V");
	}

	/**
	 * The four-argument View constructor exists only from API level 21, so this overload and its
	 * private partner carry the same requirement.
	 */
	@RequiresApi(api = 21)
	public BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		this(context, attrs, defStyleAttr, defStyleRes, logExecution("AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"));
	}

	@RequiresApi(api = 21)
	private BannerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, StartTimeStats stats) {
		super(startMeasure(context,
				"AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V",
				"com.appnext|Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V"), attrs, defStyleAttr, defStyleRes);
		stats.stopMeasure("Lcom/appnext/banners/BannerView;-><init>(Landroid/content/Context;Landroid/util/AttributeSet;II)V");
	}

	// logs a constructor call and returns the stats used to measure it
	private static StartTimeStats logExecution(String message) {
		Logger.d(message);
		return StartTimeStats.getInstance();
	}

	// logs a constructor call and starts measuring it, then hands the context on to the superclass
	private static Context startMeasure(Context context, String message, String measureKey) {
		Logger.d(message);
		DexBridge.startMeasureIfSDKEnabled(measureKey);
		// The context is returned unchanged, so this call can stand in the super(...) argument
		// list and run its logging before the superclass constructor.
		return context;
	}

	/**
	 * Creates the adapter lazily on the first call and caches it in bannerAdapter, so later calls
	 * return the same object.
	 */
	protected d getBannerAdapterInternal() {
		if (bannerAdapter == null) {
			bannerAdapter = new a();
		}
		return bannerAdapter;
	}

	@Override
	protected d getBannerAdapter() {
		Logger.d("AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;->getBannerAdapter()Lcom/appnext/banners/d;");
		// While the SDK is disabled this returns null without creating an adapter, so callers must
		// handle a null adapter.
		if (!DexBridge.isSDKEnabled("com.appnext")) {
			return null;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.appnext",
				"Lcom/appnext/banners/BannerView;->getBannerAdapter()Lcom/appnext/banners/d;");
		// A first-call creation of the adapter happens inside the measurement, so its construction
		// time is counted.
		d adapter = getBannerAdapterInternal();
		instance.stopMeasure("Lcom/appnext/banners/BannerView;->getBannerAdapter()Lcom/appnext/banners/d;");
		return adapter;
	}

	/**
	 * Calls super.getECPM directly, bypassing the measuring override below, so the measured path
	 * never re-enters itself.
	 */
	public void getECPMInternal(BannerAdRequest bannerAdRequest, OnECPMLoaded listener) {
		super.getECPM(bannerAdRequest, listener);
	}

	@Override
	public void getECPM(BannerAdRequest bannerAdRequest, OnECPMLoaded listener) {
		Logger.d("AppNext|SafeDK: Execution> Lcom/appnext/banners/BannerView;->getECPM(Lcom/appnext/banners/BannerAdRequest;Lcom/appnext/core/callbacks/OnECPMLoaded;)V");
		// Unlike getBannerAdapter, the disabled path still delegates to the superclass, only
		// without measuring.
		if (!DexBridge.isSDKEnabled("com.appnext")) {
			super.getECPM(bannerAdRequest, listener);
			return;
		}
		StartTimeStats instance = StartTimeStats.getInstance();
		instance.startMeasure("com.appnext",
				"Lcom/appnext/banners/BannerView;->getECPM(Lcom/appnext/banners/BannerAdRequest;Lcom/appnext/core/callbacks/OnECPMLoaded;)V");
		// stopMeasure runs as soon as this call returns, so only the time spent inside the call is
		// recorded.
		getECPMInternal(bannerAdRequest, listener);
		instance.stopMeasure("Lcom/appnext/banners/BannerView;->getECPM(Lcom/appnext/banners/BannerAdRequest;Lcom/appnext/core/callbacks/OnECPMLoaded;)V");
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// takes no space while the SDK is disabled
		if (!DexBridge.isSDKEnabled("com.appnext")) {
			// Android requires onMeasure to call setMeasuredDimension before returning, so the
			// early exit sets 0 by 0 rather than just returning.
			setMeasuredDimension(0, 0);
			return;
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
