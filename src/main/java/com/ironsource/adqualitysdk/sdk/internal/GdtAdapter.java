/*
 * Connects AdapterBase to the GDT ad SDK. findAdClass maps a requested name to one of the SDK's
 * Class objects, and buildHandlerMap registers callbacks that read values such as the app id,
 * extra info, reward type and ext maps from SDK objects passed in a list. The names and map keys
 * these methods compare against are decoded at run time, either by decryptPooledString from the
 * static byte or short tables or by decryptChars from CipherState3 output. Each decode holds its
 * helper's lock while it uses that helper's shared static fields. Most methods also step the
 * static counterA and counterB values modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.qq.e.ads.ADActivity;
import com.qq.e.ads.DialogActivity;
import com.qq.e.ads.LandscapeADActivity;
import com.qq.e.ads.LiteAbstractAD;
import com.qq.e.ads.PortraitADActivity;
import com.qq.e.ads.RewardvideoLandscapeADActivity;
import com.qq.e.ads.RewardvideoPortraitADActivity;
import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.adevent.ADEvent;
import com.qq.e.comm.adevent.ADListener;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.IGDTAdManager;
import com.qq.e.comm.managers.status.APPStatus;
import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.pi.ACTD;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every decoding key, table and counter below is static, so all instances share one copy of them.
 */
public final class GdtAdapter extends AdapterBase {
   /**
    * Recomputed in many methods as (other counter + constant) % 128, which keeps it in 0..127
    * while the sum is non-negative.
    */
   private static int counterA;
   private static int counterB = 1;
   /**
    * Added to the firstChar argument in decryptPooledString to produce the first output character.
    */
   private static int keyA = -636481639;
   /**
    * Added to the length argument in decryptPooledString; a sum of -1 makes the length come from
    * the table instead.
    */
   private static int keyB = 63;
   /**
    * Read by decryptPooledString only when byteData is null.
    */
   private static short[] shortData;
   /**
    * Base index into byteData or shortData; each call's offset is added to it.
    */
   private static int offsetKey = 1265112399;
   /**
    * Preferred source table for decryptPooledString: it is used whenever this reference is
    * non-null.
    */
   private static byte[] byteData = {};
   /**
    * Seed passed to CipherState3.process and multiplied by the character position in decryptChars'
    * second pass.
    */
   private static long longKey = 5134623821563588496L;

   /**
    * Passes the adapter name and context straight to AdapterBase without any further setup.
    */
   public GdtAdapter(String name, AdContext context) {
      super(name, context);
   }

   /**
    * Reports the SDK's integration version string, as returned by SDKStatus.
    */
   @Override
   public final String getSdkVersion() {
      int step = counterB + 79;
      counterA = step % 128;
      int parity = step % 2;
      String integrationSDKVersion = SDKStatus.getIntegrationSDKVersion();
      int nextStep = counterB + 113;
      counterA = nextStep % 128;
      if ((nextStep % 2 != 0 ? 40 : 10) != 10) {
         int failure = 97 / 0;
         return integrationSDKVersion;
      }
      return integrationSDKVersion;
   }

