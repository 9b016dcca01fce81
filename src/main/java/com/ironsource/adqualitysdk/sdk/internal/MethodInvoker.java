package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.PointF;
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

import java.util.ArrayList;
import java.util.List;

public class MethodInvoker extends BaseNode {
	private Class targetClass;
	private int limit2;
	private boolean enabled;
	private List<Class> argTypes = new ArrayList<>();
	private List<Class> extraTypes;
	private int index;

	public MethodInvoker() {
		resetState();
	}

	@Override
	protected final void resetState() {
		super.resetState();
		this.targetClass = null;
		this.limit2 = 0;
		this.enabled = true;
		this.argTypes.clear();
		this.extraTypes = null;
		this.index = -1;
	}

	private void configure(Class cls, int limit2, boolean enabled, List<Class> argTypes, List<Class> extraTypes, int index, int offset, int count, boolean active, int depth) {
		resetState();
		this.targetClass = cls;
		this.limit2 = limit2;
		this.enabled = enabled;
		this.argTypes = argTypes;
		this.extraTypes = extraTypes;
		this.index = index;
        super.setState(offset, count, active, depth);
	}

	public final Class getTargetClass() {
		return targetClass;
	}

	public final int getLimit2() {
		return limit2;
	}

	public final boolean isEnabled() {
		return enabled;
	}

	public final List<Class> getArgTypes() {
		return argTypes;
	}

	public final List<Class> getExtraTypes() {
		return extraTypes;
	}

	public final int getIndex() {
		return index;
	}

