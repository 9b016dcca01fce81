/*
 * Exposes classes and accessors of the AdKit ad SDK to a bridge layer built on AdapterBase.
 * findClass turns a class-name string into a Class object, and createHandlers maps command-name
 * strings to handlers that cast their list arguments and read one value from an AdKit object, such
 * as slot type, media metadata, URL or app title. The two inner forwarders wrap AdKit listeners:
 * every callback is first passed to the bridge's dispatch with an event name and its arguments,
 * then to the wrapped listener if there is one. All names are rebuilt at run time by decode or the
 * forwarders' own unscramble helpers, each of which locks shared static state while it runs. The
 * static counter fields are stepped by almost every method and are read only to choose between
 * branches.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.snap.adkit.adprovider.AdKitAdProvider;
import com.snap.adkit.adprovider.AdKitMediaResolver;
import com.snap.adkit.adprovider.AdKitViewReceiptStoreApi;
import com.snap.adkit.adregister.AdEndCardAffordance;
import com.snap.adkit.adregister.AdKitPreference;
import com.snap.adkit.adregister.AdRegisterer;
import com.snap.adkit.adsession.AdKitInteraction;
import com.snap.adkit.adsession.AdKitSession;
import com.snap.adkit.adsession.BannerInteraction;
import com.snap.adkit.adsession.BottomSnapInteraction;
import com.snap.adkit.adsource.AdKitSourceDataStore;
import com.snap.adkit.config.AdKitConfigurationProvider;
import com.snap.adkit.config.AdKitConstants;
import com.snap.adkit.config.AdKitTweakData;
import com.snap.adkit.dagger.AdKitApplication;
import com.snap.adkit.dagger.AdKitSessionComponent;
import com.snap.adkit.dagger.DaggerAdKitComponent;
import com.snap.adkit.external.AdKitAd;
import com.snap.adkit.external.AdKitMediaAssets;
import com.snap.adkit.external.AdKitSlotType;
import com.snap.adkit.external.AdMediaMetaData;
import com.snap.adkit.external.AppInstallMediaMetaData;
import com.snap.adkit.external.BOLTMediaSource;
import com.snap.adkit.external.BannerView;
import com.snap.adkit.external.BannerView_MembersInjector;
import com.snap.adkit.external.InterstitialAdsActivity;
import com.snap.adkit.external.InterstitialAdsActivity_MembersInjector;
import com.snap.adkit.external.MediaSource;
import com.snap.adkit.external.SnapAdEventListener;
import com.snap.adkit.external.SnapAdKit;
import com.snap.adkit.external.SnapAdKitEvent;
import com.snap.adkit.external.SnapAdKit_Factory;
import com.snap.adkit.external.SnapAdSize;
import com.snap.adkit.external.ThreeVMediaMetaData;
import com.snap.adkit.external.WebViewMediaMetaData;
import com.snap.adkit.external.ZIPMediaSource;
import com.snap.adkit.mediadownloader.AdKitMediaSourceFactory;
import com.snap.adkit.playback.AdPlayback;
import com.snap.adkit.playback.AdPlaybackModel;
import com.snap.adkit.playback.PlayerEventListener;
import com.snap.adkit.player.AdKitPlayer;
import com.snap.adkit.player.AppInstallAdPlayer;
import com.snap.adkit.player.ThreeVAdPlayer;
import com.snap.adkit.player.WebViewAdPlayer;
import com.snap.adkit.presenter.BannerPresenter;
import com.snap.adkit.presenter.BannerPresenterImpl;
import com.snap.adkit.repository.AdKitRepository;
import com.snap.adkit.ui.URLBar;
import com.snap.adkit.ui.WebPageView;
import com.snap.openview.viewgroup.OpenLayout;
import com.snapchat.kit.sdk.playback.api.models.NavigateDirection;
import com.snapchat.kit.sdk.playback.api.models.PlaybackPageModel;
import com.snapchat.kit.sdk.playback.api.ui.MediaErrorListener;
import com.snapchat.kit.sdk.playback.api.ui.MediaState;
import com.snapchat.kit.sdk.playback.api.ui.MediaStateListener;
import com.snapchat.kit.sdk.playback.api.ui.PageEventListener;
import com.snapchat.kit.sdk.playback.api.ui.PageEventTrigger;
import com.snapchat.kit.sdk.playback.api.ui.PlaybackCorePlayerEventListener;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final bridge subclass: AdapterBase is expected to call getName, findClass and createHandlers,
 * and the handlers and forwarders here call back into the base class only through getRegistry and
 * dispatch.
 */
public final class AdKitJsBridge extends AdapterBase {
    // Counters stepped on every call
    private static int advancementValue;
    /**
     * Both counters start at 0 and 1, and every update has the form counter = (other counter +
     * small constant) % 128 on a non-negative sum, so both stay in 0..127. They are static and
     * shared by all instances, and the AdKit values returned never depend on them.
     */
    private static int advancementCounter = 1;
    // Character table and key used by decode
    private static char[] encodedChars;
    /**
     * Key multiplied by the character position inside decode; only the low 16 bits of each XOR
     * survive the cast back to char.
     */
    private static long xorKey;

