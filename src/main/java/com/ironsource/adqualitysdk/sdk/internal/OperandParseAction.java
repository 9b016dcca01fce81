package com.ironsource.adqualitysdk.sdk.internal;

import android.text.TextUtils;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * Parses an operand and accepts it only when it is a constant or a variable reference.
 */
final class OperandParseAction implements ScriptParser.ParseAction {
   // Counters that drive the opaque branch predicates.
   private static int branchSeed = 0;
   private static char cipherWidth = '\u0005';
   private static int branchState = 1;
   private static char[] cipherTable = {};
   private ScriptParser parser;

   OperandParseAction(ScriptParser parser) {
      this.parser = parser;
   }

   @Override
   public final Object invoke(List list) {
      int next = branchSeed + 97;
      branchState = next % 128;
      int marker = next % 2 == 0 ? 34 : 71;
      Expression expression = this.parseOperand(list);
      if (marker == 34) {
         ((OperandParseAction) null).superHashCode();
      }

      int after = branchSeed + 7;
      branchState = after % 128;
      if ((after % 2 == 0 ? 0 : 1) != 0) {
         return expression;
      }

      int trap = 30 / 0;
      return expression;
   }

   private Expression parseOperand(List<ScriptToken> tokens) {
      int next = branchSeed + 65;
      branchState = next % 128;
      int parity = next % 2;
      int zero = 0;
      Expression expression;
      accepted: {
         if (parity == 0) {
            expression = this.parser.parseExpression(tokens);
            boolean isConstant = expression instanceof Constant;
            ((OperandParseAction) null).superHashCode();
            int constantFlag = isConstant ? 1 : zero;
            if (constantFlag == 1) {
               break accepted;
            }
         } else {
            expression = this.parser.parseExpression(tokens);
            if ((!(expression instanceof Constant) ? 1 : zero) != 1) {
               break accepted;
            }
         }

         if (!(expression instanceof VariableRef)) {
            this.parser.reportError(new StringBuilder()
                  .append(decode((byte) (TextUtils.lastIndexOf("", '0') + 85),
                        32 - (ViewConfiguration.getJumpTapTimeout() >> 16), "").intern())
                  .append(expression).toString());
            return null;
         }
      }

      int after = branchSeed + 21;
      branchState = after % 128;
      if ((after % 2 == 0 ? 24 : 13) != 13) {
         ((OperandParseAction) null).superHashCode();
         return expression;
      }

      return expression;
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

   private int superHashCode() {
      return super.hashCode();
   }
}
