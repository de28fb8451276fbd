/*
 * Hashes a string's default-charset bytes with a named MessageDigest algorithm, with shortcuts for
 * the SHA family and a lowercase hex formatter.
 */
package com.zenlemex.dumbo.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShaHasher {

    public byte[] sha1Digest(String src) throws NoSuchAlgorithmException {
        return digest(src,"SHA1");
    }
    public byte[] sha256Digest(String src) throws NoSuchAlgorithmException {
        return digest(src,"SHA-256");
    }


    public byte[] sha384Digest(String src) throws NoSuchAlgorithmException {
        return digest(src,"SHA-384");
    }


    public byte[] sha512Digest(String src) throws NoSuchAlgorithmException {
        return digest(src,"SHA-512");
    }


    public byte[] digest(String src,String algorithm) throws NoSuchAlgorithmException {

        // An algorithm name the platform does not provide makes getInstance throw
        // NoSuchAlgorithmException.
        MessageDigest msgDigest = MessageDigest.getInstance(algorithm);
        msgDigest.update(src.getBytes());
        // The digest length depends on the algorithm, for example 32 bytes for SHA-256, which is
        // 64 hex characters after bytesToHex.
        return msgDigest.digest();

    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer hex = new StringBuffer();
       int digital;
        for (int i = 0; i < bytes.length; i++) {
            digital = bytes[i];

            // Same conversion as Md5Hasher.bytesToHex: a negative byte gains 256 and values under
            // 16 are zero-padded to two hex digits.
            if (digital < 0) {
                digital += 256;
            }
            if (digital < 16) {
                hex.append("0");
            }
            hex.append(Integer.toHexString(digital));
        }
        return hex.toString();
    }


}
