/*
 * Gathers, from a chain of script method calls, the settings for a search configuration and a
 * field Condition, and keeps them in a Resolver with a list of names and a position.
 * MethodDispatcher.invoke maps each incoming method name to an action, applies it to the
 * Resolver's SearchConfig.Builder or to its own Condition.Builder, and returns itself so calls can
 * be chained. One action ends the chain by storing the built Condition in the Resolver and
 * returning it. Resolver.build later turns the collected settings into a SearchConfig for a given
 * predicate, and getMatcher exposes the Condition.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/*
 * Holds a search configuration builder together with the target names, a position
 * and a field condition.
 */
public class Resolver {
    /**
     * Set by the MethodDispatcher constructor and passed unchanged, with position, to
     * SearchConfig.Builder.build.
     */
    private List<String> names;
    private int position;
    private Condition matcher;
    /**
     * Created in the dispatcher's constructor and filled by its setter actions before build is
     * called.
     */
    private SearchConfig.Builder builder;

    public final SearchConfig build(Predicate predicate) {
        return builder.build(predicate, names, position);
    }

    /**
     * Null until the dispatcher's build action has run.
     */
    public final Condition getMatcher() {
        return matcher;
    }

    // Builds resolver from script commands
    public static final class MethodDispatcher extends AbstractBridge implements Invocable {
        /**
         * Static, so shared by every dispatcher; some calls advance these counters modulo 128, and
         * the parity of the new value picks between branches in buildResult and in a few name
         * cases.
         */
        private static int branchState;
        private static int branchSeed = 1;
        /**
         * The Resolver being assembled; its builder receives every setter action.
         */
        private Resolver result;
        /**
         * Kept apart from result until buildResult copies the built Condition in.
         */
        private Condition.Builder matcherBuilder;

        /**
         * Because Condition.Builder.build returns its single Condition, later type or target calls
         * on this dispatcher still change the matcher already stored here.
         */
        private Resolver buildResult() {
            int i = branchSeed + 23;
            branchState = i % 128;
            result.matcher = matcherBuilder.build();
            Resolver resolver = result;
            int i2 = branchState + 57;
            branchSeed = i2 % 128;
            if (i2 % 2 != 0) {
                return resolver;
            }
            // Deliberate division by zero on this branch
            int trap = 63 / 0;
            return resolver;
        }

