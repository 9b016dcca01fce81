package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.amazon.device.ads.DTBAdRequest;

public final class AmazonDtbInfo implements SdkInfoProvider {
    // Counters stepped on every call; their parity selects branches below.
    private static int flowState;
    private static int flowSeed = 1;
    private static char gridSize = '\u0005';
    private static char[] table = {};

    @Override
    public final String getAdapterName() {
        int step = flowState + 1;
        flowSeed = step % 128;
        String name = decodeCipher((byte) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 38), 34 - Color.green(0), "").intern();
        int next = flowState + 65;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((AmazonDtbInfo) null).baseHashCode();
        }
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int step = flowState + 43;
        flowSeed = step % 128;
        Class<DTBAdRequest> sdkClass = DTBAdRequest.class;
        int next = flowSeed + 47;
        flowState = next % 128;
        return sdkClass;
    }

    @Override
    public final AdsApi.AdsPair getKeyPair() {
        AdsApi.AdsPair pair = new AdsApi.AdsPair(decodeCipher((byte) (14 - ExpandableListView.getPackedPositionChild(0L)), 19 - ImageFormat.getBitsPerPixel(0), "").intern(), decodeCipher((byte) (69 - (ViewConfiguration.getPressedStateDuration() >> 16)), Color.alpha(0) + 3, "").intern());
        int step = flowSeed + 39;
        flowState = step % 128;
        if (step % 2 != 0) {
            ((AmazonDtbInfo) null).baseHashCode();
        }
        return pair;
    }

    @Override
    public final AdapterBase createAdapter(final AdContext paramAdContext) {
        AmazonAdapter adapter = new AmazonAdapter(decodeCipher((byte) (111 - TextUtils.indexOf("", '0', 0)), 9 - (ViewConfiguration.getFadingEdgeLength() >> 16), "").intern(), paramAdContext);
        int step = flowState + 53;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            int trap = 79 / 0;
        }
        return adapter;
    }

    @Override
    public final String getFallbackName() {
        int step = flowSeed + 17;
        flowState = step % 128;
        String name = decodeCipher((byte) (160 - AndroidCharacter.getMirror('0')), TextUtils.indexOf("", '0', 0) + 10, "").intern();
        int next = flowState + 53;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 67 / 0;
        }
        return name;
    }

    // Decodes char pairs through a square grid lookup; an odd trailing char is only shifted.
    private static String decodeCipher(byte shift, int length, String encoded) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        String result;
        synchronized (PairCipherState.lock) {
            char[] grid = table;
            char size = gridSize;
            char[] decoded = new char[length];
            if (length % 2 != 0) {
                length--;
                decoded[length] = (char) (source[length] - shift);
            }
            if (length > 1) {
                PairCipherState.index = 0;
                while (PairCipherState.index < length) {
                    PairCipherState.first = source[PairCipherState.index];
                    PairCipherState.second = source[PairCipherState.index + 1];
                    if (PairCipherState.first == PairCipherState.second) {
                        decoded[PairCipherState.index] = (char) (PairCipherState.first - shift);
                        decoded[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
                    } else {
                        PairCipherState.firstRow = PairCipherState.first / size;
                        PairCipherState.firstCol = PairCipherState.first % size;
                        PairCipherState.secondRow = PairCipherState.second / size;
                        PairCipherState.secondCol = PairCipherState.second % size;
                        if (PairCipherState.firstCol == PairCipherState.secondCol) {
                            PairCipherState.firstRow = (PairCipherState.firstRow + size - 1) % size;
                            PairCipherState.secondRow = (PairCipherState.secondRow + size - 1) % size;
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.firstCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.secondCol;
                            decoded[PairCipherState.index] = grid[firstPos];
                            decoded[PairCipherState.index + 1] = grid[secondPos];
                        } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                            PairCipherState.firstCol = (PairCipherState.firstCol + size - 1) % size;
                            PairCipherState.secondCol = (PairCipherState.secondCol + size - 1) % size;
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.firstCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.secondCol;
                            decoded[PairCipherState.index] = grid[firstPos];
                            decoded[PairCipherState.index + 1] = grid[secondPos];
                        } else {
                            int firstPos = PairCipherState.firstRow * size + PairCipherState.secondCol;
                            int secondPos = PairCipherState.secondRow * size + PairCipherState.firstCol;
                            decoded[PairCipherState.index] = grid[firstPos];
                            decoded[PairCipherState.index + 1] = grid[secondPos];
                        }
                    }
                    PairCipherState.index += 2;
                }
            }
            result = new String(decoded);
        }
        return result;
    }

    private int baseHashCode() {
        return super.hashCode();
    }

}
