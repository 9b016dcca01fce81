package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScriptFunction {
   // Counters that drive the opaque branch predicates.
   private static int branchSeed = 0;
   private static char cipherWidth = '\u0005';
   private static int branchState = 1;
   private static char[] cipherTable = {};
   private String[] argNames;
   private String name;
   private ScriptNode value;

   public final String getName() {
      int next = branchSeed + 61;
      branchState = next % 128;
      int parity = next % 2;
      String result = this.name;
      int after = branchSeed + 109;
      branchState = after % 128;
      if ((after % 2 == 0 ? 43 : 42) != 43) {
         return result;
      }

      int length = ((Object[]) null).length;
      return result;
   }

   public ScriptFunction(String tag, String functionName, JSONObject json) {
      this.name = KeyEncoder.decode(functionName);
      List list = JsonUtils.mapArray(json.optJSONArray(decode((byte) ((android.os.Process.myPid() >> 22) + 76),
            3 - TextUtils.lastIndexOf("", '0', 0, 0), "").intern()), new JsonUtils.JsonArrayReader() {
         @Override
         public Object readItem(JSONArray array, int index) {
            return KeyEncoder.decode(array.optString(index));
         }
      });
      this.argNames = new String[list.size()];
      list.toArray(this.argNames);

      try {
         List<ScriptToken> tokens = ExpressionParser.parse(tag, functionName,
               json.optString(decode((byte) (109 - (ViewConfiguration.getLongPressTimeout() >> 16)),
                     (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 4, "").intern()));
         this.value = new ScriptParser(tag, functionName).compile(tokens);
      } catch (Throwable e) {
         Logger.error(tag, new StringBuilder()
               .append(decode((byte) (111 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)),
                     Color.blue(0) + 21, "").intern())
               .append(this.name).toString(), e);
      }
   }

   public final ScriptValue call(ScopeMap scope, ExecutionContext context, List<Object> args) {
      ScopeMap localScope = new ScopeMap(this.buildArgMap(context, args, Arrays.asList(this.argNames)), scope.getRoot());
      if ((this.value != null ? 1 : 0) != 0) {
         int next = branchState + 123;
         branchSeed = next % 128;
         int parity = next % 2;
         ScriptValue result = this.value.evaluate(localScope, context);
         int after = branchState + 61;
         branchSeed = after % 128;
         if ((after % 2 != 0 ? 59 : 19) != 59) {
            return result;
         }

         int length = ((Object[]) null).length;
         return result;
      }

      Logger.error(context.getTag(), new StringBuilder()
            .append(decode((byte) (52 - AndroidCharacter.getMirror('0')), 7 - (ViewConfiguration.getTouchSlop() >> 8),
                  "").intern())
            .append(this.name)
            .append(decode((byte) (Gravity.getAbsoluteGravity(0, 0) + 44), TextUtils.indexOf("", "", 0, 0) + 14,
                  "").intern())
            .toString(), null);
      return null;
   }

   // Decodes an obfuscated string literal with a pair-substitution table.
   private static String decode(byte shift, int length, String encoded) {
      char[] chars = encoded != null ? encoded.toCharArray() : null;
      String result;
      synchronized (PairCipherState.lock) {
         char[] table = cipherTable;
         char width = cipherWidth;
         char[] decoded = new char[length];
         if (length % 2 != 0) {
            length--;
            decoded[length] = (char) (chars[length] - shift);
         }

         if (length > 1) {
            PairCipherState.index = 0;
            while (PairCipherState.index < length) {
               PairCipherState.first = chars[PairCipherState.index];
               PairCipherState.second = chars[PairCipherState.index + 1];
               if (PairCipherState.first == PairCipherState.second) {
                  decoded[PairCipherState.index] = (char) (PairCipherState.first - shift);
                  decoded[PairCipherState.index + 1] = (char) (PairCipherState.second - shift);
               } else {
                  PairCipherState.firstRow = PairCipherState.first / width;
                  PairCipherState.firstColumn = PairCipherState.first % width;
                  PairCipherState.secondRow = PairCipherState.second / width;
                  PairCipherState.secondColumn = PairCipherState.second % width;
                  if (PairCipherState.firstColumn == PairCipherState.secondColumn) {
                     PairCipherState.firstRow = (PairCipherState.firstRow + width - 1) % width;
                     PairCipherState.secondRow = (PairCipherState.secondRow + width - 1) % width;
                     int firstIndex = PairCipherState.firstRow * width + PairCipherState.firstColumn;
                     int secondIndex = PairCipherState.secondRow * width + PairCipherState.secondColumn;
                     decoded[PairCipherState.index] = table[firstIndex];
                     decoded[PairCipherState.index + 1] = table[secondIndex];
                  } else if (PairCipherState.firstRow == PairCipherState.secondRow) {
                     PairCipherState.firstColumn = (PairCipherState.firstColumn + width - 1) % width;
                     PairCipherState.secondColumn = (PairCipherState.secondColumn + width - 1) % width;
                     int firstIndex = PairCipherState.firstRow * width + PairCipherState.firstColumn;
                     int secondIndex = PairCipherState.secondRow * width + PairCipherState.secondColumn;
                     decoded[PairCipherState.index] = table[firstIndex];
                     decoded[PairCipherState.index + 1] = table[secondIndex];
                  } else {
                     int firstIndex = PairCipherState.firstRow * width + PairCipherState.secondColumn;
                     int secondIndex = PairCipherState.secondRow * width + PairCipherState.firstColumn;
                     decoded[PairCipherState.index] = table[firstIndex];
                     decoded[PairCipherState.index + 1] = table[secondIndex];
                  }
               }

               PairCipherState.index += 2;
            }
         }

         result = new String(decoded);
      }

      return result;
   }

   private Map<String, Object> buildArgMap(ExecutionContext context, List<Object> args, List<String> names) {
      int argCount = args.size();
      int nameCount = names.size();
      int zero = 0;
      if (argCount != nameCount) {
         Logger.error(context.getTag(), new StringBuilder().append(this.name)
               .append(decode((byte) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 73),
                     (ViewConfiguration.getFadingEdgeLength() >> 16) + 17, "").intern())
               .append(names.size())
               .append(decode((byte) (83 - (android.os.Process.myTid() >> 22)), 24 - TextUtils.getOffsetBefore("", 0),
                     "").intern())
               .append(args.size()).toString(), null);
         return null;
      }

      Map<String, Object> map = new HashMap<>();
      for (int index = 0; (index < args.size() ? 0 : 1) != 1; index++) {
         int next = branchState + 121;
         branchSeed = next % 128;
         int parity = next % 2;
         map.put(names.get(index), args.get(index));
      }

      int after = branchSeed + 11;
      branchState = after % 128;
      if ((after % 2 != 0 ? 1 : zero) != 1) {
         int length = ((Object[]) null).length;
         return map;
      }

      return map;
   }
}
