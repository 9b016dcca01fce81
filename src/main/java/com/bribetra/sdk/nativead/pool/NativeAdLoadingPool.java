/*
 * Keeps a pool of preloaded native ads and hands them out wrapped in NativeAdWrapper objects.
 * get() fills wrappers from queued ads and leaves the rest as empty wrappers waiting in a priority
 * queue. scheduleLoad starts at most one ad request at a time, sized by computeNbAds and stopped
 * once the ad queue reaches poolSize. The listener's onAdLoaded gives new ads to waiting wrappers
 * first and queues the surplus, then schedules the next load. onLoadError reports the failure to
 * every waiting wrapper. All queue and counter changes happen while holding the pool's monitor.
 */
package com.bribetra.sdk.nativead.pool;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bribetra.sdk.BribeTraNativeEventListener;
import com.bribetra.sdk.NativeAd;
import com.bribetra.sdk.NativeAdOptions;
import com.bribetra.sdk.g.b_2;
import com.bribetra.sdk.mediation.c.b;
import com.bribetra.sdk.util.ErrorReportingHelper;
import com.bribetra.sdk.util.a_2;
import com.bribetra.sdk.util.q;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.PriorityQueue;
import java.util.Queue;

public class NativeAdLoadingPool {

    /**
     * Set only by getInstance, which builds it with the one-argument constructor; the constructor
     * keeps only the application context, so no activity is held by this static field.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile NativeAdLoadingPool instance = null;

    private Context appContext = null;
    private b_2 configProvider = null;

    /**
     * Request sizes and pool capacity; when configProvider is set, loadConfig overwrites all three
     * before every scheduled load.
     */
    private int initialNbAds = 0;
    private int nextNbAds = 0;
    private int poolSize = 0;

    /**
     * Total ads delivered so far; while it is zero, computeNbAds uses initialNbAds, and the
     * priority setter also receives it.
     */
    private int loadedAdCount = 0;
    /**
     * Guards against overlapping requests; set in scheduleLoad and cleared by both listener
     * callbacks.
     */
    private boolean loadInProgress = false;
    private final BribeTraNativeEventListener listener;

    private NativeAdLoadingPrioritySetter prioritySetter = null;
    /**
     * Captured by wrapperQueue when each instance is built, so it must be assigned before the
     * first construction.
     */
    private static Comparator<NativeAdWrapper> wrapperComparator = null;

    /**
     * The options of the last request; onAdLoaded reuses them for the follow-up load unless a
     * wrapper rejects an ad.
     */
    private NativeAdOptions currentOptions;

    /**
     * Loaded ads that found no waiting wrapper; get() drains this before creating empty wrappers.
     */
    private Queue<NativeAd> adQueue = new ArrayDeque<>();
    private Queue<NativeAdWrapper> wrapperQueue = new PriorityQueue<>(1, wrapperComparator);

    public static void init(Context context) {
        getInstance(context);
    }

    // SafeDK start-up measurement around the comparator setup
    static {
        Logger.d("BribeTra|SafeDK: Execution> Lcom/bribetra/sdk/nativead/pool/NativeAdLoadingPool;-><clinit>()V");
        if (DexBridge.isSDKEnabled("com.bribetra")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("com.bribetra", "Lcom/bribetra/sdk/nativead/pool/NativeAdLoadingPool;-><clinit>()V");
            // The comparator is assigned only when this check passes; otherwise it stays null and
            // the priority queue falls back to natural ordering.
            initWrapperComparator();
            startTimeStats.stopMeasure("Lcom/bribetra/sdk/nativead/pool/NativeAdLoadingPool;-><clinit>()V");
        }
    }


