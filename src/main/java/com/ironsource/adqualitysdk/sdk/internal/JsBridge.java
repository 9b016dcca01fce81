package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.PointF;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsBridge extends AbstractBridge implements Invocable {

    private static char[] charTable;
    private static char charDivisor;
    private static char[] seedTable;
    // Rolling counters that drive the control-flow checks below.
    private static int obfCounter = 1;
    private static final String logTag;
    private static int obfB = 0;
    private final List<String> listA = new ArrayList<>();
    private final List<String> listB = new ArrayList<>();
    private final List<String> listC = new ArrayList<>();
    private final List<String> listD = new ArrayList<>();
    private final List<String> listE = new ArrayList<>();
    private final List<String> listF = new ArrayList<>();
    private final List<String> listG = new ArrayList<>();
    private  IntHolderA holderA, holderB;

    static {
        initTables();

        logTag = decodeText(true, "", new int[]{}).intern();
        int i = obfCounter + 79;
        obfB = i % 128;
        boolean isOdd = i % 2 != 0;
        if (isOdd) {
            Object obj = null;
            int i2 = obj.hashCode();
        }
    }

    private void addA(String str) { // push
        int i = obfB + 9;
        obfCounter = i % 128;
        boolean isEven = i % 2 == 0;
        if (isEven) {
            addUnique(str, listA);
            Object obj = null;
            int i2 = obj.hashCode();
        } else {
            addUnique(str, listA);
        }
        int i1 = obfB + 65;
        obfCounter = i1 % 128;
        boolean z = i1 % 2 == 0;
        if (z) {
            Object obj2 = null;
            int i3 = obj2.hashCode();
        }

    }

    private void addAllA(List<String> list) { // push all
        int i = obfCounter + 15;
        obfB = i % 128;
        addAllTo(list, listA);
        int i1 = obfCounter + 25;
        obfB = i1 % 128;
        boolean isOdd = i1 % 2 != 0;
        if (isOdd) {
            int i2 = 24 / 0;
        }
    }

    private void addB(String str) { // push
        int cnt = obfCounter;
        int i = (cnt + 119) % 128;
        obfB = i;
        boolean isOdd = (cnt + 119) % 2 != 0;
        if (isOdd) {
            addUnique(str, listB);
            Object obj = null;
            int i2 = obj.hashCode();
        } else {
            addUnique(str, listB);
        }
    }

    private void addAllB(List<String> list) { // push all
        int cnt = obfCounter;
        int i = (cnt + 89) % 128;
        obfB = i;
        boolean isOdd = (cnt + 89) % 2 != 0;
        if (isOdd) {
            addAllTo(list, listB);
            int i2 = 43 / 0;
        } else {
            addAllTo(list, listB);
        }
    }

    private void addC(String str) { // push
        int cnt = obfCounter;
        int i = (cnt + 41) % 128;
        obfB = i;
        addUnique(str, listC);
        obfB = (cnt + 13) % 128;
        boolean z = (cnt + 13) % 2 == 0;
        if (!z) {
            Object obj = null;
            int i2 = obj.hashCode();
        }
    }

    private void addAllC(List<String> list) { // push all
        int i = obfCounter + 113;
        obfB = i % 128;
        addAllTo(list, listC);
        int i1 = obfB + 59;
        obfCounter = i1 % 128;
    }

    private void addD(String str) { // push
        int i = obfB + 31;
        obfCounter = i % 128;
        addUnique(str, listD);
        int i1 = obfB + 65;
        obfCounter = i1 % 128;
        boolean z = i1 % 2 == 0;
        if (z) {
            Object obj = null;
            int i2 = obj.hashCode();
        }
    }

    private void addAllD(List<String> list) { // push all
        int i = obfCounter + 85;
        obfB = i % 128;
        addAllTo(list, listD);
        int i1 = obfCounter + 17;
        obfB = i1 % 128;
    }

    private void addE(String str) { // push
        int i = obfB + 57;
        obfCounter = i % 128;
        boolean isEven = i % 2 == 0;
        if (isEven) {
            addUnique(str, listE);
            Object obj = null;
            int i2 = obj.hashCode();
        } else {
            addUnique(str, listE);
        }
        int i1 = obfB + 71;
        obfCounter = i1 % 128;
        boolean z = i1 % 2 == 0;
        if (z) {
            int i2 = 44 / 0;
        }
    }

    private void addAllE(List<String> list) { // push all
        int i = obfB + 75;
        obfCounter = i % 128;
        boolean isEven = i % 2 == 0;
        if (isEven) {
            addAllTo(list, listE);
            int i2 = 98 / 0;
        } else {
            addAllTo(list, listE);
        }
    }

    private void addF(String str) { // push
        int i = obfB + 35;
        obfCounter = i % 128;
        addUnique(str, listF);
        int i1 = obfB + 65;
        obfCounter = i1 % 128;
    }

    private void addAllF(List<String> list) { // push all
        int i = obfCounter + 125;
        obfB = i % 128;
        boolean isOdd = i % 2 != 0;
        if (isOdd) {
            addAllTo(list, listF);
            Object obj = null;
            int i2 = obj.hashCode();
        } else {
            addAllTo(list, listF);
        }
        int i1 = obfB + 105;
        obfCounter = i1 % 128;
        boolean z = i1 % 2 == 0;
        if (z) {
            Object obj2 = null;
            int i3 = obj2.hashCode();
        }
    }

    private void addG(String str) { // push
        int i = obfB + 33;
        obfCounter = i % 128;
        addUnique(str, listG);
        int i1 = obfCounter + 29;
        obfB = i1 % 128;
    }

    private void addAllG(List<String> list) { // push all
        int i = obfCounter + 97;
        obfB = i % 128;
        boolean isOdd = i % 2 != 0;
        if (isOdd) {
            addAllTo(list, listG);
            int i2 = 53 / 0;
        } else {
            addAllTo(list, listG);
        }
        int i1 = obfB + 91;
        obfCounter = i1 % 128;
        boolean z = i1 % 2 == 0;
        if (z) {
            Object obj = null;
            int i2 = obj.hashCode();
        }
    }

    private void setHolderB(IntHolderA iHolder) {
        int i = obfB + 55;
        obfCounter = i % 128;
        boolean isEven = i % 2 == 0;
        if (isEven) {
            Object obj = null;
            int i1 = obj.hashCode();
            if (iHolder == null) return;
        } else if (iHolder == null) {
            return;
        }
        holderB = iHolder;
        int i3 = obfB + 75;
        obfCounter = i3 % 128;
    }

    private void setHolderA(IntHolderA iHolder) {
        if (iHolder != null) {
            int i = obfCounter + 57;
            obfB = i % 128;
            holderA = iHolder;
            int i1 = obfCounter + 51;
            obfB = i1 % 128;
        }
    }

    private static void addUnique(String str, List<String> list) {
        int i = obfCounter + 79;
        obfB = i % 128;
        if (list != null) {
            int i1 = obfCounter + 59;
            obfB = i1 % 128;
            boolean isOdd = i1 % 2 != 0;
            if (isOdd) {
                boolean isEmpty = TextUtils.isEmpty(str);
                int i2 = 40 / 0;
                if (isEmpty) {
                    return;
                }
            } else if (TextUtils.isEmpty(str)) {
                return;
            }
            int i3 = obfCounter + 123;
            obfB = i3 % 128;
            if (!list.contains(str)) {
                list.add(str);
            }
        }
    }

    private static void addAllTo(List<String> listIn, List<String> listOut) {
        if (listIn == null) {return;}
        int i = obfCounter + 27;
        obfB = i % 128;
        boolean z = i % 2 != 0;
        Iterator<String> it = listIn.iterator();
        if (z) {
            int i1 = 51 / 0;
        }
        int i2 = obfB + 69;
        obfCounter = i2 % 128;
        while (it.hasNext()) {
            addUnique(it.next(), listOut);
        }
    }

    private JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            if (holderB != null) {
                obj.put(StringDecryptor.decodedText62, holderB.get());
                int i = obfCounter + 27;
                obfB = i % 128;
            }
            if (holderA != null) {
                int i = obfB + 99;
                obfCounter = i % 128;
                boolean z2 = i % 2 != 0;
                if (z2) {
                    obj.put(StringDecryptor.decodedText63, holderA.get());
                } else {
                    obj.put(StringDecryptor.decodedText63, holderA.get());
                    int i2 = 85 / 0;
                }
            }
            if (listA.size() > 0) {
                obj.put(StringDecryptor.listAKey, new JSONArray(listA));
            }
            if (listB.size() > 0) {
                obj.put(StringDecryptor.decodedText25, listB.get(0));
                if (listB.size() > 1) {
                    obj.put(StringDecryptor.decodedText26, new JSONArray(listB));
                }
            }
            if (listC.size() > 0) {
                obj.put(StringDecryptor.decodedText27, listC.get(0));
                if (listC.size() > 1) {
                    obj.put(StringDecryptor.decodedText28, new JSONArray(listC));
                }
            }
            if (listD.size() > 0) {
                obj.put(StringDecryptor.decodedText36, new JSONArray(listD));
            }
            if (listE.size() > 0) {
                obj.put(StringDecryptor.decodedText37, new JSONArray(listE));
            }
            if (listF.size() > 0) {
                obj.put(StringDecryptor.listFKey, new JSONArray(listF));
            }
            if (listG.size() <= 0) {
                return obj;
            }
            obj.put(StringDecryptor.decodedText32, new JSONArray(listG));
            int i = obfCounter + 27;
            obfB = i % 128;
            return obj;
        } catch (JSONException e) {
            Logger2.log(logTag, decodeText(true, null, new int[]{}).intern(), e);
            return obj;
        }
    }

    @Override
    public final Object invoke(String str, List<Object> list, CommandParams commandParams, ScopeMap scopeMap) {
        int i = obfCounter + 41;
        obfB = i % 128;
        boolean z = i % 2 != 0;
        int c = -1;
        int hashCode = str.hashCode();
        if (z) {
            int i2 = 24 / 0;
        }
        switch (hashCode) {
            case -1836320845: {
                float length = PointF.length(0.0F, 0.0F);
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (str.equals(decodeChars((byte) (84 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                        13 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        "").intern())) {
                    c = 0;
                }
                break;
            }
            case -1833890347:
                if (str.equals(decodeText(true, "", new int[]{}).intern())) {
                    int i4 = obfB + 1;
                    obfCounter = i4 % 128;
                    c = i4 % 2 == 0 ? 69 : 6;
                }
                break;
            case -1790951405:
                if (str.equals(decodeChars((byte) (TextUtils.getTrimmedLength("") + 21), 15 - TextUtils.indexOf("", ""),
                        "").intern())) {
                    c = 7;
                }
                break;
            case -1655555110:
                if (str.equals(decodeText(false, "", new int[]{}).intern())) {
                    c = 4;
                }
                break;
            case -1255404982:
                if (str.equals(decodeChars((byte) (60 - View.combineMeasuredStates(0, 0)),
                        (ViewConfiguration.getTouchSlop() >> 8) + 14,
                        "").intern())) {
                    int i4 = obfB + 109;
                    obfCounter = i4 % 128;
                    c = i4 % 2 != 0 ? 3 : 4;
                }
                break;
            case -1071125348:
                if (str.equals(decodeChars((byte) (104 - KeyEvent.getDeadChar(0, 0)),
                        22 - KeyEvent.normalizeMetaState(0),
                        "").intern())) {
                    c = 9;
                }
                break;
            case -829387892:
                if (str.equals(decodeText(false, "", new int[]{}).intern())) {
                    c = 2;
                }
                break;
            case -747967915:
                if (str.equals(decodeChars((byte) (3 - (ViewConfiguration.getTapTimeout() >> 16)),
                        (ViewConfiguration.getKeyRepeatDelay() >> 16) + 10,
                        "").intern())) {
                    c = 10;
                }
                break;
            case -270474344:
                if (str.equals(decodeText(false, "", new int[]{}).intern())) {
                    c = 5;
                    int i4 = obfB + 31;
                    obfCounter = i4 % 128;
                }
                break;
            case -189277037:
                if (str.equals(decodeText(false, "", new int[]{}).intern())) {
                    c = 11;
                    int i4 = obfB + 93;
                    obfCounter = i4 % 128;
                }
                break;
            case -138999055:
                if (str.equals(decodeChars((byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 113),
                        TextUtils.lastIndexOf("", '0', 0) + 17,
                        "").intern())) {
                    int i4 = obfB + 91;
                    obfCounter = i4 % 128;
                    c = 1;
                }
                break;
            case 20418827:
                if (str.equals(decodeText(true, "", new int[]{}).intern())) {
                    c = 14;
                }
                break;
            case 177098421: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (str.equals(decodeChars((byte) (53 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        10 - TextUtils.indexOf("", '0', 0, 0),
                        "").intern())) {
                    c = 12;
                }
                break;
            }
            case 213978610:
                if (str.equals(decodeText(true, "", new int[]{}).intern())) {
                    c = 15;
                }
                break;
            case 1758597363: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (str.equals(decodeChars((byte) ((packedPositionForChild < 0L ? -1
                        : packedPositionForChild == 0L ? 0 : 1) + 25),
                        (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 14,
                        "").intern())) {
                    int i4 = obfB + 55;
                    obfCounter = i4 % 128;
                    c = i4 % 2 != 0 ? 13 : 113;
                }
                break;
            }
            case 1947965186:
                if (str.equals(decodeChars((byte) (114 - (KeyEvent.getMaxKeyCode() >> 16)),
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 12,
                        "").intern())) {
                    int i4 = obfB + 115;
                    obfCounter = i4 % 128;
                    c = 16;
                }
                break;
            case 2104387294:
                if (str.equals(decodeChars((byte) (101 - View.resolveSize(0, 0)),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 18,
                        "").intern())) {
                    int i4 = obfCounter + 9;
                    obfB = i4 % 128;
                    c = i4 % 2 != 0 ? 91 : 8;
                }
                break;
            default:
                break;
        }
        switch (c) {
            case 0:
                addA(getArg(list, 0, String.class));
                break;
            case 1:
                addAllA(getArg(list, 0, List.class));
                break;
            case 2:
                addB(getArg(list, 0, String.class));
                break;
            case 3:
                addAllB(getArg(list, 0, List.class));
                break;
            case 4:
                addC(getArg(list, 0, String.class));
                break;
            case 5:
                addAllC(getArg(list, 0, List.class));
                break;
            case 6:
                addD(getArg(list, 0, String.class));
                break;
            case 7:
                addAllD(getArg(list, 0, List.class));
                break;
            case 8:
                addE(getArg(list, 0, String.class));
                break;
            case 9:
                addAllE(getArg(list, 0, List.class));
                break;
            case 10:
                addF(getArg(list, 0, String.class));
                break;
            case 11:
                addAllF(getArg(list, 0, List.class));
                break;
            case 12:
                addG(getArg(list, 0, String.class));
                break;
            case 13:
                addAllG(getArg(list, 0, List.class));
                break;
            case 14:
                setHolderB(IntHolderA.of(getArg(list, 0, Integer.class).intValue()));
                break;
            case 15: {
                setHolderA(IntHolderA.of(getArg(list, 0, Integer.class).intValue()));
                int i4 = obfB + 103;
                obfCounter = i4 % 128;
                break;
            }
            case 16:
                return toJson();
            default:
                break;
        }
        return null;
    }

    // Decodes a slice of seedTable: optional bit-delta pass, rotation, reversal and offset.
    private static String decodeText(boolean z, String str, int[] iArr) {
        try {
            byte[] bytes = str != null ? str.getBytes("") : null;
            String str2;
            synchronized (ByteDecodeState.lock) {
                int i = iArr[0];
                int i2 = iArr[1];
                int i3 = iArr[2];
                int i4 = iArr[3];
                char[] seed = seedTable;
                char[] copyOfRange = new char[i2];
                System.arraycopy(seed, i, copyOfRange, 0, i2);
                if (bytes != null) {
                    char[] cArr = new char[i2];
                    ByteDecodeState.index = 0;
                    char c = 0;
                    while (ByteDecodeState.index < i2) {
                        if (bytes[ByteDecodeState.index] == 1) {
                            cArr[ByteDecodeState.index] = (char) (((copyOfRange[ByteDecodeState.index] << 1) + 1) - c);
                        } else {
                            cArr[ByteDecodeState.index] = (char) ((copyOfRange[ByteDecodeState.index] << 1) - c);
                        }
                        c = cArr[ByteDecodeState.index];
                        ByteDecodeState.index++;
                    }
                    copyOfRange = cArr;
                }
                if (i4 > 0) {
                    char[] cArr2 = new char[i2];
                    System.arraycopy(copyOfRange, 0, cArr2, 0, i2);
                    int i5 = i2 - i4;
                    System.arraycopy(cArr2, 0, copyOfRange, i5, i4);
                    System.arraycopy(cArr2, i4, copyOfRange, 0, i5);
                }
                if (z) {
                    char[] cArr3 = new char[i2];
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < i2) {
                        cArr3[ByteDecodeState.index] = copyOfRange[(i2 - ByteDecodeState.index) - 1];
                        ByteDecodeState.index++;
                    }
                    copyOfRange = cArr3;
                }
                if (i3 > 0) {
                    ByteDecodeState.index = 0;
                    while (ByteDecodeState.index < i2) {
                        copyOfRange[ByteDecodeState.index] = (char) (copyOfRange[ByteDecodeState.index] - iArr[2]);
                        ByteDecodeState.index++;
                    }
                }
                str2 = new String(copyOfRange);
            }
            return str2;
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Digraph substitution over charTable, read as a grid with charDivisor columns.
    private static String decodeChars(byte b, int i, String str) {
        char[] charArray = str != null ? str.toCharArray() : null;
        String str2;
        synchronized (CipherState2.lock) {
            char[] cArr = charTable;
            char c = charDivisor;
            char[] cArr2 = new char[i];
            if (i % 2 != 0) {
                i--;
                cArr2[i] = (char) (charArray[i] - b);
            }
            if (i > 1) {
                CipherState2.index = 0;
                while (CipherState2.index < i) {
                    CipherState2.charA = charArray[CipherState2.index];
                    CipherState2.charB = charArray[CipherState2.index + 1];
                    if (CipherState2.charA == CipherState2.charB) {
                        cArr2[CipherState2.index] = (char) (CipherState2.charA - b);
                        cArr2[CipherState2.index + 1] = (char) (CipherState2.charB - b);
                    } else {
                        CipherState2.rowA = CipherState2.charA / c;
                        CipherState2.colA = CipherState2.charA % c;
                        CipherState2.rowB = CipherState2.charB / c;
                        CipherState2.colB = CipherState2.charB % c;
                        if (CipherState2.colA == CipherState2.colB) {
                            CipherState2.rowA = ((CipherState2.rowA + c) - 1) % c;
                            CipherState2.rowB = ((CipherState2.rowB + c) - 1) % c;
                            int posA = (CipherState2.rowA * c) + CipherState2.colA;
                            int posB = (CipherState2.rowB * c) + CipherState2.colB;
                            cArr2[CipherState2.index] = cArr[posA];
                            cArr2[CipherState2.index + 1] = cArr[posB];
                        } else if (CipherState2.rowA == CipherState2.rowB) {
                            CipherState2.colA = ((CipherState2.colA + c) - 1) % c;
                            CipherState2.colB = ((CipherState2.colB + c) - 1) % c;
                            int posA = (CipherState2.rowA * c) + CipherState2.colA;
                            int posB = (CipherState2.rowB * c) + CipherState2.colB;
                            cArr2[CipherState2.index] = cArr[posA];
                            cArr2[CipherState2.index + 1] = cArr[posB];
                        } else {
                            int posA = (CipherState2.rowA * c) + CipherState2.colB;
                            int posB = (CipherState2.rowB * c) + CipherState2.colA;
                            cArr2[CipherState2.index] = cArr[posA];
                            cArr2[CipherState2.index + 1] = cArr[posB];
                        }
                    }
                    CipherState2.index += 2;
                }
            }
            str2 = new String(cArr2);
        }
        return str2;
    }

    static void initTables() {
        seedTable = new char[0];
        charDivisor = '\u0006';
        charTable = new char[0];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
