package com.telnovel.sevenlittlewords.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.telnovel.sevenlittlewords.App;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks that a purchase was signed by the store with the app's public key.
 */
public class Security {

    private static final String KEY_FACTORY_ALGORITHM = "RSA";
    private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

    /**
     * True only when signature is a valid SHA1withRSA signature of signedData for the base64
     * X.509 RSA key. A key that does not decode throws (the caller counts that as invalid).
     */
    public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) throws Exception {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(base64PublicKey) || TextUtils.isEmpty(signature)) {
            App.log("Security: purchase verification failed, missing data.");
            return false;
        }

        byte[] decodedKey = Base64.decode(base64PublicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance(KEY_FACTORY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decodedKey));

        Signature sig = Signature.getInstance(SIGNATURE_ALGORITHM);
        sig.initVerify(key);
        sig.update(signedData.getBytes("UTF-8"));

        if (!sig.verify(Base64.decode(signature, Base64.DEFAULT))) {
            App.log("Security: signature verification failed.");
            return false;
        }
        return true;
    }
}