    private NativeAdLoadingPool(
            Context context,
            b_2 configProvider,
            NativeAdLoadingPrioritySetter prioritySetter
    ) {
        super();

        this.listener = new BribeTraNativeEventListener() {

            @Override
            public final void onAdLoaded(List<NativeAd> ad) {
                // Read before taking the lock so the follow-up load has options even if the loop
                // below throws.
                NativeAdOptions options = NativeAdLoadingPool.this.currentOptions;

                try {
                    synchronized (NativeAdLoadingPool.this) {

                        NativeAdLoadingPool.this.loadInProgress = false;
                        NativeAdLoadingPool.this.loadedAdCount += ad.size();

                        NativeAdWrapper wrapper;
                        for(int i = 0; i < ad.size(); i++) {
                            // Destroyed wrappers are skipped, so each ad goes to the next live
                            // waiting wrapper in priority order.
                            wrapper = NativeAdLoadingPool.this.pollReusableWrapper();
                            if (wrapper != null) {
                                if (isWrapperCompatible((b)ad.get(i), wrapper)) {
                                    wrapper.a(ad.get(i));
                                } else {
                                    // Ad does not fit the wrapper: requeue the wrapper
                                    // and load again with its options
                                    options = wrapper.getOptions();
                                    // The ad is not queued in this branch; only the wrapper goes
                                    // back, and the next request uses its options so that a
                                    // fitting ad can be fetched.
                                    NativeAdLoadingPool.this.wrapperQueue.add(wrapper);
                                }
                            } else {
                                // No wrapper is waiting, so the ad is kept for a later get() call.
                                NativeAdLoadingPool.this.adQueue.add(ad.get(i));
                            }
                        }

                        Object[] arrobject1 = new Object[1];
                        arrobject1[0] = NativeAdLoadingPool.this.adQueue.size();
                    }

                } catch (Throwable e) {
                    a_2.c("NativeAdLoadingPool#BribeTraNativeEventListener.onAdLoaded", e);
                    ErrorReportingHelper.report("NativeAdLoadingPool#BribeTraNativeEventListener.onAdLoaded", com.bribetra.sdk.h.c.b.c, e);
                }

                // Runs outside the lock and after any exception, so loading continues until the ad
                // queue reaches poolSize.
                NativeAdLoadingPool.this.scheduleLoad(options);
            }

            @Override
            public final void onAdClicked(NativeAd ad) {
                super.onAdClicked(ad);
            }

            @Override
            public final void onLoadError(String message) {
                try {
                    synchronized (NativeAdLoadingPool.this) {
                        NativeAdLoadingPool.this.loadInProgress = false;
                        NativeAdWrapper wrapper;

                        // Every waiting wrapper is removed and told of the failure, so none stays
                        // pending after a failed request.
                        while (!NativeAdLoadingPool.this.wrapperQueue.isEmpty()) {
                            wrapper = NativeAdLoadingPool.this.wrapperQueue.poll();

                            q.a(wrapper.b, new NativeAdWrapper$2(wrapper, message));
                        }

                        return;

                    }
                } catch (Throwable e) {
                    a_2.c("NativeAdLoadingPool#BribeTraNativeEventListener.onLoadError", e);
                    ErrorReportingHelper.report("NativeAdLoadingPool#BribeTraNativeEventListener.onLoadError", com.bribetra.sdk.h.c.b.c, e);

                }
            }

        };
        // Only the application context is kept, which matters because the shared instance lives in
        // a static field.
        this.appContext = context.getApplicationContext();

        this.configProvider = configProvider;

        this.prioritySetter = prioritySetter;
        // With no setter supplied, new wrappers get their priorities from
        // DefaultNativeAdPrioritySetter.
        if (this.prioritySetter == null) {
            this.prioritySetter = new DefaultNativeAdPrioritySetter();
        }
    }

    public static NativeAdLoadingPool getInstance(Context context) {

        // Double-checked locking; the volatile field makes the fully built instance visible to
        // threads that skip the lock.
        if (NativeAdLoadingPool.instance == null) {
            synchronized (NativeAdLoadingPool.class) {
                if (NativeAdLoadingPool.instance == null) {
                    NativeAdLoadingPool.instance = new NativeAdLoadingPool(context);
                }
            }
        }
        return NativeAdLoadingPool.instance;
    }

    public NativeAdLoadingPool(
            Context context,
            int initialNbAds,
            int nextNbAds,
            int poolSize,
            NativeAdLoadingPrioritySetter prioritySetter
    ) {
        // A null configProvider makes loadConfig a no-op, so the counts passed here stay fixed for
        // the pool's lifetime.
        this(context, null, prioritySetter);
        this.initialNbAds = initialNbAds;
        this.nextNbAds = nextNbAds;
        this.poolSize = poolSize;

        // Do the first load

        scheduleDefaultLoad();
    }

    public NativeAdLoadingPool(
            Context context,
            int initialNbAds,
            int nextNbAds,
            int poolSize
    ) {
        this(context, initialNbAds, nextNbAds, poolSize, null);
    }

    public NativeAdLoadingPool(
            Context context,
            NativeAdLoadingPrioritySetter prioritySetter
    ) {
        // Counts start at zero here; loadConfig fills them from the provider before scheduleLoad
        // compares against poolSize.
        this(context, b_2.a(), prioritySetter);

        // Do the first load

        scheduleDefaultLoad();
    }

    public NativeAdLoadingPool(Context context) {
        this(context, b_2.a(), null);

        // Do the first load

        scheduleDefaultLoad();
    }

    private void scheduleDefaultLoad() {
        // Default options turn on both icon and media views, so isWrapperCompatible accepts every
        // ad against them.
        this.scheduleLoad(new NativeAdOptions.Builder().usesIconViewForIcon().usesMediaViewForCover().build());
    }

    private void scheduleLoad(NativeAdOptions options) {
        try {
            // Refreshing the config first lets a changed poolSize or batch size apply to this
            // request.
            this.loadConfig();
            synchronized (this) {
                // A full pool skips loading entirely; with poolSize 0 no request is ever made.
                if (this.adQueue.size() >= this.poolSize) {
                    return;
                }

                // If a request is already running, this call does nothing; the listener schedules
                // again when that request ends.
                if (!this.loadInProgress) {
                    this.loadInProgress = true;

                    // Copies the caller's view options and replaces only the ad count.
                    this.currentOptions = new NativeAdOptions.Builder(options).withNbAds(this.computeNbAds()).build();

                    Object[] arrobject = new Object[3];
                    arrobject[0] = this.currentOptions.getNbAds();
                    arrobject[1] = this.poolSize;
                    arrobject[2] = this.adQueue.size();

                    NativeAdLoadingPool.loadAd(this.appContext, this.currentOptions, this.listener);
                }

                return;

            }
        } catch (Throwable e) {
            a_2.c("NativeAdLoadingPool.scheduleLoad", e);
            ErrorReportingHelper.report("NativeAdLoadingPool.scheduleLoad", com.bribetra.sdk.h.c.b.c, e);
        }
    }

