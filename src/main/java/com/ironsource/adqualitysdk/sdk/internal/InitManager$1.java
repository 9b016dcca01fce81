package com.ironsource.adqualitysdk.sdk.internal;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

import org.json.JSONException;
import org.json.JSONObject;

final class InitManager$1 extends Task3 {
    private static int counter = 1;
    private static long key = -7607005231315892005L;
    private static int cursor;

    final InitManager outer;
    final EventChainTask node;
    private SdkInfoProvider info;
    private String name;
    private boolean flag;
    private String suffix;
    private AdapterBase adapter;
    private Context context;

    InitManager$1(InitManager initManager, EventChainTask eventChainTask,
                  SdkInfoProvider sdkInfoProvider, String name, boolean flag, String suffix, AdapterBase adapter, Context context) {
        this.outer = initManager;
        this.node = eventChainTask;
        this.info = sdkInfoProvider;
        this.name = name;
        this.flag = flag;
        this.suffix = suffix;
        this.adapter = adapter;
        this.context = context;
    }

    // Decodes an obfuscated string constant.
    private static String decodeXor(String text, int seed) {
        char[] source = text != null ? text.toCharArray() : null;
        String decoded;
        synchronized (XorCipherState.lock) {
            char[] arr = XorCipherState.prepare(key, source, seed);
            XorCipherState.index = 4;
            while (XorCipherState.index < arr.length) {
                XorCipherState.position = XorCipherState.index - 4;
                arr[XorCipherState.index] = (char) (int) (arr[XorCipherState.index] ^ arr[XorCipherState.index % 4] ^ XorCipherState.position * key);
                XorCipherState.index++;
            }
            decoded = new String(arr, 4, arr.length - 4);
        }
        return decoded;
    }

    @Override
    public final void run() {
        if (node != null) {
            int step = cursor + 103;
            counter = step % 128;
            if (step % 2 == 0) {
                boolean attempted = outer.getAttempted().contains(info);
                ((InitManager$1) null).hashCode();
                if (attempted) {
                    return;
                }
            } else if (outer.getAttempted().contains(info)) {
                return;
            }
            ThreadUtils.runOnMainThread(new ViewCallbacks$5(outer.getViewCallbacks(), name, node, flag));
            if (InitManager.isReadyFor(node)) {
                String tag = decodeXor("", -TextUtils.indexOf("", '0')).intern();
                String mode;
                if (flag) {
                    int modeStep = cursor + 93;
                    counter = modeStep % 128;
                    mode = decodeXor("", 1 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern();
                } else {
                    mode = decodeXor("", 1 - KeyEvent.normalizeMetaState(0)).intern();
                    int modeStep = counter + 117;
                    cursor = modeStep % 128;
                }
                Logger.debug(tag,
                        decodeXor("", -ExpandableListView.getPackedPositionChild(0L)).intern()
                                + suffix
                                + decodeXor("", Color.rgb(0, 0, 0) + 16777217).intern()
                                + mode);
                adapter.notifyReady();
                if (!SdkState.getSettings().isEnabled()) {
                    outer.sendInit(node, suffix);
                    if (!outer.hasCache(node.getAppId())) {
                        outer.getAttempted().add(info);
                    }
                }
            } else {
                ThreadUtils.runOnMainThread(new Task3() {
                    private static int counter = 1;
                    private static char gridSize = '\u0005';
                    private static int cursor;
                    private static char[] alphabet = {};

                    @Override
                    public final void run() {
                        int step = counter + 23;
                        cursor = step % 128;
                        if (!outer.getResults().containsKey(node.getAppId())) {
                            ThreadUtils.runOnMainThread(new ViewCallbacks$2(outer.getViewCallbacks(), node.getAppId(), Status.Mode.DEFAULT));
                            JSONObject jsonObject = outer.buildPayload(node);
                            try {
                                jsonObject.put(decodePairs((byte) ((byte) KeyEvent.getModifierMetaStateMask() + 127),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 3, "").intern(), false);
                                int putStep = cursor + 71;
                                counter = putStep % 128;
                            } catch (JSONException e) {
                                // the payload is stored without this entry
                            }
                            outer.getPayloads().put(node.getAppId(), jsonObject);
                            String result = outer.getViewCallbacks().resolveValue(node.getAppId());
                            outer.getResults().put(node.getAppId(), result);

                            outer.getCallback().adQualitySdkInitFailed(ISAdQualityInitError.AD_NETWORK_SDK_REQUIRES_NEWER_AD_QUALITY_SDK, node.getPublicKey()
                                    + decodePairs((byte) ((byte) KeyEvent.getModifierMetaStateMask() + 20), 12 - ImageFormat.getBitsPerPixel(0), "").intern()
                                    + node.getDeviceId()
                                    + decodePairs((byte) (5 - TextUtils.indexOf("", "")), 28 - ExpandableListView.getPackedPositionChild(0L), "").intern()
                                    + node.resolveEndpoint()
                                    + decodePairs((byte) (Color.alpha(0) + 2), Color.red(0) + 9, "").intern());
                            ErrorReporter.reportError(decodePairs((byte) (74 - Color.green(0)), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 16, "").intern(),
                                    result, null, true, true, true);
                        }
                    }

                    // Decodes an obfuscated string constant.
                    private static String decodePairs(byte shift, int length, String text) {
                        char[] source = text != null ? text.toCharArray() : null;
                        String decoded;
                        synchronized (PairCipherState.lock) {
                            char[] table = alphabet;
                            char size = gridSize;
                            char[] result = new char[length];
                            if (length % 2 != 0) {
                                length--;
                                result[length] = (char) (source[length] - shift);
                            }
                            if (length > 1) {
                                PairCipherState.index = 0;
                                while (PairCipherState.index < length) {
                                    PairCipherState.first = source[PairCipherState.index];
                                    PairCipherState.second = source[PairCipherState.index + 1];
                                    if (PairCipherState.first == PairCipherState.second) {
                                        result[PairCipherState.index] = (char) (PairCipherState.first - shift);
                                        result[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                                    } else {
                                        PairCipherState.firstRow = PairCipherState.first / size;
                                        PairCipherState.firstColumn = PairCipherState.first % size;
                                        PairCipherState.secondRow = PairCipherState.second / size;
                                        PairCipherState.secondColumn = PairCipherState.second % size;
                                        if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                                            result[PairCipherState.index] = table[firstIndex];
                                            result[PairCipherState.index + 1] = table[secondIndex];
                                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                                            PairCipherState.firstColumn = (PairCipherState.firstColumn + size - 1) % size;
                                            PairCipherState.secondColumn = (PairCipherState.secondColumn + size - 1) % size;
                                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.firstColumn;
                                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.secondColumn;
                                            result[PairCipherState.index] = table[firstIndex];
                                            result[PairCipherState.index + 1] = table[secondIndex];
                                        } else {
                                            int firstIndex = PairCipherState.firstRow * size + PairCipherState.secondColumn;
                                            int secondIndex = PairCipherState.secondRow * size + PairCipherState.firstColumn;
                                            result[PairCipherState.index] = table[firstIndex];
                                            result[PairCipherState.index + 1] = table[secondIndex];
                                        }
                                    }
                                    PairCipherState.index += 2;
                                }
                            }
                            decoded = new String(result);
                        }
                        return decoded;
                    }
                });
            }
        }
    }
}
