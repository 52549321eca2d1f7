// Stand-in for the payment SDK's signing helper: signs and verifies SHA1withRSA (PKCS#1) with java.security;
// keys are Base64 (private: PKCS#8, public: X.509), signatures Base64.
package com.iapppay.utils;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class RSAHelper {

    public static String signForPKCS1(String content, String privateKey) throws Exception {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getMimeDecoder().decode(privateKey))));
        signature.update(content.getBytes("UTF-8"));
        return Base64.getEncoder().encodeToString(signature.sign());
    }

    public static boolean verify(String content, String publicKey, String sign)
            throws UnsupportedEncodingException, InvalidKeyException, NoSuchAlgorithmException,
            SignatureException, InvalidKeySpecException {
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(KeyFactory.getInstance("RSA").generatePublic(
                new X509EncodedKeySpec(Base64.getMimeDecoder().decode(publicKey))));
        signature.update(content.getBytes("UTF-8"));
        return signature.verify(Base64.getMimeDecoder().decode(sign));
    }
}
