/*
 * Reads an enabled flag, a verbose flag and a url from a JSON object, using keys that decryptXtea
 * builds at run time. The url is passed through KeyEncoder.decode before it is stored, and the
 * getters return the stored values.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.graphics.Color;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class SdkSettings {
    private static int[] cipherKey = {};
    private boolean enabled;
    private boolean verbose;
    private String url;


    public SdkSettings(JSONObject obj) {
        this.enabled = obj.optBoolean(decryptXtea(new int[]{}, Color.red(0) + 10).intern());
        this.verbose = obj.optBoolean(decryptXtea(new int[]{}, (ViewConfiguration.getDoubleTapTimeout() >> 16) + 9).intern());
        this.url = KeyEncoder.decode(obj.optString(decryptXtea(new int[]{}, 6 - Color.blue(0)).intern()));
    }
    
    public final boolean isEnabled() {
        return this.enabled;
    }
    
    public final boolean isVerbose() {
        return this.verbose;
    }
    
    public final String getUrl() {
        return this.url;
    }

    // Decodes an obfuscated string literal (Feistel rounds over pairs of ints)
    private static String decryptXtea(int[] ciphertext, int textLen){
        String msg;
        // The block index and halves live in static CipherState fields, so the whole decode runs
        // under its lock.
        synchronized (CipherState.lock) {
        char[] b, ostr;
        int[] tea_key;
 
        b = new char[4];
        ostr = new char[ciphertext.length<<1];
        // Working on a clone means anything advance changes stays off the static cipherKey.
        tea_key = cipherKey.clone();
        CipherState.index = 0;
        // Each block is two ints, and each int is split into high and low 16-bit chars.
        while (CipherState.index < ciphertext.length) {
            b[0] = (char) (ciphertext[CipherState.index] >> 16);
            b[1] = (char) ciphertext[CipherState.index];
            b[2] = (char) (ciphertext[CipherState.index + 1] >> 16);
            b[3] = (char) ciphertext[CipherState.index + 1];
            CipherState.left = (b[0] << 16) + b[1];
            CipherState.right = (b[2] << 16) + b[3];
 
            CipherState.advance(tea_key);
            
            // Each round XORs a key word into left, mixes it into right and swaps the halves. The
            // swap after the loop undoes the last one.
            for (int j = 0; j < 16; j++) {
            		CipherState.right = CipherState.mix(CipherState.left ^= tea_key[j]) ^ CipherState.right;
            		int temp = CipherState.left;
	            	CipherState.left = CipherState.right;
	            	CipherState.right = temp;
            }
            
            int temp = CipherState.left;
        	CipherState.left = CipherState.right;
        	CipherState.right = temp;
 
            // The two halves are then XORed with key words 16 and 17 to end the block.
            CipherState.right = temp ^ tea_key[16];
            CipherState.left ^= tea_key[17];
 
            b[0] = (char) (CipherState.left >>> 16);
            b[1] = (char) CipherState.left;
            b[2] = (char) (CipherState.right >>> 16);
            b[3] = (char) CipherState.right;
 
            CipherState.advance(tea_key);
            // index counts ints and each int yields two chars, so the block at index 2 fills chars
            // 4 to 7.
            ostr[(CipherState.index << 1)] = b[0];
            ostr[(CipherState.index << 1) + 1] = b[1];
            ostr[(CipherState.index << 1) + 2] = b[2];
            ostr[(CipherState.index << 1) + 3] = b[3];
            CipherState.index += 2;

        }
 
        // textLen cuts the output to the wanted length and drops padding from the last block.
        msg = new String(ostr, 0, textLen);
        }
        return msg;
    }
}