        @Override
        public final Object invoke(String methodName, List<Object> args, CommandParams params, ScopeMap scope) {
            // Dispatch takes two steps: the name's hash code picks a case, equals against the
            // string from decryptChars or decryptInts confirms it, and the case sets an action
            // number for the second switch; a hash hit whose string differs, or an unknown hash,
            // gives -1.
            int hashCode = methodName.hashCode();
            // Starts at 4 because the case for hash 1689765750 sets no action of its own, so a
            // confirmed match there leads to setWidth.
            int action = 4;
            switch (hashCode) {
                case -1930334554:
                    if (methodName.equals(decryptChars("", 15 - TextUtils.getOffsetAfter("", 0)).intern())) {
                        action = 7;
                        break;
                    }
                    action = -1;
                    break;
                case -1826216039: {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (methodName.equals(decryptChars("", 9 + (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))).intern())) {
                        action = 12;
                        break;
                    }
                    action = -1;
                    break;
                }
                case -994397843:
                    if (methodName.equals(decryptChars("", 18 - Color.argb(0, 0, 0, 0)).intern())) {
                        action = 6;
                        break;
                    }
                    action = -1;
                    break;
                case -941967812:
                    if (methodName.equals(decryptChars("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18).intern())) {
                        branchSeed = (branchState + 97) % 128;
                        action = 3;
                        break;
                    }
                    action = -1;
                    break;
                case -770599694: {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (methodName.equals(decryptChars("", 20 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))).intern())) {
                        branchSeed = (branchState + 9) % 128;
                        action = 0;
                        break;
                    }
                    action = -1;
                    break;
                }
                case -235079533:
                    if ((methodName.equals(decryptInts(new int[]{}, TextUtils.lastIndexOf("", '0', 0) + 19).intern()) ? (char) 'Q' : '>') != 'Q') {
                        action = -1;
                        break;
                    }
                    action = 10;
                    break;
                case -213689933:
                    if (methodName.equals(decryptInts(new int[]{}, Color.rgb(0, 0, 0) + 16777239).intern())) {
                        branchSeed = (branchState + 5) % 128;
                        action = 5;
                        break;
                    }
                    action = -1;
                    break;
                case 94094958:
                    if (methodName.equals(decryptInts(new int[]{}, 4 - TextUtils.lastIndexOf("", '0')).intern())) {
                        int i = branchSeed + 17;
                        branchState = i % 128;
                        action = i % 2 != 0 ? '$' : 15;
                        break;
                    }
                    action = -1;
                    break;
                case 841006591:
                    if (methodName.equals(decryptInts(new int[]{}, 25 - TextUtils.getOffsetAfter("", 0)).intern())) {
                        action = 8;
                        break;
                    }
                    action = -1;
                    break;
                case 902024524:
                    if (methodName.equals(decryptChars("", 10 - Drawable.resolveOpacity(0, 0)).intern())) {
                        action = 13;
                        break;
                    }
                    action = -1;
                    break;
                case 923334616: {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (methodName.equals(decryptChars("", 18 - (scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1))).intern())) {
                        action = 14;
                        break;
                    }
                    action = -1;
                    break;
                }
                case 1080975014:
                    if ((methodName.equals(decryptChars("", 22 - TextUtils.getTrimmedLength("")).intern()) ? (char) 0 : (char) 1) != 1) {
                        action = 9;
                        break;
                    }
                    action = -1;
                    break;
                case 1083215325:
                    if ((methodName.equals(decryptInts(new int[]{}, 16 - (android.os.Process.myTid() >> 22)).intern()) ? (char) 16 : ' ') != ' ') {
                        int i2 = branchState + 73;
                        branchSeed = i2 % 128;
                        if (i2 % 2 == 0) {
                            action = 17;
                            break;
                        }
                        action = 11;
                        break;
                    }
                    action = -1;
                    break;
                case 1202614773:
                    if (methodName.equals(decryptChars("", 21 + View.MeasureSpec.getMode(0)).intern())) {
                        action = 2;
                        break;
                    }
                    action = -1;
                    break;
                case 1689765750:
                    if (methodName.equals(decryptChars("", 28 + (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                        int i2 = branchSeed + 29;
                        branchState = i2 % 128;
                        if (i2 % 2 != 0) {
                        }
                        break;
                    }
                    action = -1;
                    break;
                case 1766229249:
                    if (methodName.equals(decryptInts(new int[]{}, -16777190 - Color.rgb(0, 0, 0)).intern())) {
                        action = 1;
                        break;
                    }
                // A failed check under the last case falls through to here and gets -1, like an
                // unknown name.
                default:
                    action = -1;
                    break;
            }
            // Setter actions read the first script argument as the named type and return this so
            // the script can chain the next call; -1 and any other unmapped number reach default
            // and return null.
            switch (action) {
                case 0:
                    result.builder.setIndex(arg(args, 0, Integer.class).intValue());
                    return this;
                case 1:
                    result.builder.setLimit(arg(args, 0, Integer.class).intValue());
                    return this;
                case 2:
                    result.builder.setFlag(arg(args, 0, Boolean.class).booleanValue());
                    return this;
                case 3:
                    result.builder.setDepth(arg(args, 0, Integer.class).intValue());
                    return this;
                case 4:
                    result.builder.setWidth(arg(args, 0, Integer.class).intValue());
                    return this;
                case 5:
                    result.builder.setEnabled(arg(args, 0, Boolean.class).booleanValue());
                    return this;
                case 6:
                    result.builder.setCount(arg(args, 0, Integer.class).intValue());
                    return this;
                case 7:
                    result.builder.setActive(arg(args, 0, Boolean.class).booleanValue());
                    return this;
                case 8:
                    result.builder.setPriority(arg(args, 0, Integer.class).intValue());
                    return this;
                case 9:
                    result.builder.setStrict(arg(args, 0, Boolean.class).booleanValue());
                    return this;
                case 10:
                    result.builder.setRecursive(arg(args, 0, Boolean.class).booleanValue());
                    return this;
                case 11:
                    // Actions 11 to 13 each replace the Condition's type check, so only the last
                    // of subclassOf, exactType and instanceOf on this dispatcher applies.
                    matcherBuilder.subclassOf(arg(args, 0, Class.class));
                    return this;
                case 12:
                    matcherBuilder.exactType(arg(args, 0, Class.class));
                    return this;
                case 13:

                    matcherBuilder.instanceOf(arg(args, 0, Class.class));

                    return this;
                case 14:
                    // One string names both the Condition's script function and the search
                    // configuration.
                    String argStr = arg(args, 0, String.class);


                    matcherBuilder.targetName(argStr);
                    result.builder.setName(argStr);
                    return this;
                case 15:
                    // Returns the Resolver instead of the dispatcher, so no further call can be
                    // chained after it.
                    return buildResult();
                default:
                    return null;
            }

        }

        /**
         * list and i become the Resolver's names and position; each dispatcher makes its own
         * builders, so separate dispatchers share no settings.
         */
        public MethodDispatcher(List<String> list, int i) {
            result = new Resolver();
            result.builder = new SearchConfig.Builder();
            result.names = list;
            result.position = i;
            matcherBuilder = new Condition.Builder();
        }

        /**
         * Works on the input two chars at a time, running 16 rounds on each pair with four fixed
         * char keys and a running sum that starts at 58224 and drops by 40503 each round; each
         * update to a pair char wraps to 16 bits. The input length must be even, since every step
         * also reads index + 1, and the output is cut to len chars.
         */
        private static String decryptChars(String s, int len) {
            char[] input = (char[]) (s != null ? s.toCharArray() : s);
            // The loop index lives in the shared PairCipherState, so the lock keeps concurrent
            // calls from moving each other's position.
            synchronized (PairCipherState.lock) {
                char[] output = new char[input.length];
                PairCipherState.index = 0;
                char[] pair = new char[2];
                while (PairCipherState.index < input.length) {
                    pair[0] = input[PairCipherState.index];
                    pair[1] = input[PairCipherState.index + 1];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        pair[1] -= (sum + pair[0]) ^ (((pair[0] << 4) + cipherKey4) ^ (pair[0] >>> 5) + cipherKey1);
                        pair[0] -= (pair[1] + sum) ^ (((pair[1] << 4) + cipherKey2) ^ (pair[1] >>> 5) + cipherKey3);
                        sum -= 40503;
                    }
                    output[PairCipherState.index] = pair[0];
                    output[PairCipherState.index + 1] = pair[1];
                    PairCipherState.index += 2;
                }
                // len must not exceed the input length, or the String constructor throws.
                return new String(output, 0, len);
            }
        }