	@Override
	public final Object evaluate(String name, List<Object> args, CommandParams params, ScopeMap scopeMap) {
        int action;
        switch (name.hashCode()) {
            case -1459300997: {
                byte key = (byte) (172 - AndroidCharacter.getMirror('0'));
                float complexToFloat = TypedValue.complexToFloat(0);
                action = name.equals(decodeString(key, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) - 1366875437,
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1613711608,
                        -102 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (short) (TextUtils.lastIndexOf("", '0', 0) + 84)).intern()) ? 3 : -1;
                break;
            }
            case -1241061379: {
                byte key = (byte) (-62 - (ViewConfiguration.getPressedStateDuration() >> 16));
                int start = -1366875449 - View.resolveSizeAndState(0, 0, 0);
                int offsetStart = 1613711594 - KeyEvent.getDeadChar(0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                action = name.equals(decodeString(key, start, offsetStart,
                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 102,
                        (short) (57 - Color.green(0))).intern()) ? 2 : -1;
                break;
            }
            case -1088102080: {
                byte key = (byte) (Color.rgb(0, 0, 0) + 16777187);
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                action = name.equals(decodeString(key,
                        (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1366875450,
                        TextUtils.indexOf("", "", 0, 0) + 1613711638, -102 - TextUtils.getOffsetBefore("", 0),
                        (short) ((ViewConfiguration.getPressedStateDuration() >> 16) + 7)).intern()) ? 4 : -1;
                break;
            }
            case 206689723:
                action = name.equals(decodeString((byte) (127 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)),
                        View.resolveSizeAndState(0, 0, 0) - 1366875437, 1613711566 - TextUtils.getCapsMode("", 0, 0),
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) - 102,
                        (short) (126 - ExpandableListView.getPackedPositionGroup(0L))).intern()) ? 0 : -1;
                break;
            case 853613177: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                action = name.equals(decodeString((byte) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)
                        + 90), (android.os.Process.myPid() >> 22) - 1366875449,
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1613711660,
                        -102 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (short) (111 - (ViewConfiguration.getLongPressTimeout() >> 16))).intern()) ? 5 : -1;
                break;
            }
            case 1891399424: {
                byte key = (byte) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 126);
                int start = TextUtils.lastIndexOf("", '0', 0, 0) - 1366875448;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                int offsetStart = 1613711679 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1);
                int offsetEnd = (byte) KeyEvent.getModifierMetaStateMask() - 101;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                action = name.equals(decodeString(key, start, offsetStart, offsetEnd,
                        (short) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 13))
                        .intern()) ? 6 : -1;
                break;
            }
            case 1937715060: {
                byte key = (byte) (TextUtils.getOffsetBefore("", 0) - 47);
                int start = -1366875449 - TextUtils.getCapsMode("", 0, 0);
                int offsetStart = Color.alpha(0) + 1613711575;
                float length = PointF.length(0.0F, 0.0F);
                action = name.equals(decodeString(key, start, offsetStart, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) - 102,
                        (short) (KeyEvent.keyCodeFromString("") - 54)).intern()) ? 1 : -1;
                break;
            }
            default:
                action = -1;
                break;
        }
        switch (action) {
            case 0:
                configure(getArg(args, 0, Class.class), getArg(args, 1, Integer.class), getArg(args, 2, Boolean.class), getArg(args, 3, List.class), getArg(args, 4, List.class), getArg(args, 5, Integer.class), getArg(args, 6, Integer.class), getArg(args, 7, Integer.class), getArg(args, 8, Boolean.class), getArg(args, 9, Integer.class));
                return null;
            case 1:
                return getTargetClass();
            case 2:
                return getLimit2();
            case 3:
                return isEnabled();
            case 4:
                return getArgTypes();
            case 5:
                return getExtraTypes();
            case 6:
                return getIndex();
            default:
                return super.evaluate(name, args, params, scopeMap);
        }
    }

    public static final class Builder extends Base implements Invocable {
        private static short[] shortData;
        private static int charBias = 653168204;
        private static int lengthBias = 86;
        private static int indexBias = -1528981093;
        private static byte[] byteData = {};
        private static char gridSize = '\u0006';
        private static char[] gridChars = {};
        private MethodInvoker config = new MethodInvoker();

        private Builder setTargetClass(Class cls) {
            config.targetClass = cls;
            return this;
        }

        private Builder setLimit(int limit) {
            config.limit2 = limit;
            return this;
        }

        private Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        private Builder addFlags(int flags) {
            config.offset |= flags;
            return this;
        }

        private Builder setMask(int mask) {
            config.limit |= mask;
            return this;
        }

        private Builder setEnabledAndLimit(boolean enabled, int limit) {
            config.active = enabled;
            config.depth = limit;
            return this;
        }

        private Builder addArgType(Class type) {
            config.argTypes.add(type);
            return this;
        }

        private Builder setExtraTypes(List<Class> types) {
            config.extraTypes = types;
            return this;
        }

        private Builder setIndex(int index) {
            config.index = index;
            return this;
        }

        private Builder reset() {
            config.resetState();
            return this;
        }

        private MethodInvoker build() {
            MethodInvoker built = config;
            return built;
        }

        @Override
        public final Object invoke(String name, List<Object> args, CommandParams params, ScopeMap scopeMap) {
            // An unmatched name gives null
            while (true) {
                int action;
                switch (name.hashCode()) {
                    case -2020212392: {
                        byte key = (byte) (84 - Color.green(0));
                        int start = -653168107 - Color.green(0);
                        int offsetStart = (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 1528981148;
                        int offsetEnd = -65 - ExpandableListView.getPackedPositionGroup(0L);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        action = name.equals(decodeString(key, start, offsetStart, offsetEnd,
                                (short) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1))).intern()) ? 8 : -1;
                        break;
                    }
                    case -600792781: {
                        float length = PointF.length(0.0F, 0.0F);
                        action = name.equals(decodePairs((byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 17),
                                10 - MotionEvent.axisFromString(""), "").intern()) ? 3 : -1;
                        break;
                    }
                    case 94094958:
                        action = name.equals(decodePairs((byte) (71 - (ViewConfiguration.getPressedStateDuration() >> 16)),
                                TextUtils.indexOf("", "", 0, 0) + 5, "").intern()) ? 10 : -1;
                        break;
                    case 108404047: {
                        byte key = (byte) (Color.rgb(0, 0, 0) + 16777115);
                        int start = -653168090 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        float maxVolume = AudioTrack.getMaxVolume();
                        action = name.equals(decodeString(key, start, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1528981167,
                                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 81,
                                (short) (ViewConfiguration.getFadingEdgeLength() >> 16)).intern()) ? 9 : -1;
                        break;
                    }
                    case 132643084: {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        action = name.equals(decodePairs((byte) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                + 61), (ViewConfiguration.getEdgeSlop() >> 16) + 21, "").intern()) ? 2 : -1;
                        break;
                    }
                    case 200590504: {
                        byte key = (byte) (TextUtils.lastIndexOf("", '0') + 15);
                        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                        action = name.equals(decodePairs(key, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 23,
                                "").intern()) ? 4 : -1;
                        break;
                    }
                    case 387034026: {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        float length = PointF.length(0.0F, 0.0F);
                        action = name.equals(decodePairs((byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 66),
                                (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 18, "").intern()) ? 7 : -1;
                        break;
                    }
                    case 391966482: {
                        float length = PointF.length(0.0F, 0.0F);
                        byte key = (byte) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 69);
                        int start = -653168107 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                        int offsetStart = View.getDefaultSize(0, 0) + 1528981128;
                        float length1 = PointF.length(0.0F, 0.0F);
                        action = name.equals(decodeString(key, start, offsetStart, -65 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1),
                                (short) (ViewConfiguration.getLongPressTimeout() >> 16)).intern()) ? 5 : -1;
                        break;
                    }
                    case 393987200: {
                        byte key = (byte) (-25 - AndroidCharacter.getMirror('0'));
                        int start = Color.red(0) - 653168089;
                        int offsetStart = 1528981093 - View.resolveSizeAndState(0, 0, 0);
                        float length = PointF.length(0.0F, 0.0F);
                        action = name.equals(decodeString(key, start, offsetStart, -67 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                                (short) (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern()) ? 0 : -1;
                        break;
                    }
                    case 1423210564:
                        action = name.equals(decodePairs((byte) (33 - KeyEvent.getDeadChar(0, 0)),
                                21 - (ViewConfiguration.getScrollBarSize() >> 8), "").intern()) ? 6 : -1;
                        break;
                    case 1773646829: {
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        action = name.equals(decodeString((byte) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)
                                - 77), TextUtils.lastIndexOf("", '0') - 653168088,
                                1528981111 - Gravity.getAbsoluteGravity(0, 0), TextUtils.indexOf("", "", 0) - 68,
                                (short) (-1 - TextUtils.indexOf("", '0', 0, 0))).intern()) ? 1 : -1;
                        break;
                    }
                    default:
                        action = -1;
                        break;
                }
                switch (action) {
                    case 0:
                        return setTargetClass(getArg(args, 0, Class.class));
                    case 1:
                        return setExtraTypes(getArg(args, 0, List.class));
                    case 2:
                        return setIndex(getArg(args, 0, Integer.class));
                    case 3:
                        return setLimit(getArg(args, 0, Integer.class));
                    case 4:
                        return setEnabled(getArg(args, 0, Boolean.class));
                    case 5:
                        return addFlags(getArg(args, 0, Integer.class));
                    case 6:
                        return setMask(getArg(args, 0, Integer.class));
                    case 7:
                        return setEnabledAndLimit(getArg(args, 0, Boolean.class),
                                args.size() > 1 ? getArg(args, 1, Integer.class) : -1);
                    case 8:
                        return addArgType(getArg(args, 0, Class.class));
                    case 9:
                        return reset();
                    case 10:
                        return build();
                    default:
                        return null;
                }
            }
        }

        private static String decodeString(byte key, int start, int offsetStart, int offsetEnd, short offsetAdjustment) {
            synchronized (DecodeState2.lock) {
                StringBuilder result = new StringBuilder();
                int length = offsetEnd + lengthBias;
                boolean isBigString = length == -1;
                if (isBigString) {
                    length = byteData != null ?
                            (byte) (byteData[indexBias + offsetStart] + lengthBias) :
                            (short) (shortData[indexBias + offsetStart] + lengthBias);
                }

                if (length > 0) {
                    DecodeState2.position = offsetStart + length - 2 + indexBias + (isBigString ? 1 : 0);
                    DecodeState2.key = key;
                    DecodeState2.currentChar = (char) (start + charBias);
                    result.append(DecodeState2.currentChar);
                    DecodeState2.prevChar = DecodeState2.currentChar;
                    DecodeState2.count = 1;

                    while (DecodeState2.count < length) {
                        if (byteData != null) {
                            byte adjusted = (byte) (byteData[DecodeState2.position--] + offsetAdjustment);
                            DecodeState2.currentChar = (char) (DecodeState2.prevChar + (adjusted ^ DecodeState2.key));
                        } else {
                            short adjusted = (short) (shortData[DecodeState2.position--] + offsetAdjustment);
                            DecodeState2.currentChar = (char) (DecodeState2.prevChar + (adjusted ^ DecodeState2.key));
                        }
                        result.append(DecodeState2.currentChar);
                        DecodeState2.prevChar = DecodeState2.currentChar;
                        DecodeState2.count = DecodeState2.count + 1;
                    }
                }

                return result.toString();
            }
        }

        // Decodes character pairs through a square lookup grid
        private static String decodePairs(byte key, int length, String encoded) {
            char[] source = encoded != null ? encoded.toCharArray() : null;
            synchronized (GridDecodeState.lock) {
                char[] grid = gridChars;
                char size = gridSize;
                char[] result = new char[length];
                if (length % 2 != 0) {
                    length--;
                    result[length] = (char) (source[length] - key);
                }
                if (length > 1) {
                    GridDecodeState.index = 0;
                    while (GridDecodeState.index < length) {
                        GridDecodeState.first = source[GridDecodeState.index];
                        GridDecodeState.second = source[GridDecodeState.index + 1];
                        if (GridDecodeState.first == GridDecodeState.second) {
                            result[GridDecodeState.index] = (char) (GridDecodeState.first - key);
                            result[GridDecodeState.index + 1] = (char) (GridDecodeState.second - key);
                        } else {
                            GridDecodeState.firstRow = GridDecodeState.first / size;
                            GridDecodeState.firstCol = GridDecodeState.first % size;
                            GridDecodeState.secondRow = GridDecodeState.second / size;
                            GridDecodeState.secondCol = GridDecodeState.second % size;
                            if (GridDecodeState.firstCol == GridDecodeState.secondCol) {
                                GridDecodeState.firstRow = (GridDecodeState.firstRow + size - 1) % size;
                                GridDecodeState.secondRow = (GridDecodeState.secondRow + size - 1) % size;
                                int firstPos = GridDecodeState.firstRow * size + GridDecodeState.firstCol;
                                int secondPos = GridDecodeState.secondRow * size + GridDecodeState.secondCol;
                                result[GridDecodeState.index] = grid[firstPos];
                                result[GridDecodeState.index + 1] = grid[secondPos];
                            } else if (GridDecodeState.firstRow == GridDecodeState.secondRow) {
                                GridDecodeState.firstCol = (GridDecodeState.firstCol + size - 1) % size;
                                GridDecodeState.secondCol = (GridDecodeState.secondCol + size - 1) % size;
                                int firstPos = GridDecodeState.firstRow * size + GridDecodeState.firstCol;
                                int secondPos = GridDecodeState.secondRow * size + GridDecodeState.secondCol;
                                result[GridDecodeState.index] = grid[firstPos];
                                result[GridDecodeState.index + 1] = grid[secondPos];
                            } else {
                                int firstPos = GridDecodeState.firstRow * size + GridDecodeState.secondCol;
                                int secondPos = GridDecodeState.secondRow * size + GridDecodeState.firstCol;
                                result[GridDecodeState.index] = grid[firstPos];
                                result[GridDecodeState.index + 1] = grid[secondPos];
                            }
                        }
                        GridDecodeState.index += 2;
                    }
                }
                return new String(result);
            }
        }
    }

    private static byte[] byteData = new byte[]{};
    private static int lengthBias = 101;
    private static int indexBias = -1613711566;
    private static int charBias = 1366875552;
    private static short[] shortData;


    private static String decodeString(byte key, int start, int offsetStart, int offsetEnd, short offsetAdjustment) {
        synchronized (DecodeState2.lock) {
            StringBuilder result = new StringBuilder();
            int length = offsetEnd + lengthBias;
            boolean isBigString = length == -1;
            if (isBigString) {
                length = byteData != null ?
                        (byte) (byteData[indexBias + offsetStart] + lengthBias) :
                        (short) (shortData[indexBias + offsetStart] + lengthBias);
            }

            if (length > 0) {
                DecodeState2.position = offsetStart + length - 2 + indexBias + (isBigString ? 1 : 0);
                DecodeState2.key = key;
                DecodeState2.currentChar = (char) (start + charBias);
                result.append(DecodeState2.currentChar);
                DecodeState2.prevChar = DecodeState2.currentChar;
                DecodeState2.count = 1;

                while (DecodeState2.count < length) {
                    if (byteData != null) {
                        byte adjusted = (byte) (byteData[DecodeState2.position--] + offsetAdjustment);
                        DecodeState2.currentChar = (char) (DecodeState2.prevChar + (adjusted ^ DecodeState2.key));
                    } else {
                        short adjusted = (short) (shortData[DecodeState2.position--] + offsetAdjustment);
                        DecodeState2.currentChar = (char) (DecodeState2.prevChar + (adjusted ^ DecodeState2.key));
                    }
                    result.append(DecodeState2.currentChar);
                    DecodeState2.prevChar = DecodeState2.currentChar;
                    DecodeState2.count = DecodeState2.count + 1;
                }
            }

            return result.toString();
        }
    }
}
