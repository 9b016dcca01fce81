/*
 * Wraps one script result object and lets callers read it as a truth value or a number. It also
 * carries three boolean markers, flag, locked and forced, whose setters return the same instance
 * so calls can be chained. toString puts string values between two decoded delimiter strings and
 * prints other values as they are. The decode helper holds the shared XorCipherState lock for its
 * whole run.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.ImageFormat;
import android.text.TextUtils;

public final class ScriptValue {
   // Counters that drive the opaque branch predicates.
   private static int branchSeed = 0;
   private static int branchState = 1;
   /**
    * 64-bit key that decode mixes into every decoded character, so changing it changes the
    * delimiters toString produces.
    */
   private static long cipherKey = -5628488783873231313L;
   /**
    * Set to true only by force(); nothing in this class clears it again.
    */
   private boolean forced;
   /**
    * Set to true only by lock(); nothing in this class clears it again.
    */
   private boolean locked;
   /**
    * May be null: toBoolean then gives false, toNumber gives null, and toString prints "null".
    */
   private Object value;
   /**
    * Unlike locked and forced, this marker can be set either way through setFlag.
    */
   private boolean flag;

   public ScriptValue(Object value) {
      this.value = value;
   }

   public final Object getValue() {
      int next = branchState + 93;
      branchSeed = next % 128;
      int parity = next % 2;
      Object result = this.value;
      int after = branchState + 53;
      branchSeed = after % 128;
      if ((after % 2 != 0 ? 0 : 1) != 1) {
         ((ScriptValue) null).superHashCode();
         return result;
      }

      return result;
   }

   /**
    * Truth rules: null is false, a Boolean is itself, an Integer, Long or Double is true when
    * nonzero, and a String is true when non-empty. For example, the string "0" is true because it
    * is not empty, and a Double of 0.0 is false.
    */
   public final boolean toBoolean() {
      Object current = this.value;
      if (current == null) {
         int next = branchSeed + 55;
         branchState = next % 128;
         int parity = next % 2;
         return false;
      }

      if ((current instanceof Boolean ? 1 : 0) != 1) {
         Object other = this.value;
         if (other instanceof Integer) {
            if (((Integer) other).intValue() != 0) {
               int next = branchSeed + 27;
               branchState = next % 128;
               if (next % 2 == 0) {
               }
               return true;
            }
            return false;
         }

         if ((other instanceof Long ? 0 : 1) != 1) {
            return ((Long) this.value).longValue() != 0L;
         }

         if ((this.value instanceof Double ? 65 : 18) != 18) {
            // Because this is a plain != test, -0.0 counts as zero and gives false, while NaN is
            // never equal to 0.0 and so gives true.
            if (((Double) this.value).doubleValue() != 0.0) {
               return true;
            }
            int next = branchSeed + 31;
            branchState = next % 128;
            int parity = next % 2;
            return false;
         }

         if (this.value instanceof String) {
            int next = branchSeed + 97;
            branchState = next % 128;
            int parity = next % 2;
            return !TextUtils.isEmpty((String) this.value);
         }

         // Any other object type, such as a list or map, counts as true.
         return true;
      }

      return (Boolean) this.value;
   }

   /**
    * Returns the boxed Integer, Long or Double as it is, with no widening or parsing. Any other
    * type, including a numeric string like "5" or a Float, gives null, so callers must handle a
    * null result.
    */
   public final Number toNumber() {
      int next = branchSeed + 99;
      branchState = next % 128;
      int parity = next % 2;
      Object current = this.value;
      boolean isInteger = current instanceof Integer;
      int zero = 0;
      if (isInteger) {
         Integer integer = (Integer) current;
         int after = branchSeed + 103;
         branchState = after % 128;
         if (after % 2 == 0) {
            int trap = 99 / 0;
            return integer;
         }
         return integer;
      }

      // Any value that is not a Long goes into this block, which keeps Doubles and returns null
      // for everything else. Longs skip the block and are returned below.
      if ((current instanceof Long ? 25 : 64) != 25) {
         Object other = this.value;
         if (other instanceof Double) {
            return (Double) other;
         }
         return null;
      }

      int after = branchSeed + 109;
      branchState = after % 128;
      int oddFlag = after % 2 != 0 ? 1 : zero;
      Long longValue = (Long) this.value;
      if (oddFlag != 1) {
         ((ScriptValue) null).superHashCode();
         return longValue;
      }

      return longValue;
   }

   public final boolean getFlag() {
      int next = branchSeed + 39;
      branchState = next % 128;
      boolean result;
      if ((next % 2 == 0 ? 0 : 1) != 0) {
         result = this.flag;
      } else {
         result = this.flag;
         int trap = 15 / 0;
      }

      return result;
   }

   public final ScriptValue setFlag(boolean flag) {
      int next = branchSeed + 87;
      branchState = next % 128;
      int parity = next % 2;
      this.flag = flag;
      int after = branchSeed + 43;
      branchState = after % 128;
      if ((after % 2 == 0 ? 0 : 1) != 0) {
         return this;
      }

      int length = ((Object[]) null).length;
      return this;
   }

   public final boolean isLocked() {
      int next = branchState + 83;
      branchSeed = next % 128;
      int parity = next % 2;
      boolean result = this.locked;
      int after = branchSeed + 97;
      branchState = after % 128;
      if ((after % 2 == 0 ? 0 : 1) != 0) {
         return result;
      }

      int trap = 80 / 0;
      return result;
   }

   /**
    * Returns this so the call can be chained, e.g. new ScriptValue(x).lock().
    */
   public final ScriptValue lock() {
      int next = branchState + 63;
      branchSeed = next % 128;
      int parity = next % 2;
      this.locked = true;
      int after = branchSeed + 105;
      branchState = after % 128;
      int afterParity = after % 2;
      return this;
   }

   public final boolean isForced() {
      int next = branchState + 49;
      branchSeed = next % 128;
      boolean result;
      if ((next % 2 != 0 ? 1 : 0) != 1) {
         result = this.forced;
      } else {
         result = this.forced;
         int length = ((Object[]) null).length;
      }

      return result;
   }

   /**
    * Returns this so the call can be chained in the same way as lock().
    */
   public final ScriptValue force() {
      int next = branchState + 71;
      branchSeed = next % 128;
      if (next % 2 != 0) {
      }

      this.forced = true;
      int after = branchSeed + 77;
      branchState = after % 128;
      if ((after % 2 == 0 ? 0 : 1) != 1) {
         int trap = 45 / 0;
         return this;
      }

      return this;
   }

   @Override
   public final String toString() {
      int next = branchSeed + 57;
      branchState = next % 128;
      quoted: {
         if ((next % 2 == 0 ? 0 : 1) != 0) {
            if (!(this.value instanceof String)) {
               break quoted;
            }
         } else {
            boolean isString = this.value instanceof String;
            int trap = 92 / 0;
            if (!isString) {
               break quoted;
            }
         }

         // The prefix and the suffix each come from their own decode call. intern() makes repeated
         // calls share one String instance.
         String result = new StringBuilder()
               .append(decode("", -ImageFormat.getBitsPerPixel(0)).intern())
               .append(this.value)
               .append(decode("", TextUtils.indexOf("", "", 0) + 1).intern())
               .toString();
         int after = branchSeed + 5;
         branchState = after % 128;
         if ((after % 2 == 0 ? 23 : 62) != 23) {
            return result;
         }

         ((ScriptValue) null).superHashCode();
         return result;
      }

      // Non-string values are appended straight into the builder, so numbers print without the
      // delimiters.
      return new StringBuilder().append(this.value).toString();
   }

   // Decodes an obfuscated string literal with a rolling XOR key.
   private static String decode(String encoded, int seed) {
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      String result;
      // The lock is needed because index and position are static fields of XorCipherState that all
      // callers share.
      synchronized (XorCipherState.lock) {
         char[] decoded = XorCipherState.prepare(cipherKey, chars, seed);
         XorCipherState.index = 4;
         while (XorCipherState.index < decoded.length) {
            XorCipherState.position = XorCipherState.index - 4;
            decoded[XorCipherState.index] = (char) (int) (decoded[XorCipherState.index]
                  ^ decoded[XorCipherState.index % 4] ^ XorCipherState.position * cipherKey);
            XorCipherState.index++;
         }

         // The first four characters hold only key material, so they are left out of the result.
         result = new String(decoded, 4, decoded.length - 4);
      }

      return result;
   }

   private int superHashCode() {
      return super.hashCode();
   }
}