        /**
         * Each pair of ints is split into four chars and run through 16 rounds that XOR the left
         * half with a round key, mix it into the right half and swap; one final swap and XORs with
         * keys 16 and 17 finish the block. The four result chars fill a buffer twice the input
         * length, which is then cut to len.
         */
        private static String decryptInts(int[] input, int len) {
            String str;
            // left, right and index are static fields of CipherState, so the lock keeps concurrent
            // calls apart.
            synchronized (CipherState.lock) {
                char[] block = new char[4];
                char[] buffer = new char[input.length << 1];
                // Works on a copy so the static roundKeys array itself is never passed to
                // expandKey.
                int[] k = (int[]) roundKeys.clone();
                CipherState.index = 0;
                while (CipherState.index < input.length) {
                    block[0] = (char) (input[CipherState.index] >> 16);
                    block[1] = (char) input[CipherState.index];
                    block[2] = (char) (input[CipherState.index + 1] >> 16);
                    block[3] = (char) input[CipherState.index + 1];
                    CipherState.left = (block[0] << 16) + block[1];
                    CipherState.right = (block[2] << 16) + block[3];
                    CipherState.expandKey(k);
                    for (int round = 0; round < 16; round++) {
                        CipherState.left ^= k[round];
                        CipherState.right ^= CipherState.mix(CipherState.left);
                        int temp = CipherState.left;
                        CipherState.left = CipherState.right;
                        CipherState.right = temp;
                    }
                    int temp = CipherState.left;
                    CipherState.left = CipherState.right;
                    CipherState.right = temp;
                    CipherState.right ^= k[16];
                    CipherState.left ^= k[17];
                    int l1 = CipherState.left;
                    int l2 = CipherState.right;
                    block[0] = (char) (CipherState.left >>> 16);
                    block[1] = (char) CipherState.left;
                    block[2] = (char) (CipherState.right >>> 16);
                    block[3] = (char) CipherState.right;
                    CipherState.expandKey(k);
                    buffer[CipherState.index << 1] = block[0];
                    buffer[(CipherState.index << 1) + 1] = block[1];
                    buffer[(CipherState.index << 1) + 2] = block[2];
                    buffer[(CipherState.index << 1) + 3] = block[3];
                    CipherState.index += 2;
                }
                str = new String(buffer, 0, len);
            }
            return str;
        }

        /**
         * Fixed round constants read by decryptChars.
         */
        private static char cipherKey4 = '\u956b';
        private static char cipherKey1 = '\uc700';
        private static char cipherKey3 = '\u60dc';
        private static char cipherKey2 = '\ub844';
        private static int[] roundKeys = {};
    }
}
