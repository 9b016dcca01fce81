/*
 * Runs SDK startup as a single Task. It sets the log level, starts context monitoring, hooks the
 * activity or application lifecycle, then builds storage, config, a server client, an event
 * manager and a service bootstrap, handing each to the owning SdkState through its access$
 * setters. Later steps read back what earlier steps handed over, through getters such as
 * access$31200, access$29500 and access$29800, so the order of the steps matters. The callbacks
 * created here keep this task so they can reach the same SdkState. Any throwable during setup is
 * reported and turned into an EXCEPTION_ON_INIT failure.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityLogLevel;

final class InitTask extends Task
{
    /**
     * Xored into every decoded char together with index times key; only its low 16 bits survive
     * the char cast.
     */
    private static long cipherKey = -1561155117715488928L;
    final SdkState outer;
    private String appKey;
    private ISAdQualityLogLevel logLevel;
    private String version;
    private Application application;
    private boolean isDebug;
    private Activity activity;
    /**
     * When true, run marks the component from access$29800 as restoring and takes the app key from
     * getConfig on access$29500 instead of the constructor value.
     */
    private boolean restore;

    InitTask(SdkState o, String appKeyArg, ISAdQualityLogLevel logLevelArg, String versionArg, Application contextArg,
             boolean isDebugArg, Activity activityArg, boolean restore) {
        outer = o;
        appKey = appKeyArg;
        logLevel = logLevelArg;
        version = versionArg;
        application = contextArg;
        isDebug = isDebugArg;
        activity = activityArg;
        this.restore = restore;
    }

    /**
     * Sets up the SDK components; any failure is reported as an init error.
     */
    @Override
    public final void run() {
        try {
            // Copied to a local so the restore path can replace it without changing the field.
            String appKey = this.appKey;
            SdkState.access$30600(outer, logLevel);
            // Color.alpha(0) and getPackedPositionType(0L) are both 0, so the tag key is 58511 and
            // the prefix key is 2647.
            Logger.logInfo(decrypt("", 58511 - Color.alpha(0)).intern(), decrypt("", ExpandableListView.getPackedPositionType(0L) + 2647).intern() + version);
            ContextMonitor.getInstance(application.getApplicationContext()).start();
            SdkState.access$31400(outer, isDebug);
            if (isDebug) {
                // The keys depend on signs: a positive global action key timeout gives 58511, and
                // a minimum volume of 0.0 gives 18691.
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                String debugTag = decrypt("", 58512 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern();
                float minVolume = AudioTrack.getMinVolume();
                Logger.logDebug(debugTag, decrypt("", 18691 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern());
            }
            try {
                // Probes whether a class can be loaded. Any failure is ignored and startup
                // continues.
                Class.forName(decrypt("", Color.blue(0) + 52121).intern());
            } catch (Throwable t) {}
            // A supplied activity is bound directly; without one, the hook attaches to the
            // Application.
            if (activity != null) {
                LifecycleHook.bind(activity);
            } else {
                LifecycleHook.bindApp(application);
            }
            SdkState.access$29800(outer).setVersion(version);
            Context appContext = application.getApplicationContext();
            SdkState.access$31100(outer, appContext);
            SdkState.access$31300(outer, new ConfigStore(appContext));
            // The storage name is read through access$31200 after the ConfigStore has been created
            // and handed over on the line above.
            SdkState.access$29900(outer, new AsyncStorage(appContext, SdkState.access$31200(outer).getStorageName(), new String(new char[]{})));
            SdkConfig.getInstance().init(appContext, SdkState.access$30800(outer), SdkState.access$31200(outer), new ErrorListener(this), SdkState.access$29700(outer));
            SdkState.access$30200(outer, new ServerClient(appContext, SdkState.access$30800(outer), SdkState.access$31200(outer).getServerUrl()));
            // The loaded id is shared by StartupChecker, EventManager and ServiceBootstrap.
            String appKeySha1 = AppIdProvider.load(appContext);
            SdkConfig.getInstance().scheduleCheck(new StartupChecker(this, appKeySha1));
            SdkConfig.getInstance().start(SdkState.access$29600(outer));
            SdkState.access$30900(outer, appContext);
            // Whether an activity was supplied is passed as a flag here and again to access$31000
            // below.
            SdkState.access$30700(outer, new EventManager(appContext, SdkState.access$29800(outer), SdkState.access$31200(outer), activity != null, appKeySha1));
            if (restore) {
                SdkState.access$29800(outer).setRestore(restore);
                // On restore, the key later given to access$31000 is this stored value, not the
                // caller's appKey.
                appKey = SdkState.access$29500(outer).getConfig();
            }

            if (outer.shouldReportEvents()) {
                SdkState.access$29500(outer).addEventReceiver(new InitEventReceiver(this));
            }
            // When storage completes, ReadyCallback calls access$30300, the same call
            // StartupChecker makes when verification fails.
            SdkState.access$29500(outer).addDoneCallback(new ReadyCallback(this));
            ViewCallbacks vc = new ViewCallbacks();
            SdkState.access$30100(outer, new ServiceBootstrap(appContext,
                    SdkState.access$29600(outer), SdkState.access$29500(outer),
                    appKeySha1,
                    vc,
                    new InitListener(this)));
            SdkState.access$28700(outer).setAdListener(new AdEventForwarder(this));
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            Logger.logVerbose(decrypt("", (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 58511).intern(), decrypt("", View.combineMeasuredStates(0, 0) + 30491).intern() + SdkState.access$31200(outer).getVersion());
            // The activity is preferred as the context when present, and the boolean tells the
            // callee which kind it received.
            SdkState.access$31000(outer, (activity != null) ? activity : appContext, appKey,
                    activity != null);
            SdkState.access$30400(outer, appContext);
            SdkState.access$28800(outer);
            SdkState.access$29100(outer);
        } catch (Throwable e) {
            // One decoded message is both reported with the throwable and passed as the
            // init-failure text, so both carry the same wording.
            String errorMessage = decrypt("", 9311 - TextUtils.getTrimmedLength("")).intern();
            ErrorReporter.report(decrypt("", ImageFormat.getBitsPerPixel(0) + 58512).intern(), errorMessage, e, true, false, true);
            SdkState.access$30500(outer, ISAdQualityInitError.EXCEPTION_ON_INIT, errorMessage);
        }
    }

    // Decodes an obfuscated string by xor with its position and a key.
    private static String decrypt(String encrypted, int key) {
        char[] chars = encrypted != null ? encrypted.toCharArray() : null;
        String result;
        // XorState's key and index are static, so the lock keeps concurrent decodes from
        // overwriting each other. The input must be non-null.
        synchronized (XorState.lock) {
            XorState.key = key;
            char[] decoded = new char[chars.length];
            XorState.index = 0;
            while (XorState.index < chars.length) {
                decoded[XorState.index] = (char) (int) (chars[XorState.index] ^ XorState.index * XorState.key ^ cipherKey);
                XorState.index++;
            }
            result = new String(decoded);
        }
        return result;
    }
}
