/*
 * Holds a configuration node with a target class, an integer mode, an enabled flag and a list of
 * classes, and exposes it to a command layer that calls methods by name. evaluate maps a name to
 * configure or to one of four getters, and passes any other name to the parent's evaluate. The
 * nested builder fills one ProxyConfig through invoke, which maps names to setters, a reset and
 * build. Both dispatchers compare the incoming name with a string decoded at call time, under a
 * lock that guards shared static decoding state.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class ProxyConfig extends BaseNode {

    /**
     * These three static keys are XORed into each output character produced by decrypt.
     */
    private static char keyChar;
    private static long keyLong;
    private static int keyInt = 1866590651;

    private Class targetClass;
    private int mode;
    private boolean enabled;
    /**
     * The list is created once, here, and is only emptied by resetState, never replaced, so a
     * reference from getClassList stays tied to this instance.
     */
    private List<Class> classList = new ArrayList<>();

    public ProxyConfig() {
        // Starts from the defaults: no target class, mode 0, enabled true and an empty class list.
        resetState();
    }

    @Override
    protected final void resetState() {
        // The parent reset runs first, then the four local fields go back to their defaults.
        super.resetState();
        targetClass = null;
        mode = 0;
        enabled = true;
        classList.clear();
    }

    public final void configure(Class targetClass,
                                int mode,
                                boolean enabled,
                                int flags,
                                int options,
                                boolean active,
                                int depth) {
        // The reset comes first so the defaults and the emptied list are in place before the new
        // values are written. The class list is not refilled here.
        resetState();
        super.setState(flags, options, active, depth);
        this.targetClass = targetClass;
        this.mode = mode;
        this.enabled = enabled;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final int getMode() {
        return mode;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the live list rather than a copy, so a caller that adds to it changes this config.
     */
    public final List<Class> getClassList() {
        return classList;
    }

    @Override
    public final Object evaluate(String method,
                                 List<Object> args,
                                 CommandParams commandParams,
                                 ScopeMap scopeMap) {
        int index = -1;
        // Matching takes two steps. The hash picks a candidate, then equals against the decoded
        // name confirms it. A different string with the same hash keeps index -1 and falls through
        // to the parent.
        switch (method.hashCode()) {
            case -1697766748:
                if (method.equals(decrypt(-508974758 - (ViewConfiguration.getEdgeSlop() >> 16), "\0\0\0\0",
                        "",
                        "", (char) (50864 - (ViewConfiguration.getJumpTapTimeout() >> 16)))
                        .intern())) {
                    index = 1;
                }
                break;
            case -1694235413:
                if (method.equals(decrypt(-1 - TextUtils.indexOf("", '0', 0, 0), "\0\0\0\0",
                        "",
                        "", (char) (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
                    index = 3;
                }
                break;
            case -514282226:
                if (method.equals(decrypt(-1265130935 - (android.os.Process.myTid() >> 22), "\0\0\0\0",
                        "",
                        "", (char) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 30180))
                        .intern())) {
                    index = 2;
                }
                break;
            case 206689723:
                if (method.equals(decrypt((android.os.Process.myTid() >> 22) - 859007937, "\0\0\0\0",
                        "", "",
                        (char) (-1 - TextUtils.lastIndexOf("", '0', 0))).intern())) {
                    index = 0;
                }
                break;
            case 463659024: {
                // This case builds its offset and the sign term of its mask from two platform
                // calls before decoding.
                int packedPositionGroup = ExpandableListView.getPackedPositionGroup(0L);
                float maxVolume = AudioTrack.getMaxVolume();
                if (method.equals(decrypt(packedPositionGroup, "\0\0\0\0",
                        "",
                        "",
                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 57272)).intern())) {
                    index = 4;
                }
                break;
            }
            default:
                break;
        }
        // For example, a name that matches the 206689723 case sets index 0. configure then runs
        // with seven positional arguments in the order class, integer, boolean, integer, integer,
        // boolean, integer. It returns nothing, so null comes back.
        switch (index) {
            case 0:
                configure(argument(args, 0, Class.class),
                    argument(args, 1, Integer.class),
                    argument(args, 2, Boolean.class),
                    argument(args, 3, Integer.class),
                    argument(args, 4, Integer.class),
                    argument(args, 5, Boolean.class),
                    argument(args, 6, Integer.class));
                return null;
            case 1:
                return getTargetClass();
            case 2:
                return getMode();
            case 3:
                return isEnabled();
            case 4:
                return getClassList();
            default:
                // Names that matched no case, or matched a hash but not the decoded string, are
                // handled by the parent.
                return super.evaluate(method, args, commandParams, scopeMap);
        }
    }

    // Decodes an encoded method name used for dispatch.
    private static String decrypt(int offset, String seed, String data, String key, char mask) {
        // Key and seed are cloned again inside the lock, so each call works on its own arrays and
        // the caller's strings stay untouched.
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        String result;
        // StringCipherState.index and value are static and shared by every call of this method.
        // Without the lock, two threads would advance the same index and corrupt each other's
        // output.
        synchronized (StringCipherState.lock) {
            char[] state = keyChars.clone();
            char[] carry = seedChars.clone();
            // The mask changes only the first key character, and the offset changes only the third
            // seed character.
            state[0] = (char) (mask ^ state[0]);
            carry[2] += (char) offset;
            int length = dataChars.length;
            char[] out = new char[length];
            StringCipherState.index = 0;
            while (StringCipherState.index < length) {
                // Each step updates one of four slots in turn. At index 5, next is 3 and slot is
                // 0. The new value is state[1] times 32718 plus carry[3], modulo 65535. carry[0]
                // gets state[0] times 32718 plus carry[3], divided by 65535, computed before
                // state[0] is overwritten.
                int next = (StringCipherState.index + 2) % 4;
                int slot = (StringCipherState.index + 3) % 4;
                StringCipherState.value = (char) ((state[StringCipherState.index % 4] * 32718 + carry[next]) % 65535);
                carry[slot] = (char) ((state[slot] * 32718 + carry[next]) / 65535);
                state[slot] = StringCipherState.value;
                int position = StringCipherState.index;
                char current = dataChars[StringCipherState.index];
                // The updated slot is XORed with the data character and the three static keys. The
                // int and char casts keep only the low 16 bits of the long result.
                out[position] = (char) (int) (state[slot] ^ current ^ keyLong ^ keyInt ^ keyChar);
                StringCipherState.index++;
            }
            result = new String(out);
        }
        return result;
    }

    public final static class ProxyConfigBuilder extends Base implements Invocable {
        /**
         * Only the low 16 bits of this key reach the output, through the char cast in xorDecrypt.
         */
        private static long xorKey = 7808657359492724334L;

        /**
         * Every builder call writes straight into this one instance, including fields inherited
         * from the node's base class.
         */
        private ProxyConfig config;

        public ProxyConfigBuilder() {
            config = new ProxyConfig();
        }

        public final ProxyConfigBuilder setTargetClass(Class targetClass) {
            config.targetClass = targetClass;
            return this;
        }

        /**
         * The private setters can be reached from outside only through invoke.
         */
        private ProxyConfigBuilder setMode(int factoryMode) {
            config.mode = factoryMode;
            return this;
        }

        private ProxyConfigBuilder setFlag(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        /**
         * Bits are ORed into the inherited offset field, so repeated calls accumulate and never
         * clear a bit. mergeOptions does the same with limit.
         */
        public final ProxyConfigBuilder addFlags(int options) {
            config.offset |= options;
            return this;
        }

        public final ProxyConfigBuilder mergeOptions(int options) {
            config.limit |= options;
            return this;
        }

        /**
         * Despite the parameter names, this writes the inherited active and depth fields, not
         * enabled and mode.
         */
        private ProxyConfigBuilder setFlagAndMode(boolean enabled, int factoryMode) {
            config.active = enabled;
            config.depth = factoryMode;
            return this;
        }

        private ProxyConfigBuilder addClass(Class clazz) {
            config.classList.add(clazz);
            return this;
        }

        /**
         * Clears the shared instance in place, including its class list.
         */
        private ProxyConfigBuilder resetConfig() {
            config.resetState();
            return this;
        }

        /**
         * Hands out the builder's own instance, not a copy, so builder calls made after build
         * still change the returned config.
         */
        public final ProxyConfig build() {
            return config;
        }

        @Override
        public final Object invoke(String method,
                                   List<Object> parameters,
                                   CommandParams commandParams,
                                   ScopeMap scopeMap) {
            int index = -1;
            // Uses the same two-step match as evaluate, but a name that matches nothing returns
            // null instead of reaching a parent.
            switch (method.hashCode()) {
                case -1347544616:
                    if (method.equals(xorDecrypt("",
                            58963 - KeyEvent.getDeadChar(0, 0)).intern())) {
                        index = 2;
                    }
                    break;
                case -923635536:
                    if (method.equals(xorDecrypt("",
                            54167 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern())) {
                        index = 0;
                    }
                    break;
                case -216533736:
                    if (method.equals(xorDecrypt("",
                            6763 - TextUtils.getTrimmedLength("")).intern())) {
                        index = 1;
                    }
                    break;
                case 94094958:
                    if (method.equals(xorDecrypt("", Color.argb(0, 0, 0, 0) + 49991).intern())) {
                        index = 8;
                    }
                    break;
                case 108404047:
                    if (method.equals(xorDecrypt("",
                            47599 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
                        index = 7;
                    }
                    break;
                case 387034026:
                    if (method.equals(xorDecrypt("",
                            (byte) KeyEvent.getModifierMetaStateMask() + 27144).intern())) {
                        index = 5;
                    }
                    break;
                case 391966482: {
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (method.equals(xorDecrypt("",
                            (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 28571).intern())) {
                        index = 3;
                    }
                    break;
                }
                case 1067445448:
                    if (method.equals(xorDecrypt("",
                            36628 - TextUtils.indexOf("", '0')).intern())) {
                        index = 6;
                    }
                    break;
                case 1423210564:
                    if (method.equals(xorDecrypt("",
                            (byte) KeyEvent.getModifierMetaStateMask() + 22484).intern())) {
                        index = 4;
                    }
                    break;
                default:
                    break;
            }
            // For example, parameters [true] reach case 5 as setFlagAndMode(true, -1). The second
            // parameter is read only when the list holds more than one element.
            switch (index) {
                case 0:
                    return setTargetClass(argument(parameters, 0, Class.class));
                case 1:
                    return setMode(argument(parameters, 0, Integer.class));
                case 2:
                    return setFlag(argument(parameters, 0, Boolean.class));
                case 3:
                    return addFlags(argument(parameters, 0, Integer.class));
                case 4:
                    return mergeOptions(argument(parameters, 0, Integer.class));
                case 5:
                    return setFlagAndMode(argument(parameters, 0, Boolean.class),
                        parameters.size() > 1 ? argument(parameters, 1, Integer.class)
                            : -1);
                case 6:
                    return addClass(argument(parameters, 0, Class.class));
                case 7:
                    return resetConfig();
                // Cases 0 through 7 return the builder so calls can be chained. Only build returns
                // the config.
                case 8:
                    return build();
                default:
                    return null;
            }
        }

        // Decodes an encoded method name used for dispatch.
        private static String xorDecrypt(String data, int key) {
            // Character i is XORed with i times key and with xorKey. At i = 0 the middle term is
            // zero, so the first character depends only on xorKey.
            char[] chars = data != null ? data.toCharArray() : null;
            String result;
            // XorCipherState.key and index are static and shared by every call, so the whole loop
            // runs under this lock.
            synchronized (XorCipherState.lock) {
                XorCipherState.key = key;
                char[] out = new char[chars.length];
                XorCipherState.index = 0;
                while (XorCipherState.index < chars.length) {
                    out[XorCipherState.index] = (char) (int) (chars[XorCipherState.index]
                        ^ XorCipherState.index * XorCipherState.key ^ xorKey);
                    XorCipherState.index++;
                }
                result = new String(out);
            }
            return result;
        }
    }
}
