/*
 * Byte-array encryption helpers, most of them native methods in the library that the static block
 * loads. The one-argument bjcaEncrypt/bjcaDecrypt pair takes its key from native getKey. The
 * two-argument pair runs Triple DES in ECB mode with PKCS5 padding in Java. Most keyed paths first
 * pass the caller's key through native makeKey with a target length: 24 for Triple DES and the
 * datagram pair, 32 for the external pair.
 */
package com.fenvavia.xinshoushu.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;

public class EncryptEngine {
    static {
        // The native library has to be loaded before any native method in this class runs.
        try {
            System.loadLibrary("AnySign");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] bjcaEncrypt(byte[] data) {
        return bjcaEncrypt(data, getKey());
    }
    public static byte[] bjcaDecrypt(byte[] data) {
        return bjcaDecrypt(data, getKey());
    }
    public static byte[] bjcaEncrypt(byte[] bytP,byte[] bytKey)
    {
        byte[] bytE=(byte[])null;
        try
        {
            // DESedeKeySpec needs at least 24 key bytes, so the key is first sized to 24 by
            // makeKey.
            byte[] bytK=makeKey(bytKey, 24);

            SecretKey desK = SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(bytK));
            Cipher c=Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // Mode 1 is Cipher.ENCRYPT_MODE. Any exception along the way is printed and leaves the
            // result null, so callers must handle a null return.
            c.init(1, desK);
            bytE=c.doFinal(bytP);
        }catch(Exception e){e.printStackTrace();}
        return bytE;
    }
    public static byte[] bjcaDecrypt(byte[] bytP,byte[] bytKey)
    {
        byte[] bytE=(byte[])null;
        try
        {
            byte[] bytK=makeKey(bytKey, 24);
            SecretKey desK = SecretKeyFactory.getInstance("DESede").generateSecret(new DESedeKeySpec(bytK));
            Cipher c=Cipher.getInstance("DESede/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE. A different key or broken padding throws inside
            // doFinal, and the method then returns null.
            c.init(2, desK);
            bytE=c.doFinal(bytP);
        }catch(Exception e){e.printStackTrace();}
        return bytE;
    }

    /**
     * The key goes to native crmEncrypt as given, without being sized by makeKey.
     */
    public static byte[] _crmEncrypt(byte data[], byte[] packKey) {
        return crmEncrypt(data, packKey);
    }

    public static byte[] encryptData(byte data[], byte[] packKey) {
        // A null data or key returns null before any native call is made.
        if (data == null || packKey == null)
            return null;
        byte[] key = makeKey(packKey, 24);
        return encryptDataGram(data, key);
    }
    public static byte[] decryptData(byte data[], byte[] packKey) {
        if (data == null || packKey == null)
            return null;
        byte[] key = makeKey(packKey, 24);
        return decryptDataGram(data, key);
    }

    public static byte[] encryptExternal(byte[] inData, byte[] packKey) {
        if (inData == null || packKey == null)
            return null;
        // The external pair sizes the key to 32 bytes, unlike the 24 used by the datagram pair.
        byte[] key = makeKey(packKey, 32);
        return nEncryptExternal(inData, key);
    }
    public static byte[] decryptExternal(byte[] inData, byte[] packKey) {
        if (inData == null || packKey == null)
            return null;
        byte[] key = makeKey(packKey, 32);
        return nDecryptExternal(inData, key);
    }

    private static native byte[] getKey();

    private static native byte[] makeKey(byte[] toMakeKey, int keyLength);

    private static native byte[] crmEncrypt(byte[] srcData, byte[] pucKey);

    public native static byte[] zipCompress(byte[] data);

    private native static byte[] nEncryptExternal(byte[] inData, byte[] key);
    private native static byte[] nDecryptExternal(byte[] inData, byte[] key);

    private native static byte[] encryptDataGram(byte[] inData, byte[] key);
    private native static byte[] decryptDataGram(byte[] inData, byte[] key);

    public native static byte[][] genRSAKeyPair(int bits);
}