    private static void loadAd(Context context, NativeAdOptions options, BribeTraNativeEventListener listener) {
        com.bribetra.sdk.e.b.a().a(context, options, false, listener);
    }

    private int computeNbAds() {
        // For example, with initialNbAds 3 and nextNbAds 15, the first request asks for 3 ads and
        // every later one asks for 10; the cap is 10.
        int limit = Math.min(this.loadedAdCount == 0 ? this.initialNbAds : this.nextNbAds, 10);

        return limit;
    }

    private void loadConfig() {
        b_2 provider = this.configProvider;
        if (provider != null) {

            com.bribetra.sdk.h.b.b nativeAdConfig = provider.a(true, true);

            this.initialNbAds = com.bribetra.sdk.h.b.b.d(nativeAdConfig);
            this.nextNbAds = com.bribetra.sdk.h.b.b.e(nativeAdConfig);
            this.poolSize = com.bribetra.sdk.h.b.b.f(nativeAdConfig);
        }
    }

    public List<NativeAdWrapper> get(NativeAdOptions tmpOptions) {

        // If the block throws, whatever wrappers were gathered so far are returned, and any new
        // ones are not queued.
        List<NativeAdWrapper> poolElements = Collections.emptyList();
        try {
            synchronized (this) {
                poolElements = new ArrayList<>();
                List<NativeAdWrapper> newWrappers = new ArrayList<>();
                b adEntry;
                NativeAdWrapper wrapper;

                // A count of zero or less returns an empty list without starting a load.
                if (tmpOptions.getNbAds() <= 0) {
                    return poolElements;
                }

                while (poolElements.size() < tmpOptions.getNbAds()) {
                    NativeAdWrapper newWrapper = new NativeAdWrapper(tmpOptions);
                    // Queued ads are used first; once the queue is empty, each remaining slot gets
                    // an unfilled wrapper that waits for onAdLoaded.
                    adEntry = (b) this.adQueue.poll();
                    if (adEntry != null) {
                        wrapper = newWrapper;
                        // Queued ads that do not fit the requested options are dropped
                        if (NativeAdLoadingPool.isWrapperCompatible(adEntry, newWrapper)) {
                            wrapper.a(adEntry);
                            poolElements.add(wrapper);
                        }
                    } else {
                        // For example, asking for 3 ads with one fitting ad queued returns one
                        // filled wrapper and two pending ones.
                        newWrappers.add(newWrapper);
                        poolElements.add(newWrapper);
                    }
                }

                if (!newWrappers.isEmpty()) {
                    // The setter sees the current waiting queue before the new wrappers are added,
                    // so it can rank them against those already waiting.
                    this.prioritySetter.setPrioritiesForNewWrappers(this.loadedAdCount, this.wrapperQueue, newWrappers);
                    this.wrapperQueue.addAll(newWrappers);
                }
            }

        } catch (Throwable e) {

            a_2.c("NativeAdLoadingPool.get", e);
            ErrorReportingHelper.report("NativeAdLoadingPool.get", com.bribetra.sdk.h.c.b.c, e);
        }

        // Always called after serving a request, so the pool refills or loads for pending wrappers
        // using this request's view options.
        this.scheduleLoad(tmpOptions);

        return poolElements;
    }

    /**
     * An ad with its o flag set needs a wrapper whose options use a media view for the cover; an
     * ad with q set needs an icon view. Otherwise any wrapper fits.
     */
    static boolean isWrapperCompatible(b nativeAd, NativeAdWrapper wrapper) {
        if (nativeAd.o && !wrapper.getOptions().usesMediaViewForCover()) return false;
        if (nativeAd.q && !wrapper.getOptions().usesIconViewForIcon()) return false;
        return true;
    }

    private NativeAdWrapper pollReusableWrapper() {
        synchronized (this) {

            // Skip destroyed wrappers

            NativeAdWrapper wrapper;
            // Polls until a wrapper that is not destroyed turns up or the queue empties; destroyed
            // wrappers are dropped, and null means none is waiting.
            do {
                wrapper = this.wrapperQueue.poll();
                if (wrapper == null) continue;
                if (!wrapper.isDestroyed()) continue;
                wrapper = null;
            } while (wrapper == null && !this.wrapperQueue.isEmpty());

            return wrapper;
        }
    }

    /**
     * Called from the static initializer, before any instance creates its priority queue.
     */
    static void initWrapperComparator() {
        wrapperComparator = new NativeAdLoadingPool$2();
    }

}