   // Resolves a GDT SDK class from its encoded name.
   @Override
   final Class findAdClass(String name) {
      // The hash only narrows the candidates; each case below still checks the exact string, so a
      // hash collision still ends at index -1.
      int hashCode = name.hashCode();
      // Starts at 22 so that a case which matches and breaks without assigning keeps 22. The
      // -301299368 case does exactly that and resolves to RewardVideoAD.ADListenerAdapter.
      int index = 22;
      // First pass: turns the name into an index, or -1 when the hash is unknown or the decoded
      // string differs. The second switch turns the index into a Class.
      switch (hashCode) {
      case -1950656211: {
         index = -1;
         byte key = (byte) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
         int firstChar = 636481714 - TextUtils.indexOf("", '0', 0, 0);
         long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
         // Decodes the expected name from its arguments. Equal gives index 5
         // (LandscapeADActivity), and a mismatch leaves index at -1.
         if ((name.equals(decryptPooledString(key, firstChar,
               (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1265112336,
               View.MeasureSpec.makeMeasureSpec(0, 0) - 44,
               (short) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) - 95)).intern()) ? 5 : 34) != 5) {
            break;
         }
         index = 5;
         break;
      }
      case -1537668511:
         index = -1;
         // The int passed as the seed comes from a platform call with a fixed result, here
         // Color.red(0), which is 0.
         if ((name.equals(decryptChars("", Color.red(0)).intern()) ? 63 : 70) != 63) {
            break;
         }
         index = 13;
         break;
      case -1192770783:
         index = -1;
         if (name.equals(decryptChars("", TextUtils.indexOf("", "", 0)).intern())) {
            index = 9;
         }
         break;
      case -1125491209: {
         float scrollFriction = ViewConfiguration.getScrollFriction();
         int frictionSign = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
         index = -1;
         if (name.equals(decryptChars("", frictionSign - 1).intern())) {
            index = 25;
         }
         break;
      }
      case -1040623465:
         if (name.equals(decryptChars("", TextUtils.getCapsMode("", 0, 0)).intern())) {
            index = 3;
            break;
         }
         index = -1;
         break;
      case -839956733:
         if (name.equals(decryptPooledString((byte) (ViewConfiguration.getKeyRepeatDelay() >> 16),
               636481724 - (ViewConfiguration.getTapTimeout() >> 16),
               -1265112216 - View.MeasureSpec.getMode(0), -46 - TextUtils.indexOf("", "", 0),
               (short) (21 - android.os.Process.getGidForName(""))).intern())) {
            index = 18;
            break;
         }
         index = -1;
         break;
      case -570955421: {
         float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
         if (name.equals(decryptChars("",
               complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1).intern())) {
            index = 16;
            break;
         }
         index = -1;
         break;
      }
      case -427681737:
         if (name.equals(decryptChars("", AndroidCharacter.getMirror('0') - 48).intern())) {
            int step = counterB + 93;
            counterA = step % 128;
            if (step % 2 != 0) {
               index = 14;
               break;
            }
            index = 20;
            break;
         }
         index = -1;
         break;
      case -358530385: {
         long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
         if ((name.equals(decryptChars("",
               packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1).intern()) ? 94 : 11) != 11) {
            int step = counterB + 61;
            counterA = step % 128;
            int parity = step % 2;
            index = 17;
            break;
         }
         index = -1;
         break;
      }
      case -311779863:
         if (name.equals(decryptChars("", ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
            int step = counterB + 9;
            counterA = step % 128;
            if (step % 2 != 0) {
               index = 20;
               break;
            }
            index = 10;
            break;
         }
         index = -1;
         break;
      case -301299368: {
         byte key = (byte) (ViewConfiguration.getFadingEdgeLength() >> 16);
         int firstChar = 636481704 - KeyEvent.getDeadChar(0, 0);
         int offset = -1265112178 - View.resolveSize(0, 0);
         int length = TextUtils.lastIndexOf("", '0', 0, 0) - 45;
         float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
         if (name.equals(decryptPooledString(key, firstChar, offset, length,
               (short) (102 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))).intern())) {
            // On a match this break leaves index at its initial 22. A mismatch falls through to
            // set -1.
            break;
         }
         index = -1;
         break;
      }
      case -287046183:
         if (name.equals(decryptChars("", ViewConfiguration.getFadingEdgeLength() >> 16).intern())) {
            index = 11;
            break;
         }
         index = -1;
         break;
      case -207731435: {
         byte key = (byte) (-1 - TextUtils.lastIndexOf("", '0'));
         long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
         if ((name.equals(decryptPooledString(key,
               636481737 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
               View.MeasureSpec.getSize(0) - 1265112286, -32 - View.resolveSizeAndState(0, 0, 0),
               (short) (-51 - ExpandableListView.getPackedPositionGroup(0L))).intern()) ? 88 : 76) != 88) {
            index = -1;
            break;
         }
         index = 8;
         break;
      }
      case 2003474:
         if (name.equals(decryptChars("", ViewConfiguration.getJumpTapTimeout() >> 16).intern())) {
            index = 23;
            break;
         }
         index = -1;
         break;
      case 167349330:
         if (name.equals(decryptPooledString((byte) (ViewConfiguration.getScrollDefaultDelay() >> 16),
               TextUtils.getOffsetAfter("", 0) + 636481704, TextUtils.indexOf("", '0') - 1265112391,
               -54 - TextUtils.lastIndexOf("", '0', 0), (short) (AndroidCharacter.getMirror('0') - 98)).intern())) {
            int step = counterB + 73;
            counterA = step % 128;
            int parity = step % 2;
            index = 1;
            break;
         }
         index = -1;
         break;
      case 555831221: {
         byte key = (byte) View.MeasureSpec.getMode(0);
         int firstChar = 636481724 - (android.os.Process.myPid() >> 22);
         float complexToFloat = TypedValue.complexToFloat(0);
         if (name.equals(decryptPooledString(key, firstChar,
               -1265112200 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
               -41 - TextUtils.indexOf("", '0', 0, 0), (short) (Color.green(0) + 28)).intern())) {
            int step = counterA + 69;
            counterB = step % 128;
            int parity = step % 2;
            index = 19;
            break;
         }
         index = -1;
         break;
      }
      case 796884557: {
         long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
         if (name.equals(decryptChars("",
               1 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
            index = 7;
            break;
         }
         index = -1;
         break;
      }
      case 814717722:
         if (name.equals(decryptPooledString((byte) Color.argb(0, 0, 0, 0), 636481738 - TextUtils.indexOf("", "", 0),
               -1265112383 - View.resolveSizeAndState(0, 0, 0), -40 - View.MeasureSpec.getSize(0),
               (short) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 32)).intern())) {
            index = 2;
            break;
         }
         index = -1;
         break;
      case 937653587:
         if ((!name.equals(decryptChars("", ExpandableListView.getPackedPositionType(0L)).intern()) ? 75 : 34) != 75) {
            index = 21;
            break;
         }
         index = -1;
         break;
      case 1265986405:
         if (name.equals(decryptPooledString((byte) (TextUtils.lastIndexOf("", '0') + 1),
               636481738 - (ViewConfiguration.getScrollDefaultDelay() >> 16),
               -1265112317 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
               TextUtils.indexOf("", "", 0) - 31, (short) (4 - Color.red(0))).intern())) {
            index = 6;
            break;
         }
         index = -1;
         break;
      case 1305853839:
         if ((!name.equals(decryptPooledString((byte) TextUtils.getOffsetAfter("", 0),
               (ViewConfiguration.getScrollDefaultDelay() >> 16) + 636481721,
               TextUtils.lastIndexOf("", '0', 0) - 1265112227, TextUtils.lastIndexOf("", '0') - 49,
               (short) (109 - TextUtils.indexOf("", '0', 0, 0))).intern()) ? 0 : 1) != 0) {
            index = 15;
            break;
         }
         index = -1;
         break;
      case 1336889139:
         if (name.equals(decryptChars("", TextUtils.getOffsetAfter("", 0)).intern())) {
            index = 24;
            break;
         }
         index = -1;
         break;
      case 1773421109:
         if ((!name.equals(decryptPooledString((byte) TextUtils.getCapsMode("", 0, 0),
               636481724 - TextUtils.getCapsMode("", 0, 0),
               -1265112257 - TextUtils.lastIndexOf("", '0', 0), -34 - (ViewConfiguration.getTouchSlop() >> 8),
               (short) (Color.alpha(0) + 126)).intern()) ? 0 : 1) != 0) {
            index = 14;
            break;
         }
         index = -1;
         break;
      case 1874129984:
         if (name.equals(decryptPooledString((byte) (ViewConfiguration.getTouchSlop() >> 8),
               636481758 - AndroidCharacter.getMirror('0'),
               -1265112399 - ExpandableListView.getPackedPositionType(0L),
               -55 - TextUtils.getTrimmedLength(""),
               (short) ((ViewConfiguration.getDoubleTapTimeout() >> 16) - 70)).intern())) {
            int step = counterB + 33;
            counterA = step % 128;
            int parity = step % 2;
            index = 0;
            break;
         }
         index = -1;
         break;
      case 1958130193:
         if (name.equals(decryptChars("", TextUtils.indexOf("", '0') + 1).intern())) {
            int step = counterB + 45;
            counterA = step % 128;
            int parity = step % 2;
            index = 12;
            break;
         }
         index = -1;
         break;
      case 2111488863: {
         byte key = (byte) TextUtils.indexOf("", "");
         int firstChar = Color.blue(0) + 636481738;
         float scrollFriction = ViewConfiguration.getScrollFriction();
         long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
         if ((!name.equals(decryptPooledString(key, firstChar,
               (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 1265112362,
               (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 37,
               (short) (24 - TextUtils.getTrimmedLength(""))).intern()) ? 34 : 8) != 34) {
            index = 4;
            break;
         }
         index = -1;
         break;
      }
      // Any hash not listed maps to -1, which the second switch turns into a null result.
      default:
         index = -1;
         break;
      }

      // Several indexes map to the same class, so different encoded names can resolve to one type.
      switch (index) {
      case 0:
         return GDTAdSdk.class;
      case 1:
      // Indexes 1 and 2 both resolve to ADActivity, for example the 167349330 and 814717722 names.
      case 2:
         return ADActivity.class;
      case 3:
      case 4: {
         Class<DialogActivity> dialogClass = DialogActivity.class;
         int step = counterA + 29;
         counterB = step % 128;
         if ((step % 2 == 0 ? 31 : 33) != 33) {
            ((GdtAdapter) null).superHashCode();
            return dialogClass;
         }
         return dialogClass;
      }
      case 5:
      case 6:
         return LandscapeADActivity.class;
      case 7:
      case 8:
         return PortraitADActivity.class;
      case 9:
      case 10:
         return RewardvideoLandscapeADActivity.class;
      case 11:
      case 12: {
         Class<RewardvideoPortraitADActivity> portraitClass = RewardvideoPortraitADActivity.class;
         int step = counterA + 47;
         counterB = step % 128;
         int parity = step % 2;
         return portraitClass;
      }
      case 13:
         return UnifiedInterstitialAD.class;
      case 14:
         return UnifiedInterstitialADListener.class;
      case 15:
         return RewardVideoAD.class;
      case 16:
         return RewardVideoADListener.class;
      case 17:
         return LoadAdParams.class;
      case 18: {
         Class<UnifiedBannerView> bannerClass = UnifiedBannerView.class;
         int step = counterA + 101;
         counterB = step % 128;
         if (step % 2 == 0) {
            int length = ((Object[]) null).length;
            return bannerClass;
         }
         return bannerClass;
      }
      case 19:
         return UnifiedBannerADListener.class;
      case 20:
         return ADEvent.class;
      case 21:
         return APPStatus.class;
      case 22:
         return RewardVideoAD.ADListenerAdapter.class;
      case 23:
         return ACTD.class;
      case 24:
         return LiteAbstractAD.class;
      case 25:
         return ADListener.class;
      // Reached for -1, the not-found result. Callers get null rather than an exception for
      // unknown names.
      default:
         return null;
      }
   }

   @Override
   final Map<String, AdapterBase.HandlerFunction> buildHandlerMap() {
      Map<String, AdapterBase.HandlerFunction> map = new HashMap<>();
      GdtAdapter self = this;
      byte managerKey = (byte) TextUtils.indexOf("", "", 0);
      int managerFirstChar = 636481741 - TextUtils.lastIndexOf("", '0', 0, 0);
      int managerOffset = TextUtils.indexOf("", "", 0) - 1265112162;
      long uptimeMillis = SystemClock.uptimeMillis();
      // The length argument folds the sign of uptimeMillis into -1, 0 or 1, so its value depends
      // only on that sign.
      map.put(decryptPooledString(managerKey, managerFirstChar, managerOffset,
            -48 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
            (short) (7 - android.os.Process.getGidForName(""))).intern(), new AdapterBase.HandlerFunction() {
         @Override
         public final Object handle(List<Object> list, CommandParams params) {
            // Ignores both the list and the params and returns the SDK's global manager.
            return GdtAdapter.getGdtAdManager();
         }
      });
      byte appIdKey = (byte) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
      int appIdFirstChar = 636481742 - Color.argb(0, 0, 0, 0);
      long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
      map.put(decryptPooledString(appIdKey, appIdFirstChar,
            -1265112148 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
            -55 - (ViewConfiguration.getFadingEdgeLength() >> 16),
            (short) (-19 - TextUtils.lastIndexOf("", '0', 0, 0))).intern(), new AdapterBase.HandlerFunction() {
         @Override
         public final Object handle(List<Object> list, CommandParams params) {
            // Expects the caller to put an APPStatus at list position 0. An empty list throws
            // IndexOutOfBoundsException and another type throws ClassCastException.
            return GdtAdapter.getAppId((APPStatus) list.get(0));
         }
      });
      byte extraInfoKey = (byte) (ImageFormat.getBitsPerPixel(0) + 1);
      int extraInfoFirstChar = 636481741 - ImageFormat.getBitsPerPixel(0);
      float minVolume = AudioTrack.getMinVolume();
      map.put(decryptPooledString(extraInfoKey, extraInfoFirstChar,
            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) - 1265112142,
            -51 - (ViewConfiguration.getJumpTapTimeout() >> 16),
            (short) (61 - android.os.Process.getGidForName(""))).intern(), new AdapterBase.HandlerFunction() {
         @Override
         public final Object handle(List<Object> list, CommandParams params) {
            // Same contract as the other handlers: element 0 must be a LiteAbstractAD.
            return GdtAdapter.getExtraInfo((LiteAbstractAD) list.get(0));
         }
      });
      long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
      map.put(decryptChars("",
            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1).intern(), new AdapterBase.HandlerFunction() {
         @Override
         public final Object handle(List<Object> list, CommandParams params) {
            // Element 0 must be a RewardVideoAD. The int result is boxed to Integer by the Object
            // return type.
            return GdtAdapter.getRewardType((RewardVideoAD) list.get(0));
         }
      });
      long elapsedRealtime = SystemClock.elapsedRealtime();
      map.put(decryptChars("",
            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1).intern(), new AdapterBase.HandlerFunction() {
         @Override
         public final Object handle(List<Object> list, CommandParams params) {
            // Shares its argument type with the reward-type handler, but reads the exts map
            // instead.
            return GdtAdapter.getExts((RewardVideoAD) list.get(0));
         }
      });
      byte extKey = (byte) (TextUtils.indexOf("", '0', 0) + 1);
      int extFirstChar = 636481742 - View.combineMeasuredStates(0, 0);
      long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
      float extMinVolume = AudioTrack.getMinVolume();
      map.put(decryptPooledString(extKey, extFirstChar,
            (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1265112132,
            -45 - (extMinVolume > 0.0F ? 1 : extMinVolume == 0.0F ? 0 : -1),
            (short) (TextUtils.indexOf("", '0') + 23)).intern(), new AdapterBase.HandlerFunction() {
         @Override
         public final Object handle(List<Object> list, CommandParams params) {
            // Element 0 must be a UnifiedInterstitialAD, whose ext map is returned unchanged.
            return GdtAdapter.getExt((UnifiedInterstitialAD) list.get(0));
         }
      });
      // Advances counterB before returning. The map itself does not depend on this value.
      int step = counterA + 31;
      counterB = step % 128;
      if ((step % 2 == 0 ? 34 : 63) != 63) {
         int failure = 8 / 0;
         return map;
      }
      return map;
   }

   /**
    * Fetches the manager through GDTAdSdk.getGDTAdManger. Both branches make the same call.
    */
   private static IGDTAdManager getGdtAdManager() {
      int step = counterA + 79;
      counterB = step % 128;
      IGDTAdManager gdtAdManager;
      if ((step % 2 == 0 ? 63 : 41) != 63) {
         gdtAdManager = GDTAdSdk.getGDTAdManger();
      } else {
         gdtAdManager = GDTAdSdk.getGDTAdManger();
         ((GdtAdapter) null).superHashCode();
      }
      int nextStep = counterA + 79;
      counterB = nextStep % 128;
      if ((nextStep % 2 == 0 ? 1 : 0) != 0) {
         ((GdtAdapter) null).superHashCode();
         return gdtAdManager;
      }
      return gdtAdManager;
   }

   /**
    * Returns the APPID held by the given APPStatus, stepping both counters in the process.
    */
   private static String getAppId(APPStatus status) {
      int step = counterA + 91;
      counterB = step % 128;
      int marker = step % 2 == 0 ? 74 : 37;
      String appId = status.getAPPID();
      if (marker == 74) {
         int length = ((Object[]) null).length;
      }
      int nextStep = counterB + 105;
      counterA = nextStep % 128;
      int parity = nextStep % 2;
      return appId;
   }

   /**
    * Passes through the ad's extra-info map as returned by the SDK.
    */
   private static Map<String, Object> getExtraInfo(LiteAbstractAD ad) {
      int step = counterB + 81;
      counterA = step % 128;
      int parity = step % 2;
      Map extraInfo = ad.getExtraInfo();
      int nextStep = counterA + 87;
      counterB = nextStep % 128;
      int nextParity = nextStep % 2;
      return extraInfo;
   }

   /**
    * Returns the reward ad type the SDK reports for this rewarded-video ad.
    */
   private static int getRewardType(RewardVideoAD ad) {
      int step = counterB + 53;
      counterA = step % 128;
      int marker = step % 2 != 0 ? 41 : 43;
      int rewardAdType = ad.getRewardAdType();
      if (marker == 41) {
         int length = ((Object[]) null).length;
      }
      return rewardAdType;
   }

   /**
    * Returns the exts map of a rewarded-video ad, stepping counterB.
    */
   private static Map<String, String> getExts(RewardVideoAD ad) {
      int step = counterA + 113;
      counterB = step % 128;
      int marker = step % 2 == 0 ? 26 : 28;
      Map exts = ad.getExts();
      if (marker != 28) {
         int length = ((Object[]) null).length;
      }
      return exts;
   }

   /**
    * Returns the interstitial's ext map, updating counterA and then counterB.
    */
   private static Map getExt(UnifiedInterstitialAD ad) {
      int step = counterB + 27;
      counterA = step % 128;
      int marker = step % 2 != 0 ? 46 : 67;
      Map ext = ad.getExt();
      if (marker == 46) {
         int length = ((Object[]) null).length;
      }
      int nextStep = counterA + 19;
      counterB = nextStep % 128;
      int parity = nextStep % 2;
      return ext;
   }

   // Decodes a string from the pooled byte/short table.
   private static String decryptPooledString(byte key, int firstChar, int offset, int length, short delta) {
      String result;
      // The lock serializes callers, because index, key, outChar, prev and step are static fields
      // of DecodeState2 shared by every decode.
      synchronized (DecodeState2.lock) {
         StringBuilder builder = new StringBuilder();
         // A non-positive count after the adjustment yields an empty string, because the character
         // loop below is skipped.
         int count = length + keyB;
         int zero = 0;
         int lengthFromTable;
         // A count of exactly -1 means the real length is stored in the table entry at offsetKey +
         // offset.
         if (count == -1) {
            lengthFromTable = 1;
         } else {
            lengthFromTable = 0;
         }
         if (lengthFromTable != 0) {
            // The length entry is adjusted by keyB and narrowed to byte or short, matching the
            // table it came from.
            if (byteData != null) {
               count = (byte) (byteData[offsetKey + offset] + keyB);
            } else {
               count = (short) (shortData[offsetKey + offset] + keyB);
            }
         }
         if (count > 0) {
            // Points at the last character entry. When the length came from the table, the extra 1
            // skips that length entry.
            DecodeState2.index = offset + count - 2 + offsetKey + (lengthFromTable != 0 ? 1 : zero);
            DecodeState2.key = key;
            // The first character is not read from the table; it is just firstChar + keyA.
            DecodeState2.outChar = (char) (firstChar + keyA);
            builder.append(DecodeState2.outChar);
            DecodeState2.prev = DecodeState2.outChar;
            DecodeState2.step = 1;
            // Reads count - 1 entries backwards, ending at offsetKey + offset (one past that with
            // a table length), so the output has count characters.
            while (DecodeState2.step < count) {
               if (byteData != null) {
                  byte value = byteData[DecodeState2.index--];
                  // Each character is the previous one plus (entry + delta) xor key. For instance,
                  // a previous char of 97 and a masked value of 2 give 99.
                  DecodeState2.outChar = (char) (DecodeState2.prev + ((byte) (value + delta) ^ DecodeState2.key));
               } else {
                  short value = shortData[DecodeState2.index--];
                  DecodeState2.outChar = (char) (DecodeState2.prev + ((short) (value + delta) ^ DecodeState2.key));
               }
               builder.append(DecodeState2.outChar);
               DecodeState2.prev = DecodeState2.outChar;
               DecodeState2.step++;
            }
         }
         // The builder is turned into a String while the lock is still held, so the result
         // reflects only this call's characters.
         result = builder.toString();
      }
      return result;
   }

   // Decodes an encoded char string using the long key.
   private static String decryptChars(String encoded, int seed) {
      // A null input is passed to CipherState3.process as a null array rather than rejected here.
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      String result;
      // CipherState3 keeps its loop index and position in static fields, so the whole decode runs
      // under its lock.
      synchronized (CipherState3.lock) {
         // process produces the working array. Its first four chars serve as the mask for the rest
         // and are dropped from the result.
         char[] decoded = CipherState3.process(longKey, chars, seed);
         CipherState3.index = 4;
         while (CipherState3.index < decoded.length) {
            CipherState3.position = CipherState3.index - 4;
            // For example, index 5 is xored with decoded[1] and with 1 * longKey truncated to a
            // char, and index 4 uses position 0, so only decoded[0] affects it.
            decoded[CipherState3.index] = (char) (int) (decoded[CipherState3.index] ^ decoded[CipherState3.index % 4] ^ CipherState3.position * longKey);
            CipherState3.index++;
         }
         // Decoded arrays shorter than four chars make this length negative, so callers rely on
         // process returning at least four.
         result = new String(decoded, 4, decoded.length - 4);
      }
      return result;
   }

   /**
    * Calls AdapterBase's hashCode directly, bypassing any hashCode override in this class.
    */
   private int superHashCode() {
      return super.hashCode();
   }
}