    static {
        // Fills the 1537-entry table once when the class loads. asCharBuffer reads the bytes as
        // big-endian 16-bit units, so 3074 bytes are needed for the get call to succeed. Any
        // failure, including the checked exception getBytes(String) can raise, is rethrown
        // unchecked through sneakyThrow, so class initialization fails instead of leaving
        // encodedChars null.
        try {
            char[] chars = new char[1537];
            ByteBuffer.wrap(""
                    .getBytes("")).asCharBuffer().get(chars, 0, 1537);
            encodedChars = chars;
            xorKey = 1019652598391992895L;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Handler entry point that returns the ad's media metadata from getMediaMetaData; the counter
     * update around it does not change the result.
     */
    static AdMediaMetaData callGetMediaMetaData(AdKitAd ad) {
        // Adds 67 to advancementValue and stores it modulo 128 in advancementCounter; for example
        // a value of 10 gives 77, which is odd, so marker becomes 95.
        int step = advancementValue + 67;
        advancementCounter = step % 128;
        int marker = step % 2 == 0 ? 42 : 95;
        AdMediaMetaData data = getMediaMetaData(ad);
        if (marker == 42) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return data;
    }

    /**
     * Returns the process-wide SnapAdKit instance; both branches fetch it the same way through
     * getSnapAdKit.
     */
    static SnapAdKit callGetSnapAdKit() {
        int step = advancementCounter + 115;
        advancementValue = step % 128;
        SnapAdKit kit;
        if ((step % 2 != 0 ? 0 : 1) != 0) {
            kit = getSnapAdKit();
        } else {
            kit = getSnapAdKit();
            try {
                int quotient = 96 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Second counter step after the lookup; with advancementCounter at 20 the sum 25 is stored
        // as 25.
        int step2 = advancementCounter + 5;
        advancementValue = step2 % 128;
        int parity2 = step2 % 2;
        return kit;
    }

    /**
     * Returns the media assets of the given metadata typed as Object so the handler can hand them
     * back unchanged.
     */
    static Object callGetAssets(AdMediaMetaData data) {
        int step = advancementCounter + 71;
        advancementValue = step % 128;
        int parity = step % 2;
        Object assets = getAssets(data);
        // Steps advancementCounter from the value just written to advancementValue, so the two
        // updates are chained: 71 then 87 added in turn.
        int step2 = advancementValue + 87;
        advancementCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 4 : 82) != 82) {
            try {
                int length = ((Object[]) null).length;
                return assets;
            } catch (Throwable e) {
                throw e;
            }
        }
        return assets;
    }

    /**
     * Returns the publisher slot id held in the tweak data; a null data argument fails inside
     * getPublisherSlotId on the accessor call.
     */
    static String callGetPublisherSlotId(AdKitTweakData data) {
        int step = advancementCounter + 97;
        advancementValue = step % 128;
        int marker = step % 2 != 0 ? 1 : 0;
        String slotId = getPublisherSlotId(data);
        if (marker == 1) {
            try {
                ((AdKitJsBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return slotId;
    }

    /**
     * Returns the package id of an app-install ad's metadata, read through getPackageId.
     */
    static String callGetPackageId(AppInstallMediaMetaData data) {
        int step = advancementValue + 49;
        advancementCounter = step % 128;
        int marker = step % 2 == 0 ? 92 : 70;
        String packageId = getPackageId(data);
        if (marker != 70) {
            try {
                ((AdKitJsBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        return packageId;
    }

    /**
     * Static entry point that lets the anonymous handler reach the private instance method; the
     * bridge passed in becomes the owner of the new forwarder.
     */
    static PlaybackEventForwarder callWrapPlaybackListener(AdKitJsBridge bridge,
            PlaybackCorePlayerEventListener listener, CommandParams params) {
        int step = advancementCounter + 51;
        advancementValue = step % 128;
        int parity = step % 2;
        PlaybackEventForwarder forwarder = bridge.wrapPlaybackListener(listener, params);
        int step2 = advancementValue + 3;
        advancementCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 0) {
            return forwarder;
        }
        try {
            int length = ((Object[]) null).length;
            return forwarder;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Creates a SnapAdEventForwarder bound to the given bridge, wrapping the listener and carrying
     * the command parameters on to later dispatch calls.
     */
    static SnapAdEventForwarder callWrapSnapListener(AdKitJsBridge bridge, SnapAdEventListener listener,
            CommandParams params) {
        int step = advancementCounter + 55;
        advancementValue = step % 128;
        int parity = step % 2;
        SnapAdEventForwarder forwarder = bridge.wrapSnapListener(listener, params);
        // This update reads advancementCounter again, not the freshly written advancementValue, so
        // it depends only on the counter's value before the call.
        int step2 = advancementCounter + 67;
        advancementValue = step2 % 128;
        int parity2 = step2 % 2;
        return forwarder;
    }

    /**
     * Returns the slot type recorded in the tweak data; the value can later be turned into a name
     * by callGetSlotTypeName.
     */
    static AdKitSlotType callGetSlotType(AdKitTweakData data) {
        int step = advancementCounter + 29;
        advancementValue = step % 128;
        int parity = step % 2;
        AdKitSlotType type = getSlotType(data);
        int step2 = advancementValue + 99;
        advancementCounter = step2 % 128;
        int parity2 = step2 % 2;
        return type;
    }

    /**
     * Returns the AdPlayback object owned by the given player, fetched through getPlayback.
     */
    static AdPlayback callGetPlayback(AdKitPlayer player) {
        int step = advancementValue + 35;
        advancementCounter = step % 128;
        int parity = step % 2;
        AdPlayback playback = getPlayback(player);
        int step2 = advancementCounter + 79;
        advancementValue = step2 % 128;
        if ((step2 % 2 != 0 ? 48 : 88) != 48) {
            return playback;
        }
        try {
            ((AdKitJsBridge) null).superHashCode();
            return playback;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns the app title from app-install metadata through getAppTitle.
     */
    static String callGetAppTitle(AppInstallMediaMetaData data) {
        int step = advancementCounter + 11;
        advancementValue = step % 128;
        int marker = step % 2 != 0 ? 43 : 6;
        String appTitle = getAppTitle(data);
        if (marker == 43) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return appTitle;
    }

    /**
     * Returns the headline message of web-view ad metadata; it reads getBrandHeadlineMsg on the
     * WebViewMediaMetaData type.
     */
    static String callGetWebHeadlineMsg(WebViewMediaMetaData data) {
        int step = advancementValue + 115;
        advancementCounter = step % 128;
        int marker = step % 2 == 0 ? 64 : 81;
        String headline = getWebHeadlineMsg(data);
        if (marker == 64) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return headline;
    }

    /**
     * Converts a slot type to its name string through getSlotTypeName; a null or unlisted type
     * comes back as null.
     */
    static String callGetSlotTypeName(AdKitSlotType type) {
        int step = advancementValue + 53;
        advancementCounter = step % 128;
        int parity = step % 2;
        String name = getSlotTypeName(type);
        int step2 = advancementValue + 77;
        advancementCounter = step2 % 128;
        int parity2 = step2 % 2;
        return name;
    }

    /**
     * Returns the brand name from web-view metadata; the two counter steps before and after the
     * read leave the value untouched.
     */
    static String callGetBrandName(WebViewMediaMetaData data) {
        int step = advancementValue + 59;
        advancementCounter = step % 128;
        int marker = step % 2 == 0 ? 54 : 34;
        int zero = 0;
        String brandName = getBrandName(data);
        if (marker != 34) {
            try {
                int quotient = 48 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        // Steps the counter from advancementValue plus 77; with advancementValue at 40 the result
        // is 117.
        int step2 = advancementValue + 77;
        advancementCounter = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : zero) != 1) {
            try {
                ((AdKitJsBridge) null).superHashCode();
                return brandName;
            } catch (Throwable e) {
                throw e;
            }
        }
        return brandName;
    }

    /**
     * Registers the listener on the SnapAdKit instance; the handler for this command returns null
     * because nothing is produced.
     */
    static void callSetupListener(SnapAdKit kit, SnapAdEventListener listener) {
        int step = advancementCounter + 59;
        advancementValue = step % 128;
        int parity = step % 2;
        setupListener(kit, listener);
        int step2 = advancementValue + 51;
        advancementCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 0 : 1) != 0) {
            return;
        }
        try {
            ((AdKitJsBridge) null).superHashCode();
            return;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Returns whether the tweak data asks for a rewarded video ad to be loaded, read through
     * isLoadRewardedVideoAd.
     */
    static boolean callIsLoadRewardedVideoAd(AdKitTweakData data) {
        int step = advancementCounter + 59;
        advancementValue = step % 128;
        int parity = step % 2;
        boolean load = isLoadRewardedVideoAd(data);
        int step2 = advancementCounter + 31;
        advancementValue = step2 % 128;
        if ((step2 % 2 != 0 ? 1 : 0) != 0) {
            try {
                int length = ((Object[]) null).length;
                return load;
            } catch (Throwable e) {
                throw e;
            }
        }
        return load;
    }

    /**
     * Returns the brand headline message of app-install metadata through getAppBrandHeadlineMsg.
     */
    static String callGetAppBrandHeadlineMsg(AppInstallMediaMetaData data) {
        int step = advancementValue + 73;
        advancementCounter = step % 128;
        int marker = step % 2 == 0 ? 1 : 0;
        String headline = getAppBrandHeadlineMsg(data);
        if (marker == 1) {
            try {
                int quotient = 72 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = advancementValue + 111;
        advancementCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 46 : 2) != 2) {
            try {
                int length = ((Object[]) null).length;
                return headline;
            } catch (Throwable e) {
                throw e;
            }
        }
        return headline;
    }

    /**
     * Returns the URL held in web-view metadata through getUrl.
     */
    static String callGetUrl(WebViewMediaMetaData data) {
        int step = advancementCounter + 59;
        advancementValue = step % 128;
        int parity = step % 2;
        String url = getUrl(data);
        int step2 = advancementCounter + 3;
        advancementValue = step2 % 128;
        int parity2 = step2 % 2;
        return url;
    }

    /**
     * Passes the string and context straight to AdapterBase; no fields of this class are set here.
     */
    public AdKitJsBridge(String str, AdContext adContext) {
        super(str, adContext);
    }

    /**
     * Returns the bridge name by resolving a decoded key against AdKitConstants through the
     * registry from AdapterBase.
     */
    @Override
    public final String getName() {
        int step = advancementValue + 79;
        advancementCounter = step % 128;
        // Chooses between two decode argument sets by the parity of advancementValue plus 79; for
        // example a counter of 0 gives 79, which is odd, so the second resolve call is used. Both
        // arguments are computed from platform calls when the method runs.
        String name = (step % 2 == 0 ? 0 : 1) != 1
                ? getRegistry()
                .resolve(AdKitConstants.class,
                decode(TextUtils.lastIndexOf("", 'h', 1) + 55, (char) (ViewConfiguration.getKeyRepeatDelay() >>> 42),
                73 << AndroidCharacter.getMirror('%')).intern())
                : getRegistry()
                .resolve(AdKitConstants.class,
                decode(TextUtils.lastIndexOf("", '0', 0) + 13, (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                48 - AndroidCharacter.getMirror('0')).intern());
        // Counter step after the lookup; it does not affect the returned name.
        int step2 = advancementCounter + 45;
        advancementValue = step2 % 128;
        int parity2 = step2 % 2;
        return name;
    }

    // Maps a class name to the matching class, or null when unknown
    @Override
    final Class findClass(String name) {
        // The hash narrows the name to at most one case; the equals test inside that case then
        // confirms the match, since two different strings can share a hash code.
        int hashCode = name.hashCode();
        int fallback = 24;
        int zero = 0;
        int index;
        // A match leaves this labeled block with break lookup and keeps its index; a plain break
        // only leaves the inner switch, so execution reaches the index = -1 assignment below.
        lookup: {
            switch (hashCode) {
                // Every case follows one pattern: decode the expected name, intern it, compare it
                // with the input and, if equal, record the index for the second switch.
                case -2126688259:
                    if (name.equals(decode((ViewConfiguration.getScrollBarSize() >> 8) + 15,
                            (char) TextUtils.indexOf("", "", 0), 810 - MotionEvent.axisFromString("")).intern())) {
                        index = 44;
                        break lookup;
                    }
                    break;
                case -2109817014:
                    {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        if (name.equals(decode(16 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1),
                                304 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                            index = 14;
                            break lookup;
                        }
                        break;
                    }
                case -2096164375:
                    if (name.equals(decode(View.getDefaultSize(0, 0) + 9,
                            (char) (62301 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            ExpandableListView.getPackedPositionType(0L) + 240).intern())) {
                        index = 9;
                        break lookup;
                    }
                    break;
                case -2073569779:
                    // The ternary picks 78 on a match and the fallback 24 otherwise, so comparing
                    // with 78 is the same as testing equals directly.
                    if ((name.equals(decode(ExpandableListView.getPackedPositionGroup(0L) + 16,
                            (char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 8801),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 982).intern()) ? 78 : fallback) != 78) {
                        break;
                    }
                    index = 54;
                    break lookup;
                case -1802285260:
                    if (name.equals(decode(TextUtils.getTrimmedLength("") + 26,
                            (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            462 - ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                        index = 23;
                        break lookup;
                    }
                    break;
                case -1783430076:
                    {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        if (name.equals(decode(6 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                                (char) ((android.os.Process.myPid() >> 22) + 58890), Color.alpha(0) + 1025).intern())) {
                            // Counter step taken only on this match; it does not change the chosen
                            // index 57.
                            int step = advancementCounter + 49;
                            advancementValue = step % 128;
                            int parity = step % 2;
                            index = 57;
                            break lookup;
                        }
                        break;
                    }
                case -1731226317:
                    {
                        int count = 30 - ImageFormat.getBitsPerPixel(0);
                        char seed = (char) TextUtils.indexOf("", "", 0, 0);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        if (name.equals(decode(count, seed,
                                (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 871).intern())) {
                            index = 48;
                            break lookup;
                        }
                        break;
                    }
                case -1684464679:
                    if (name.equals(decode(24 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                            (char) View.MeasureSpec.getMode(0), Color.red(0) + 581).intern())) {
                        index = 30;
                        break lookup;
                    }
                    break;
                case -1677512771:
                    if (name.equals(decode(16 - TextUtils.indexOf("", "", 0),
                            (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            TextUtils.indexOf("", '0', 0) + 136).intern())) {
                        index = 4;
                        break lookup;
                    }
                    break;
                case -1425534770:
                    if (name.equals(decode(TextUtils.indexOf("", "", 0, 0) + 15,
                            (char) (45697 - View.combineMeasuredStates(0, 0)), TextUtils.getTrimmedLength("") + 521)
                            .intern())) {
                        index = 26;
                        break lookup;
                    }
                    break;
                case -1387661185:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        int count = (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 15;
                        char seed = (char) (-1 - TextUtils.indexOf("", '0', 0, 0));
                        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (name.equals(decode(count, seed,
                                (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1) + 604)
                                .intern())) {
                            index = 31;
                            break lookup;
                        }
                        break;
                    }
                case -1367858988:
                    if (name.equals(decode(20 - Color.argb(0, 0, 0, 0), (char) (TextUtils.getTrimmedLength("") + 36652),
                            Color.rgb(0, 0, 0) + 16777622).intern())) {
                        // Both branches set index 20, so the parity test here never alters the
                        // class returned.
                        int step = advancementCounter + 101;
                        advancementValue = step % 128;
                        if (step % 2 != 0) {
                            index = 20;
                            break lookup;
                        }
                        index = 20;
                        break lookup;
                    }
                    break;
                case -1261496803:
                    if (name.equals(decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 21,
                            (char) (3625 - TextUtils.getOffsetBefore("", 0)), 660 - TextUtils.indexOf("", "", 0))
                            .intern())) {
                        int step = advancementValue + 33;
                        advancementCounter = step % 128;
                        int parity = step % 2;
                        index = 35;
                        break lookup;
                    }
                    break;
                case -1169195042:
                    if ((name.equals(decode(TextUtils.getCapsMode("", 0, 0) + 23,
                            (char) ExpandableListView.getPackedPositionType(0L),
                            700 - (byte) KeyEvent.getModifierMetaStateMask()).intern()) ? 37 : 69) != 37) {
                        break;
                    }
                    index = 37;
                    break lookup;
                case -1085070881:
                    if (name.equals(decode(17 - Color.green(0), (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                            965 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                        index = 53;
                        break lookup;
                    }
                    break;
                case -896212616:
                    {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int count = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17;
                        char seed = (char) (18619 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                        float minVolume = AudioTrack.getMinVolume();
                        if (name.equals(decode(count, seed, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 920).intern())) {
                            index = 50;
                            break lookup;
                        }
                        break;
                    }
                case -853548972:
                    if (name.equals(decode(11 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 33682),
                            768 - KeyEvent.normalizeMetaState(0)).intern())) {
                        index = 41;
                        break lookup;
                    }
                    break;
                case -833893477:
                    if (name.equals(decode(View.MeasureSpec.getMode(0) + 19,
                            (char) (64292 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                            353 - KeyEvent.keyCodeFromString("")).intern())) {
                        index = 17;
                        break lookup;
                    }
                    break;
                case -794378402:
                    {
                        int count = View.MeasureSpec.getSize(0) + 18;
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if ((name.equals(decode(count, (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1),
                                ExpandableListView.getPackedPositionType(0L) + 779).intern()) ? 77 : 23) != 23) {
                            index = 42;
                            break lookup;
                        }
                        break;
                    }
                case -556347570:
                    {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (name.equals(decode((complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 10,
                                (char) (34292 - TextUtils.indexOf("", '0', 0, 0)),
                                638 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                            index = 33;
                            break lookup;
                        }
                        break;
                    }
                case -536992407:
                    if ((name.equals(decode(20 - TextUtils.getCapsMode("", 0, 0),
                            (char) (17296 - (android.os.Process.myPid() >> 22)), 680 - TextUtils.lastIndexOf("", '0'))
                            .intern()) ? 52 : 41) != 41) {
                        index = 36;
                        break lookup;
                    }
                    break;
                case -421170436:
                    if (name.equals(decode(14 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                            (char) (4191 - KeyEvent.getDeadChar(0, 0)),
                            (ViewConfiguration.getLongPressTimeout() >> 16) + 121).intern())) {
                        index = 3;
                        break lookup;
                    }
                    break;
                case -372732115:
                    {
                        int count = 9 - android.os.Process.getGidForName("");
                        char seed = (char) View.resolveSize(0, 0);
                        float minVolume = AudioTrack.getMinVolume();
                        if ((name.equals(decode(count, seed, 955 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())
                                ? 1 : zero) != 1) {
                            break;
                        }
                        index = 52;
                        break lookup;
                    }
                case -201689816:
                    if (name.equals(decode(11 - (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (char) View.combineMeasuredStates(0, 0),
                            (ViewConfiguration.getKeyRepeatDelay() >> 16) + 860).intern())) {
                        index = 47;
                        break lookup;
                    }
                    break;
                case -201085129:
                    if (name.equals(decode(18 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                            (char) (KeyEvent.keyCodeFromString("") + 49723),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 563).intern())) {
                        index = 29;
                        break lookup;
                    }
                    break;
                case -166923364:
                    if (name.equals(decode(KeyEvent.normalizeMetaState(0) + 14, (char) KeyEvent.getDeadChar(0, 0),
                            View.resolveSizeAndState(0, 0, 0) + 797).intern())) {
                        index = 43;
                        break lookup;
                    }
                    break;
                case -13086977:
                    {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        if (name.equals(decode(18 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 4419),
                                937 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                            int step = advancementValue + 19;
                            advancementCounter = step % 128;
                            int parity = step % 2;
                            index = 51;
                            break lookup;
                        }
                        break;
                    }
                case 638213:
                    {
                        int count = 33 - Color.red(0);
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if (name.equals(decode(count,
                                (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                                1053 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                            index = 59;
                            break lookup;
                        }
                        break;
                    }
                case 52344163:
                    if (name.equals(decode(13 - MotionEvent.axisFromString(""),
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                            488 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                        index = 24;
                        break lookup;
                    }
                    break;
                case 53459531:
                    {
                        int count = 15 - View.getDefaultSize(0, 0);
                        char seed = (char) (34250 - TextUtils.indexOf("", '0', 0));
                        float complexToFloat = TypedValue.complexToFloat(0);
                        if (name.equals(decode(count, seed, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 734)
                                .intern())) {
                            index = 39;
                            break lookup;
                        }
                        break;
                    }
                case 209813236:
                    if (name.equals(decode((ViewConfiguration.getScrollBarSize() >> 8) + 16,
                            (char) (40733 - (ViewConfiguration.getTouchSlop() >> 8)), 273 - Color.green(0)).intern())) {
                        index = 12;
                        break lookup;
                    }
                    break;
                case 238711447:
                    if (name.equals(decode((ViewConfiguration.getKeyRepeatDelay() >> 16) + 19,
                            (char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                            (ViewConfiguration.getTapTimeout() >> 16) + 502).intern())) {
                        int step = advancementValue + 13;
                        advancementCounter = step % 128;
                        int parity = step % 2;
                        index = 25;
                        break lookup;
                    }
                    break;
                case 315977966:
                    {
                        int count = 17 - TextUtils.getOffsetBefore("", 0);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (name.equals(decode(count, (char) (1 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                998 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
                            index = 55;
                            break lookup;
                        }
                        break;
                    }
                case 493617942:
                    if (name.equals(decode(TextUtils.indexOf("", '0', 0, 0) + 8,
                            (char) (ExpandableListView.getPackedPositionGroup(0L) + 21245),
                            266 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                        index = 11;
                        break lookup;
                    }
                    break;
                case 532059322:
                    {
                        int count = 21 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                        float length = PointF.length(0.0F, 0.0F);
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (name.equals(decode(count, (char) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 425)
                                .intern())) {
                            index = 21;
                            break lookup;
                        }
                        break;
                    }
                case 568679262:
                    if ((name.equals(decode((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14,
                            (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                            (ViewConfiguration.getTouchSlop() >> 8) + 392).intern()) ? 1 : 0) != 0) {
                        index = 19;
                        break lookup;
                    }
                    break;
                case 617466675:
                    if (name.equals(decode(TextUtils.getTrimmedLength("") + 12,
                            (char) (TextUtils.getCapsMode("", 0, 0) + 36335), TextUtils.getCapsMode("", 0, 0) + 536)
                            .intern())) {
                        index = 27;
                        break lookup;
                    }
                    break;
                case 802159391:
                    {
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long packedPositionForGroup1 = ExpandableListView.getPackedPositionForGroup(0);
                        if ((name.equals(decode(26 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                (char) (packedPositionForGroup1 < 0L ? -1 : packedPositionForGroup1 == 0L ? 0 : 1),
                                195 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern()) ? 1 : 0) != 0) {
                            int step = advancementCounter + 117;
                            advancementValue = step % 128;
                            int parity = step % 2;
                            index = 7;
                            break lookup;
                        }
                        break;
                    }
                case 812288148:
                    {
                        float minVolume = AudioTrack.getMinVolume();
                        if (name.equals(decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 17,
                                (char) (KeyEvent.keyCodeFromString("") + 32082),
                                249 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern())) {
                            index = 10;
                            break lookup;
                        }
                        break;
                    }
                case 819383394:
                    if ((name.equals(decode(33 - TextUtils.indexOf("", '0', 0, 0),
                            (char) (15798 - TextUtils.indexOf("", '0')), 161 - View.resolveSize(0, 0)).intern()) ? 52
                            : 69) != 52) {
                        break;
                    }
                    index = 6;
                    break lookup;
                case 961844241:
                    if (name.equals(decode(Color.blue(0) + 10, (char) (TextUtils.indexOf("", '0', 0, 0) + 52376),
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 151).intern())) {
                        index = 5;
                        break lookup;
                    }
                    break;
                case 983488578:
                    {
                        int count = 47 - (ViewConfiguration.getEdgeSlop() >> 16);
                        char seed = (char) (23876 - Color.argb(0, 0, 0, 0));
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (name.equals(decode(count, seed, 36 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))
                                .intern())) {
                            // Parity picks index 0 or 1, and the second switch maps both to
                            // InterstitialAdsActivity, so the result is the same either way.
                            int step = advancementValue + 7;
                            advancementCounter = step % 128;
                            if (step % 2 == 0) {
                                index = 0;
                                break lookup;
                            }
                            index = 1;
                            break lookup;
                        }
                        break;
                    }
                case 1072184065:
                    {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int count = 18 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                        char seed = (char) ExpandableListView.getPackedPositionGroup(0L);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        if (name.equals(decode(count, seed, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 901)
                                .intern())) {
                            index = 49;
                            break lookup;
                        }
                        break;
                    }
                case 1144294352:
                    if (name.equals(decode(View.resolveSizeAndState(0, 0, 0) + 15,
                            (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7486),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 290).intern())) {
                        int step = advancementCounter + 19;
                        advancementValue = step % 128;
                        int parity = step % 2;
                        index = 13;
                        break lookup;
                    }
                    break;
                case 1167652647:
                    {
                        int count = View.MeasureSpec.makeMeasureSpec(0, 0) + 15;
                        char seed = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 31129);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if ((name.equals(decode(count, seed, 549 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())
                                ? 95 : 22) != 22) {
                            index = 28;
                            break lookup;
                        }
                        break;
                    }
                case 1170621222:
                    if (name.equals(decode((ViewConfiguration.getFadingEdgeLength() >> 16) + 17, (char) Color.alpha(0),
                            View.combineMeasuredStates(0, 0) + 621).intern())) {
                        index = 32;
                        break lookup;
                    }
                    break;
                case 1326182655:
                    if (name.equals(decode(10 - android.os.Process.getGidForName(""),
                            (char) (View.MeasureSpec.getMode(0) + 17455), 367 - AndroidCharacter.getMirror('0'))
                            .intern())) {
                        index = 15;
                        break lookup;
                    }
                    break;
                case 1370090684:
                    {
                        int count = 15 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        char seed = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 25653);
                        float maxVolume = AudioTrack.getMaxVolume();
                        if (name.equals(decode(count, seed, 827 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                            index = 45;
                            break lookup;
                        }
                        break;
                    }
                case 1407349515:
                    {
                        float minVolume = AudioTrack.getMinVolume();
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (name.equals(decode((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13,
                                (char) ((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                + 10423), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1085).intern())) {
                            index = 60;
                            break lookup;
                        }
                        break;
                    }
                case 1483942803:
                    {
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (name.equals(decode(22 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1031).intern())) {
                            index = 58;
                            break lookup;
                        }
                        break;
                    }
                case 1565525244:
                    {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        int count = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18;
                        char seed = (char) (-16777216 - Color.rgb(0, 0, 0));
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        if (name.equals(decode(count, seed,
                                842 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1))
                                .intern())) {
                            index = 46;
                            break lookup;
                        }
                        break;
                    }
                case 1579485465:
                    {
                        int count = 22 - (byte) KeyEvent.getModifierMetaStateMask();
                        char seed = (char) (ViewConfiguration.getTouchSlop() >> 8);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (name.equals(decode(count, seed, 331 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1))
                                .intern())) {
                            index = 16;
                            break lookup;
                        }
                        break;
                    }
                case 1621796865:
                    {
                        int count = 39 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        char seed = (char) View.combineMeasuredStates(0, 0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        if (name.equals(decode(count, seed, 83 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                            index = 2;
                            break lookup;
                        }
                        break;
                    }
                case 1685783514:
                    if (name.equals(decode(-16777196 - Color.rgb(0, 0, 0),
                            (char) (15780 - (ViewConfiguration.getKeyRepeatDelay() >> 16)),
                            372 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                        index = 18;
                        break lookup;
                    }
                    break;
                case 1698516862:
                    {
                        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                        if (name.equals(decode((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                + 9, (char) View.resolveSize(0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 724).intern())) {
                            index = 38;
                            break lookup;
                        }
                        break;
                    }
                case 1788341123:
                    if (name.equals(decode(12 - (KeyEvent.getMaxKeyCode() >> 16),
                            (char) ExpandableListView.getPackedPositionGroup(0L), 648 - TextUtils.indexOf("", "", 0, 0))
                            .intern())) {
                        index = 34;
                        break lookup;
                    }
                    break;
                case 1939424499:
                    if (name.equals(decode((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 23,
                            (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 61094),
                            12 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                        int step = advancementCounter + 51;
                        advancementValue = step % 128;
                        int parity = step % 2;
                        // A second name also maps to index 0, so two different input strings
                        // resolve to InterstitialAdsActivity.
                        index = 0;
                        break lookup;
                    }
                    break;
                case 1985097533:
                    if ((name.equals(decode(TextUtils.getOffsetBefore("", 0) + 15,
                            (char) (TextUtils.lastIndexOf("", '0', 0) + 65095), TextUtils.indexOf("", '0', 0, 0) + 448)
                            .intern()) ? 39 : 95) != 95) {
                        index = 22;
                        break lookup;
                    }
                    break;
                case 2005087213:
                    if (name.equals(decode(View.resolveSize(0, 0) + 19, (char) (50836 - Gravity.getAbsoluteGravity(0, 0)),
                            749 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                        index = 40;
                        break lookup;
                    }
                    break;
                case 2122930369:
                    if (name.equals(decode(Gravity.getAbsoluteGravity(0, 0) + 19,
                            (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                            221 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                        index = 8;
                        break lookup;
                    }
                    break;
                case 2124319284:
                    {
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        if (name.equals(decode((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 9,
                                (char) (TextUtils.getCapsMode("", 0, 0) + 32081),
                                ExpandableListView.getPackedPositionGroup(0L) + 1015).intern())) {
                            index = 56;
                            break lookup;
                        }
                        break;
                    }
                // A hash that matches no case falls through to index -1 and therefore to a null
                // result.
                default:
                    break;
            }
            // Reached only when no case matched or the equals test failed; -1 hits the default of
            // the switch below.
            index = -1;
        }
        // Maps the index to a class literal; indices 0 and 1, and likewise 5 and 6, share a
        // target, and every index from 0 to 60 is listed.
        switch (index) {
            // Shared target for the two indices the InterstitialAdsActivity names produce.
            case 0:
            case 1:
                return InterstitialAdsActivity.class;
            case 2:
                return InterstitialAdsActivity_MembersInjector.class;
            case 3:
                return AdKitConstants.class;
            case 4:
                return AdKitApplication.class;
            // Two indices resolve to BannerView, so two names lead to the same class.
            case 5:
            case 6:
                return BannerView.class;
            case 7:
                return BannerView_MembersInjector.class;
            case 8:
                return SnapAdEventListener.class;
            case 9:
                return SnapAdKit.class;
            case 10:
                return SnapAdKit_Factory.class;
            case 11:
                return AdKitAd.class;
            case 12:
                return AdKitMediaAssets.class;
            case 13:
                return AdMediaMetaData.class;
            case 14:
                return BOLTMediaSource.class;
            case 15:
                return MediaSource.class;
            case 16:
                return AppInstallMediaMetaData.class;
            case 17:
                return ThreeVMediaMetaData.class;
            case 18:
                return WebViewMediaMetaData.class;
            case 19:
                return ZIPMediaSource.class;
            case 20:
                return DaggerAdKitComponent.class;
            case 21:
                return AdKitSessionComponent.class;
            case 22:
                return AdKitRepository.class;
            case 23:
                return AdKitConfigurationProvider.class;
            case 24:
                return AdKitTweakData.class;
            case 25:
                return AdEndCardAffordance.class;
            case 26:
                return AdKitPreference.class;
            case 27:
                return AdRegisterer.class;
            case 28:
                return AdKitAdProvider.class;
            case 29:
                return AdKitMediaResolver.class;
            case 30:
                return AdKitViewReceiptStoreApi.class;
            case 31:
                return AdKitInteraction.class;
            case 32:
                return BannerInteraction.class;
            case 33:
                return SnapAdSize.class;
            case 34:
                return AdKitSession.class;
            case 35:
                return BottomSnapInteraction.class;
            case 36:
                return AdKitSourceDataStore.class;
            case 37:
                return AdKitMediaSourceFactory.class;
            case 38:
                return AdPlayback.class;
            case 39:
                return AdPlaybackModel.class;
            case 40:
                return PlayerEventListener.class;
            case 41:
                return AdKitPlayer.class;
            case 42:
                return AppInstallAdPlayer.class;
            case 43:
                return ThreeVAdPlayer.class;
            case 44:
                return WebViewAdPlayer.class;
            case 45:
                return BannerPresenter.class;
            case 46:
                return BannerPresenterImpl.class;
            case 47:
                return WebPageView.class;
            case 48:
                return PlaybackCorePlayerEventListener.class;
            case 49:
                return MediaStateListener.class;
            case 50:
                return MediaErrorListener.class;
            case 51:
                return PageEventListener.class;
            case 52:
                return MediaState.class;
            case 53:
                return PlaybackPageModel.class;
            case 54:
                return PageEventTrigger.class;
            case 55:
                return NavigateDirection.class;
            case 56:
                return OpenLayout.class;
            case 57:
                return URLBar.class;
            case 58:
                return SnapAdEventForwarder.class;
            case 59:
                return PlaybackEventForwarder.class;
            // Slot type enum class; the counter step before returning leaves the result unchanged.
            case 60:
                {
                    Class<AdKitSlotType> slotTypeClass = AdKitSlotType.class;
                    int step = advancementValue + 121;
                    advancementCounter = step % 128;
                    int parity = step % 2;
                    return slotTypeClass;
                }
            // Unknown names give null, so callers must treat null as not found.
            default:
                return null;
        }
    }

    @Override
    final Map<String, HandlerFunction> createHandlers() {
        // Builds a new map on every call, keyed by interned command names produced by decode; if
        // two keys decoded to the same string, the later put would replace the earlier handler.
        Map<String, HandlerFunction> handlers = new HashMap<>();
        // Captures this bridge so the anonymous handlers can pass it to the static wrap helpers,
        // which need an instance to create inner forwarders.
        AdKitJsBridge self = this;
        // Each handler casts args.get(0) to the expected AdKit type; a wrong type throws
        // ClassCastException and an empty list throws IndexOutOfBoundsException from List.get.
        handlers.put(decode(27 - KeyEvent.getDeadChar(0, 0), (char) KeyEvent.normalizeMetaState(0),
                1098 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetPublisherSlotId((AdKitTweakData) args.get(0));
            }
        });
        handlers.put(decode(Color.green(0) + 31, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                1125 - (ViewConfiguration.getTouchSlop() >> 8)).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callIsLoadRewardedVideoAd((AdKitTweakData) args.get(0));
            }
        });
        handlers.put(decode(16 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                (char) (6979 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                TextUtils.lastIndexOf("", '0', 0) + 1157).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetPlayback((AdKitPlayer) args.get(0));
            }
        });
        // This handler ignores both args and params and returns the shared SnapAdKit instance.
        handlers.put(decode(KeyEvent.getDeadChar(0, 0) + 12, (char) ((KeyEvent.getMaxKeyCode() >> 16) + 32084),
                (byte) KeyEvent.getModifierMetaStateMask() + 1173).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetSnapAdKit();
            }
        });
        handlers.put(decode(23 - Color.blue(0), (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                1184 - ExpandableListView.getPackedPositionType(0L)).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetMediaMetaData((AdKitAd) args.get(0));
            }
        });
        handlers.put(decode(TextUtils.indexOf("", "", 0) + 22, (char) Color.argb(0, 0, 0, 0),
                1206 - MotionEvent.axisFromString("")).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetPackageId((AppInstallMediaMetaData) args.get(0));
            }
        });
        handlers.put(decode(21 - Color.alpha(0), (char) (46782 - View.resolveSize(0, 0)),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 1229).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetAppTitle((AppInstallMediaMetaData) args.get(0));
            }
        });
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        handlers.put(decode((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 28,
                (char) (android.os.Process.myPid() >> 22), 1250 - (ViewConfiguration.getFadingEdgeLength() >> 16))
                .intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetAppBrandHeadlineMsg((AppInstallMediaMetaData) args.get(0));
            }
        });
        handlers.put(decode((android.os.Process.myPid() >> 22) + 24, (char) (Color.green(0) + 54292),
                1279 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetBrandName((WebViewMediaMetaData) args.get(0));
            }
        });
        handlers.put(decode((KeyEvent.getMaxKeyCode() >> 16) + 18, (char) (40159 - (ViewConfiguration.getEdgeSlop() >> 16)),
                (ViewConfiguration.getLongPressTimeout() >> 16) + 1303).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetUrl((WebViewMediaMetaData) args.get(0));
            }
        });
        handlers.put(decode(31 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 1321).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetWebHeadlineMsg((WebViewMediaMetaData) args.get(0));
            }
        });
        handlers.put(decode((android.os.Process.myPid() >> 22) + 24, (char) (android.os.Process.myPid() >> 22),
                1352 - View.resolveSize(0, 0)).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetAssets((AdMediaMetaData) args.get(0));
            }
        });
        // Reads two arguments, the SnapAdKit at index 0 and the listener at index 1, and returns
        // null since registration has no result.
        handlers.put(decode(TextUtils.lastIndexOf("", '0', 0, 0) + 23,
                (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 27331), TextUtils.indexOf("", "") + 1376)
                .intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                AdKitJsBridge.callSetupListener((SnapAdKit) args.get(0), (SnapAdEventListener) args.get(1));
                return null;
            }
        });
        long globalActionKeyTimeout1 = ViewConfiguration.getGlobalActionKeyTimeout();
        // Uses the CommandParams of the current command so the forwarder can hand them back to
        // dispatch on each later event.
        handlers.put(decode(28 - (globalActionKeyTimeout1 < 0L ? -1 : globalActionKeyTimeout1 == 0L ? 0 : 1),
                (char) (TextUtils.indexOf("", '0', 0, 0) + 18303), 1397 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
                new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callWrapSnapListener(self, (SnapAdEventListener) args.get(0), params);
            }
        });
        int count = 39 - (ViewConfiguration.getEdgeSlop() >> 16);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        float minVolume = AudioTrack.getMinVolume();
        // Same pattern for player events: the returned forwarder is what gets registered in place
        // of the plain listener.
        handlers.put(decode(count, (char) (60793 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                1425 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callWrapPlaybackListener(self, (PlaybackCorePlayerEventListener) args.get(0), params);
            }
        });
        handlers.put(decode((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 25, (char) TextUtils.getOffsetAfter("", 0),
                1464 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetSlotType((AdKitTweakData) args.get(0));
            }
        });
        handlers.put(decode(ExpandableListView.getPackedPositionGroup(0L) + 22, (char) TextUtils.indexOf("", "", 0, 0),
                1488 - TextUtils.indexOf("", '0', 0, 0)).intern(), new HandlerFunction() {
            @Override
            public final Object handle(List<Object> args, CommandParams params) {
                return AdKitJsBridge.callGetSlotTypeName((AdKitSlotType) args.get(0));
            }
        });
        // Counter step after all handlers are stored; the map returned is not affected.
        int step = advancementCounter + 71;
        advancementValue = step % 128;
        int parity = step % 2;
        return handlers;
    }

    /**
     * Reads the publisher slot id accessor; the counter updates around it do not influence the
     * value.
     */
    private static String getPublisherSlotId(AdKitTweakData data) {
        int step = advancementValue + 53;
        advancementCounter = step % 128;
        int parity = step % 2;
        String publisherSlotId = data.getPublisherSlotId();
        int step2 = advancementValue + 87;
        advancementCounter = step2 % 128;
        int parity2 = step2 % 2;
        return publisherSlotId;
    }

    /**
     * Reads getLoadRewardedVideoAd from the tweak data and returns it as is.
     */
    private static boolean isLoadRewardedVideoAd(AdKitTweakData data) {
        int step = advancementValue + 25;
        advancementCounter = step % 128;
        int parity = step % 2;
        boolean loadRewardedVideoAd = data.getLoadRewardedVideoAd();
        int step2 = advancementCounter + 97;
        advancementValue = step2 % 128;
        if ((step2 % 2 != 0 ? 15 : 32) != 15) {
            return loadRewardedVideoAd;
        }
        try {
            int quotient = 83 / 0;
            return loadRewardedVideoAd;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Reads the slot type accessor; a null data argument throws NullPointerException at the call.
     */
    private static AdKitSlotType getSlotType(AdKitTweakData data) {
        int step = advancementCounter + 33;
        advancementValue = step % 128;
        int parity = step % 2;
        AdKitSlotType adKitSlotType = data.getAdKitSlotType();
        int step2 = advancementValue + 1;
        advancementCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 58 : 22) != 58) {
            return adKitSlotType;
        }
        try {
            int quotient = 43 / 0;
            return adKitSlotType;
        } catch (Throwable e) {
            throw e;
        }
    }

    /**
     * Tests REWARDED first, then INTERSTITIAL, then BANNER, returning a decoded name for each;
     * null or any other enum constant falls past all three tests and yields null.
     */
    private static String getSlotTypeName(AdKitSlotType type) {
        AdKitSlotType rewarded = AdKitSlotType.REWARDED;
        int one = 1;
        // The ternary yields 0 only for REWARDED, so the branch is taken exactly when type equals
        // REWARDED.
        if ((type == rewarded ? 0 : 1) != 1) {
            int step = advancementCounter + 15;
            advancementValue = step % 128;
            int parity = step % 2;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float maxVolume = AudioTrack.getMaxVolume();
            return decode((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 8,
                    (char) (53300 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                    (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1510).intern();
        }
        // Identity comparison is enough because enum constants are singletons; the name is decoded
        // before the counter step.
        if (type == AdKitSlotType.INTERSTITIAL) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            String name = decode((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 11,
                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                    1519 - (android.os.Process.myTid() >> 22)).intern();
            int step = advancementCounter + 89;
            advancementValue = step % 128;
            if ((step % 2 != 0 ? 57 : 98) != 98) {
                try {
                    int quotient = 4 / 0;
                    return name;
                } catch (Throwable e) {
                    throw e;
                }
            }
            return name;
        }
        // The ternary yields one only for BANNER, so this branch runs only for banner slots.
        if ((type != AdKitSlotType.BANNER ? 0 : one) != 0) {
            int step = advancementValue + 7;
            advancementCounter = step % 128;
            int count;
            char seed;
            int offset;
            // The parity of advancementValue plus 7 picks which decode arguments are built for the
            // banner name.
            if (step % 2 == 0) {
                count = 79 << Drawable.resolveOpacity(0, 0);
                seed = (char) (TextUtils.indexOf("", 'u', 0) * 42885);
                offset = 29876 >>> Color.green(0);
            } else {
                count = Drawable.resolveOpacity(0, 0) + 6;
                seed = (char) (42885 - TextUtils.indexOf("", '0', 0));
                offset = Color.green(0) + 1531;
            }
            return decode(count, seed, offset).intern();
        }
        // Reached for null or for any slot type other than the three tested above.
        return null;
    }

    /**
     * Fetches the SnapAdKit instance from the static AdKitApplication accessor; no instance state
     * is involved.
     */
    private static SnapAdKit getSnapAdKit() {
        int step = advancementValue + 13;
        advancementCounter = step % 128;
        int parity = step % 2;
        SnapAdKit snapAdKit = AdKitApplication.getSnapAdKit();
        int step2 = advancementCounter + 75;
        advancementValue = step2 % 128;
        int parity2 = step2 % 2;
        return snapAdKit;
    }

    /**
     * Asks the player for its AdPlayback; a null player throws NullPointerException here.
     */
    private static AdPlayback getPlayback(AdKitPlayer player) {
        int step = advancementValue + 47;
        advancementCounter = step % 128;
        int parity = step % 2;
        AdPlayback playback = player.getPlayback();
        int step2 = advancementValue + 75;
        advancementCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 5 : 44) != 44) {
            try {
                ((AdKitJsBridge) null).superHashCode();
                return playback;
            } catch (Throwable e) {
                throw e;
            }
        }
        return playback;
    }

    /**
     * Reads the ad's media metadata; callers cast the result further, for example to
     * AppInstallMediaMetaData or WebViewMediaMetaData, before using the other handlers.
     */
    private static AdMediaMetaData getMediaMetaData(AdKitAd ad) {
        int step = advancementCounter + 93;
        advancementValue = step % 128;
        int marker = step % 2 != 0 ? 1 : 0;
        AdMediaMetaData adMediaMetaData = ad.getAdMediaMetaData();
        if (marker != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return adMediaMetaData;
    }

    /**
     * Reads the package id from app-install metadata, then steps the counter from advancementValue
     * plus 83.
     */
    private static String getPackageId(AppInstallMediaMetaData data) {
        int step = advancementCounter + 49;
        advancementValue = step % 128;
        int marker = step % 2 != 0 ? 48 : 36;
        String packageId = data.getPackageId();
        if (marker == 48) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = advancementValue + 83;
        advancementCounter = step2 % 128;
        int parity2 = step2 % 2;
        return packageId;
    }

    /**
     * Reads the app title; both counter steps start from advancementCounter, so the second
     * overwrites the first.
     */
    private static String getAppTitle(AppInstallMediaMetaData data) {
        int step = advancementCounter + 41;
        advancementValue = step % 128;
        int parity = step % 2;
        String appTitle = data.getAppTitle();
        int step2 = advancementCounter + 21;
        advancementValue = step2 % 128;
        int parity2 = step2 % 2;
        return appTitle;
    }

    /**
     * Reads the brand headline accessor of app-install metadata.
     */
    private static String getAppBrandHeadlineMsg(AppInstallMediaMetaData data) {
        int step = advancementCounter + 89;
        advancementValue = step % 128;
        int marker = step % 2 != 0 ? 1 : 0;
        String brandHeadlineMsg = data.getBrandHeadlineMsg();
        if (marker != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        return brandHeadlineMsg;
    }

    /**
     * Reads the brand name of web-view metadata; the counter steps surrounding the read do not
     * alter it.
     */
    private static String getBrandName(WebViewMediaMetaData data) {
        int step = advancementCounter + 5;
        advancementValue = step % 128;
        int marker = step % 2 != 0 ? 76 : 61;
        String brandName = data.getBrandName();
        if (marker != 61) {
            try {
                ((AdKitJsBridge) null).superHashCode();
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = advancementCounter + 37;
        advancementValue = step2 % 128;
        if ((step2 % 2 != 0 ? 0 : 1) != 1) {
            try {
                ((AdKitJsBridge) null).superHashCode();
                return brandName;
            } catch (Throwable e) {
                throw e;
            }
        }
        return brandName;
    }

    /**
     * Reads the URL accessor of web-view metadata and returns it unchanged.
     */
    private static String getUrl(WebViewMediaMetaData data) {
        int step = advancementValue + 13;
        advancementCounter = step % 128;
        int marker = step % 2 == 0 ? 1 : 0;
        String url = data.getUrl();
        if (marker == 1) {
            try {
                int length = ((Object[]) null).length;
            } catch (Throwable e) {
                throw e;
            }
        }
        int step2 = advancementValue + 31;
        advancementCounter = step2 % 128;
        int parity2 = step2 % 2;
        return url;
    }

    /**
     * Uses the brand headline accessor of the web-view type, the counterpart of
     * getAppBrandHeadlineMsg for app-install metadata.
     */
    private static String getWebHeadlineMsg(WebViewMediaMetaData data) {
        int step = advancementValue + 99;
        advancementCounter = step % 128;
        int marker = step % 2 == 0 ? 64 : 52;
        String brandHeadlineMsg = data.getBrandHeadlineMsg();
        if (marker != 52) {
            try {
                int quotient = 19 / 0;
            } catch (Throwable e) {
                throw e;
            }
        }
        return brandHeadlineMsg;
    }

    /**
     * Returns the AdKitMediaAssets widened to Object, matching the handler return type.
     */
    private static Object getAssets(AdMediaMetaData data) {
        int step = advancementCounter + 3;
        advancementValue = step % 128;
        int parity = step % 2;
        AdKitMediaAssets assets = data.getAssets();
        int step2 = advancementValue + 105;
        advancementCounter = step2 % 128;
        int parity2 = step2 % 2;
        return assets;
    }

    /**
     * Calls setupListener on the SnapAdKit instance; passing a forwarder here routes SDK events
     * through dispatch before they reach the listener it wraps.
     */
    private static void setupListener(SnapAdKit kit, SnapAdEventListener listener) {
        int step = advancementCounter + 11;
        advancementValue = step % 128;
        int parity = step % 2;
        kit.setupListener(listener);
        int step2 = advancementValue + 31;
        advancementCounter = step2 % 128;
        if ((step2 % 2 == 0 ? 17 : 18) != 18) {
            try {
                ((AdKitJsBridge) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }
    }

    /**
     * Each call creates a fresh forwarder tied to this bridge, so separate commands never share
     * listener or params.
     */
    private SnapAdEventForwarder wrapSnapListener(SnapAdEventListener listener, CommandParams params) {
        SnapAdEventForwarder forwarder = new SnapAdEventForwarder(listener, params);
        int step = advancementValue + 117;
        advancementCounter = step % 128;
        int parity = step % 2;
        return forwarder;
    }

    /**
     * Creates a PlaybackEventForwarder holding the listener and params; the instance is bound to
     * this bridge through its owner field.
     */
    private PlaybackEventForwarder wrapPlaybackListener(PlaybackCorePlayerEventListener listener, CommandParams params) {
        PlaybackEventForwarder forwarder = new PlaybackEventForwarder(listener, params);
        int step = advancementValue + 45;
        advancementCounter = step % 128;
        if ((step % 2 == 0 ? 77 : 17) != 17) {
            try {
                int length = ((Object[]) null).length;
                return forwarder;
            } catch (Throwable e) {
                throw e;
            }
        }
        return forwarder;
    }

    // Decodes a string from the shared character table
    private static String decode(int length, char seed, int offset) {
        // Rebuilds a string of the given length from the table: position i reads encodedChars[i +
        // offset] and XORs it with i times xorKey and with seed. For length 2 and offset 5, char 0
        // is encodedChars[5] ^ seed, because the key term is 0 there, and char 1 is
        // encodedChars[6] ^ xorKey ^ seed, cut to its low 16 bits.
        String result;
        // The loop index lives in shared static state, so the lock keeps concurrent decode calls
        // from advancing each other's position.
        synchronized (XorState.lock) {
            char[] chars = new char[length];
            // Resets the shared index on every call; a negative length throws
            // NegativeArraySizeException and offset plus length above 1537 throws
            // ArrayIndexOutOfBoundsException.
            XorState.index = 0;
            while (XorState.index < length) {
                // The product is a long, so the XOR is done in 64 bits and the casts keep only the
                // low 16 bits as the character.
                chars[XorState.index] = (char) (int) (encodedChars[XorState.index
                        + offset] ^ XorState.index * xorKey ^ seed);
                XorState.index++;
            }
            // Builds the string inside the lock so it is made from a finished array; callers
            // intern the result.
            result = new String(chars);
        }
        return result;
    }

    /**
     * The type parameter is inferred as RuntimeException at the call site, so any Throwable,
     * checked or not, is rethrown without a throws clause; the RuntimeException return type lets
     * callers write throw sneakyThrow(x).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original Throwable is thrown unchanged; the
        // method never returns normally.
        throw (T) thrown;
    }

    /**
     * Sits between AdKit's player callbacks and the bridge: every event is first dispatched with a
     * name and its arguments, then handed to the wrapped listener when one was given.
     */
    class PlaybackEventForwarder implements BridgeCallback, PlaybackCorePlayerEventListener {
        /**
         * These counters are separate from the outer class's counters of the same names and follow
         * the same 0..127 stepping.
         */
        private static int advancementCounter = 1;
        /**
         * Key XORed into every character by unscrambleText.
         */
        private static long textKey = 8730928848901295538L;
        private static int advancementValue;
        /**
         * Initialised to the enclosing bridge so callbacks can call its dispatch method.
         */
        private AdKitJsBridge owner = AdKitJsBridge.this;
        /**
         * Wrapped listener; it may be null, so every callback checks it before delegating.
         */
        private PlaybackCorePlayerEventListener listener;
        /**
         * Command parameters captured when the forwarder was made and passed back with each
         * dispatch.
         */
        private CommandParams extra;

        /**
         * Returns the wrapped listener for the BridgeCallback contract, letting the bridge reach
         * the original listener behind the forwarder.
         */
        @Override
        public final Object getListener() {
            int step = advancementCounter + 35;
            advancementValue = step % 128;
            PlaybackCorePlayerEventListener delegate;
            if ((step % 2 != 0 ? 79 : 38) != 38) {
                delegate = getDelegate();
                try {
                    ((PlaybackEventForwarder) null).superHashCode();
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                delegate = getDelegate();
            }
            return delegate;
        }

        /**
         * Package-private constructor used by wrapPlaybackListener; both arguments are stored as
         * given.
         */
        PlaybackEventForwarder(PlaybackCorePlayerEventListener listener, CommandParams extra) {
            this.listener = listener;
            this.extra = extra;
        }

        /**
         * Dispatches the media id and state under a decoded event name before calling the wrapped
         * listener.
         */
        @Override
        public void onMediaStateUpdate(String mediaId, MediaState state) {
            int step = advancementCounter + 21;
            advancementValue = step % 128;
            int parity = step % 2;
            // Dispatch comes first, so the bridge sees the event even when no listener is wrapped.
            owner.dispatch(this, extra,
                    unscrambleText("",
                    Color.red(0) + 44939).intern(), mediaId, state);
            // Delegates only when a listener exists; the ternary yields 37 exactly when listener
            // is non-null.
            if ((listener != null ? 37 : 5) != 5) {
                int step2 = advancementCounter + 41;
                advancementValue = step2 % 128;
                int parity2 = step2 % 2;
                listener.onMediaStateUpdate(mediaId, state);
            }
        }

        /**
         * Packs the page model, trigger and state into a three-element array in callback order and
         * dispatches it before delegating.
         */
        @Override
        public void onPageHidden(PlaybackPageModel model, PageEventTrigger trigger, MediaState state) {
            int step = advancementCounter + 87;
            advancementValue = step % 128;
            int parity = step % 2;
            AdKitJsBridge bridge = owner;
            CommandParams params = extra;
            String event = unscrambleText("",
                    (ViewConfiguration.getPressedStateDuration() >> 16) + 6449).intern();
            // An explicit array is the same argument list the varargs form builds in other
            // callbacks.
            Object[] args = new Object[3];
            int zero = 0;
            args[0] = model;
            args[1] = trigger;
            args[2] = state;
            bridge.dispatch(this, params, event, args);
            // Delegates to the wrapped listener with the same three arguments only when one is
            // present.
            if ((listener != null ? 1 : 0) != 0) {
                int step2 = advancementCounter + 83;
                advancementValue = step2 % 128;
                int marker = step2 % 2 == 0 ? 1 : zero;
                listener.onPageHidden(model, trigger, state);
                if (marker == 0) {
                    try {
                        int length = ((Object[]) null).length;
                    } catch (Throwable e) {
                        throw e;
                    }
                }
            }
        }

        /**
         * Page-visible events follow the same dispatch-then-delegate order as onPageHidden.
         */
        @Override
        public void onPageVisible(PlaybackPageModel model, PageEventTrigger trigger, MediaState state) {
            int step = advancementValue + 109;
            advancementCounter = step % 128;
            if ((step % 2 == 0 ? 1 : 0) != 1) {
                // Passes model, trigger and state to dispatch as varargs, then stops early if
                // there is no listener.
                owner.dispatch(this, extra,
                        unscrambleText("",
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 56807).intern(), model, trigger, state);
                if (listener == null) {
                    return;
                }
            } else {
                AdKitJsBridge bridge = owner;
                CommandParams params = extra;
                String event = unscrambleText("",
                        56807 / View.MeasureSpec.makeMeasureSpec(0, 0)).intern();
                Object[] args = new Object[3];
                args[0] = model;
                args[0] = trigger;
                args[4] = state;
                bridge.dispatch(this, params, event, args);
                if (listener == null) {
                    return;
                }
            }
            // Reached only with a non-null listener, since both branches return when it is null.
            listener.onPageVisible(model, trigger, state);
            int step2 = advancementValue + 5;
            advancementCounter = step2 % 128;
            int parity2 = step2 % 2;
        }

        /**
         * The close request carries no data of its own; the branches differ only in the arguments
         * given to dispatch.
         */
        @Override
        public void onRequestClosePlayer() {
            int step = advancementValue + 65;
            advancementCounter = step % 128;
            int parity = step % 2;
            int one = 1;
            if (parity == 0) {
                owner.dispatch(this, extra,
                        unscrambleText("",
                        12662 >>> (ViewConfiguration.getLongPressTimeout() >> 81)).intern(), new Object[1]);
                if ((listener != null ? 91 : 51) == 51) {
                    return;
                }
            } else {
                // Dispatches the close request with no extra arguments, then returns if there is
                // no listener.
                owner.dispatch(this, extra,
                        unscrambleText("",
                        (ViewConfiguration.getLongPressTimeout() >> 16) + 30133).intern());
                if (listener == null) {
                    return;
                }
            }
            // Both branches call onRequestClosePlayer on the listener, which is known to be
            // non-null at this point.
            int step2 = advancementValue + 59;
            advancementCounter = step2 % 128;
            if ((step2 % 2 != 0 ? 0 : one) != 0) {
                listener.onRequestClosePlayer();
                try {
                    int length = ((Object[]) null).length;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                listener.onRequestClosePlayer();
            }
        }

        /**
         * Forwards the media id and error to dispatch, then to the listener if present; no counter
         * step happens before the dispatch.
         */
        @Override
        public void onMediaError(String mediaId, Throwable error) {
            owner.dispatch(this, extra,
                    unscrambleText("",
                    KeyEvent.normalizeMetaState(0) + 30869).intern(), mediaId, error);
            if ((listener != null ? 1 : 0) != 0) {
                int step = advancementValue + 7;
                advancementCounter = step % 128;
                int parity = step % 2;
                listener.onMediaError(mediaId, error);
                int step2 = advancementCounter + 21;
                advancementValue = step2 % 128;
                int parity2 = step2 % 2;
            }
        }

        /**
         * The richest callback: both page models, trigger, direction, state and a time value are
         * all forwarded.
         */
        @Override
        public void onPageChanging(PlaybackPageModel current, PlaybackPageModel next, PageEventTrigger trigger,
                NavigateDirection direction, MediaState state, long time) {
            int step = advancementCounter + 41;
            advancementValue = step % 128;
            int parity = step % 2;
            // The long time is boxed with Long.valueOf because dispatch takes Object arguments.
            owner.dispatch(this, extra,
                    unscrambleText("",
                    4091 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), current, next, trigger,
                    direction, state, Long.valueOf(time));
            if ((listener != null ? 69 : 0) == 69) {
                int step2 = advancementCounter + 55;
                advancementValue = step2 % 128;
                int parity2 = step2 % 2;
                listener.onPageChanging(current, next, trigger, direction, state, time);
            }
        }

        /**
         * Both branches dispatch the completion event and then notify a non-null listener; they
         * differ only in how the name key is computed.
         */
        @Override
        public void onPlaylistCompleted() {
            int step = advancementCounter + 61;
            advancementValue = step % 128;
            int parity = step % 2;
            int zero = 0;
            if (parity != 0) {
                owner.dispatch(this, extra,
                        unscrambleText("",
                        51137 << ViewConfiguration.getKeyRepeatTimeout() + 14).intern());
                if (listener != null) {
                    listener.onPlaylistCompleted();
                }
            } else {
                owner.dispatch(this, extra,
                        unscrambleText("",
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 51137).intern());
                if ((listener == null ? 1 : zero) != 1) {
                    listener.onPlaylistCompleted();
                }
            }
            int step2 = advancementValue + 43;
            advancementCounter = step2 % 128;
            if ((step2 % 2 == 0 ? 96 : 63) != 96) {
                return;
            }
            try {
                ((PlaybackEventForwarder) null).superHashCode();
                return;
            } catch (Throwable e) {
                throw e;
            }
        }

        /**
         * Plain read of the wrapped listener behind the counter steps; getListener calls this.
         */
        private PlaybackCorePlayerEventListener getDelegate() {
            int step = advancementCounter + 99;
            advancementValue = step % 128;
            int parity = step % 2;
            PlaybackCorePlayerEventListener delegate = listener;
            int step2 = advancementCounter + 115;
            advancementValue = step2 % 128;
            int parity2 = step2 % 2;
            return delegate;
        }

        /**
         * For each position i the output character is input[i] ^ (i * key) ^ textKey, cut to 16
         * bits; at position 0 only textKey applies.
         */
        private static String unscrambleText(String text, int key) {
            char[] chars = (char[]) (text != null ? text.toCharArray() : text);
            String result;
            // Stores the key and index in shared state, so the lock serialises concurrent calls
            // from any forwarder.
            synchronized (CharState.lock) {
                CharState.key = key;
                char[] decoded = new char[chars.length];
                CharState.index = 0;
                while (CharState.index < chars.length) {
                    // The position-dependent term means equal input characters at different
                    // positions produce different output.
                    decoded[CharState.index] = (char) (int) (chars[CharState.index] ^ CharState.index * CharState.key ^ textKey);
                    CharState.index++;
                }
                result = new String(decoded);
            }
            return result;
        }

        /**
         * Exposes Object.hashCode of this forwarder, bypassing any override.
         */
        private int superHashCode() {
            return super.hashCode();
        }
    }

    /**
     * Wraps an AdKit SnapAdEventListener so each SDK event is dispatched to the bridge before
     * reaching the original listener.
     */
    class SnapAdEventForwarder implements BridgeCallback, SnapAdEventListener {
        private static int advancementCounter = 1;
        private static int advancementValue;
        /**
         * Round-key source for unscrambleInts; each call clones it so work on the copy never
         * alters this array.
         */
        private static int[] cipherMaterials = {};
        private AdKitJsBridge owner = AdKitJsBridge.this;
        private SnapAdEventListener listener;
        private CommandParams extra;

        /**
         * Returns the wrapped listener through getDelegate to meet the BridgeCallback contract.
         */
        @Override
        public final Object getListener() {
            int step = advancementCounter + 101;
            advancementValue = step % 128;
            SnapAdEventListener delegate;
            if ((step % 2 != 0 ? 0 : 1) != 1) {
                delegate = getDelegate();
                try {
                    int quotient = 76 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                delegate = getDelegate();
            }
            int step2 = advancementValue + 41;
            advancementCounter = step2 % 128;
            int parity2 = step2 % 2;
            return delegate;
        }

        /**
         * Package-private constructor used by wrapSnapListener; the listener may be null.
         */
        SnapAdEventForwarder(SnapAdEventListener listener, CommandParams extra) {
            this.listener = listener;
            this.extra = extra;
        }

        /**
         * Dispatches the SDK event and its data string under a decoded name, then forwards both to
         * the wrapped listener.
         */
        @Override
        public void onEvent(SnapAdKitEvent event, String data) {
            int step = advancementCounter + 47;
            advancementValue = step % 128;
            int marker = step % 2 != 0 ? 55 : 47;
            int three = 3;
            if (marker != 55) {
                // Dispatch is done before the null check, so the bridge receives events even with
                // no listener wrapped.
                owner.dispatch(this, extra,
                        unscrambleInts(new int[]{},
                        (ViewConfiguration.getTapTimeout() >> 16) + 27).intern(), event, data);
                if ((listener == null ? 0 : 1) == 0) {
                    return;
                }
            } else {
                AdKitJsBridge bridge = owner;
                CommandParams params = extra;
                String name = unscrambleInts(new int[]{},
                        83 - ViewConfiguration.getTapTimeout() / 65).intern();
                Object[] args = new Object[3];
                args[0] = event;
                args[0] = data;
                bridge.dispatch(this, params, name, args);
                if ((listener != null ? 53 : 23) != 53) {
                    return;
                }
            }
            // Reached only with a non-null listener; both branches then call onEvent with the
            // original event and data.
            int step2 = advancementValue + 61;
            advancementCounter = step2 % 128;
            if ((step2 % 2 != 0 ? 32 : three) != 32) {
                listener.onEvent(event, data);
                try {
                    int quotient = 4 / 0;
                } catch (Throwable e) {
                    throw e;
                }
            } else {
                listener.onEvent(event, data);
            }
        }

        /**
         * Returns the stored listener; the counter arithmetic around it does not change the value.
         */
        private SnapAdEventListener getDelegate() {
            int step = advancementValue + 25;
            advancementCounter = step % 128;
            int parity = step % 2;
            SnapAdEventListener delegate = listener;
            int step2 = advancementCounter + 81;
            advancementValue = step2 % 128;
            if ((step2 % 2 != 0 ? 1 : 0) != 1) {
                return delegate;
            }
            try {
                int quotient = 63 / 0;
                return delegate;
            } catch (Throwable e) {
                throw e;
            }
        }

        // Feistel-style decoding of packed int pairs into characters
        private static String unscrambleInts(int[] packed, int length) {
            // Expects an even-length array, since each step reads packed[index] and packed[index +
            // 1], and a length no greater than twice the array length.
            String result;
            // The cipher's working words and index are shared static state, so the lock stops
            // concurrent calls from mixing blocks.
            synchronized (CipherState.lock) {
                char[] block = new char[4];
                // Each int yields two characters, so four ints give an eight-character buffer.
                char[] scrambledChars = new char[packed.length << 1];
                // A fresh copy per call lets expandKeys work on roundKeys without touching
                // cipherMaterials.
                int[] roundKeys = (int[]) cipherMaterials.clone();
                CipherState.index = 0;
                // Steps two ints at a time, one 32-bit left word and one 32-bit right word per
                // block.
                while (CipherState.index < packed.length) {
                    // Splits each int into high and low 16-bit halves; char is unsigned, so
                    // recombining gives back the original bits.
                    block[0] = (char) (packed[CipherState.index] >> 16);
                    block[1] = (char) packed[CipherState.index];
                    block[2] = (char) (packed[CipherState.index + 1] >> 16);
                    block[3] = (char) packed[CipherState.index + 1];
                    // Rebuilds the two words from the halves; with block[0] = 1 and block[1] = 2
                    // the left word is 65538.
                    CipherState.left = (block[0] << 16) + block[1];
                    CipherState.right = (block[2] << 16) + block[3];
                    CipherState.expandKeys(roundKeys);
                    // Sixteen rounds, each XORing the left word with the round's key, mixing it
                    // through CipherState.round into the right word, then swapping the halves.
                    for (int round = 0; round < 16; round++) {
                        CipherState.right = CipherState.round(CipherState.left ^= roundKeys[round]) ^ CipherState.right;
                        int temp = CipherState.left;
                        CipherState.left = CipherState.right;
                        CipherState.right = temp;
                    }
                    // Undo the swap of the last round
                    int temp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = temp;
                    // After swapping back, keys 16 and 17 are XORed into the right and left words
                    // as the final whitening step.
                    CipherState.right = temp ^ roundKeys[16];
                    CipherState.left ^= roundKeys[17];
                    int leftCopy = CipherState.left;
                    int rightCopy = CipherState.right;
                    block[0] = (char) (CipherState.left >>> 16);
                    block[1] = (char) CipherState.left;
                    block[2] = (char) (CipherState.right >>> 16);
                    block[3] = (char) CipherState.right;
                    // The key routine is run again after each block, on the same copied array used
                    // for the block.
                    CipherState.expandKeys(roundKeys);
                    // Because index advances by 2 and is doubled here, writes start at 0, 4, 8 and
                    // so on, four characters per pair of ints.
                    scrambledChars[CipherState.index << 1] = block[0];
                    scrambledChars[(CipherState.index << 1) + 1] = block[1];
                    scrambledChars[(CipherState.index << 1) + 2] = block[2];
                    scrambledChars[(CipherState.index << 1) + 3] = block[3];
                    // Advances past the two ints just consumed; for a four-int input the loop runs
                    // with index 0 and then 2.
                    CipherState.index += 2;
                }
                // Keeps only the first length characters, dropping any tail of the last block.
                result = new String(scrambledChars, 0, length);
            }
            return result;
        }
    }

    /**
     * Lets static code call Object.hashCode on an instance of the bridge, bypassing any override
     * in AdapterBase.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
