/*
 * Computes MD5 digests of byte arrays, strings and files and turns them into hex text. The string
 * and file helpers render each byte as two hex digits, so a 16-byte digest becomes 32 characters.
 * getMd5ByFile loads the whole file through encode, while md5 and getFileMD5 stream it in
 * 1024-byte chunks. shortMd5 and getShortMD5ByFile cut the middle 16 characters out of a full file
 * hash. Apart from encode, failures are logged and reported as null or an empty string rather than
 * thrown; all methods are static and share no mutable state.
 */
package com.pingan.anydoor.rymlogin.library.hfendecrypt;

import android.text.TextUtils;

import com.pingan.yztlogin.library.hflog.YLog;
import com.pingan.yztlogin.library.hfutils.HFHexUtils;
import com.pingan.yztlogin.library.hfutils.HFIOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 描述：MD5安全编码 不可逆
 */
public class MD5Coder {

    public static final String ALGORITHM = "MD5";

    /**
     * encode 将byte[ ]转成byte[ ] <br/>
     *
     * @param data 需要进行MD5运算的数据
     * @return MD5运算结果数据
     * @throws Exception
     */
    public static byte[] encode(byte[] data) throws Exception {

        // A new MessageDigest is obtained on every call, so no digest state carries over between
        // calls or threads.
        MessageDigest mMessageDigest = MessageDigest.getInstance(ALGORITHM);

        mMessageDigest.update(data);

        return mMessageDigest.digest();

    }

    public static final String    TAG = "AESCoder";

    /**
     * encodeToString <br/>
     * 
     * @param data
     *            需要进行数字摘要的数据
     * @return 数字摘要后的数据
     */
    public static String encodeToString(String data) {

        // Stays empty if MD5 is unavailable, so callers get "" instead of an exception.
        String md5_32_result = "";
        try {
            MessageDigest md = MessageDigest.getInstance(ALGORITHM);

            // getBytes() uses the platform default charset, so non-ASCII input hashes by that
            // encoding; a null data throws NullPointerException, which is not caught here.
            md.update(data.getBytes());

            byte b[] = md.digest();

            int i;

            StringBuffer buf = new StringBuffer("");

            for (int offset = 0; offset < b.length; offset++) {

                // Java bytes are signed: 0xAB reads as -85, and adding 256 gives 171, which prints
                // as "ab".
                i = b[offset];

                if (i < 0)

                    i += 256;

                // Values below 16 print as one digit, so a leading "0" is added: 0x0A becomes
                // "0a".
                if (i < 16)

                    buf.append("0");

                buf.append(Integer.toHexString(i));

            }

            // 32位摘要

            md5_32_result = buf.toString();

        } catch (NoSuchAlgorithmException e) {

            YLog.i(TAG, e.toString());

        }

        return md5_32_result;

    }

    /**
     * 获取短MD5 <br/>
     * 取文件MD5的中间16位
     * 
     * @param f
     * @param length
     * @return
     */
    public static String getShortMD5ByFile(File f, int length) {
        String md5 = "";
        // Directories and missing paths are never hashed; md5 stays "" and the method returns "".
        if (f.isFile() && f.exists()) {
            md5 = getMd5ByFile(f,length);
        }
        if (!TextUtils.isEmpty(md5)) {
            int totalLen = md5.length();
            if (totalLen < 16) {
                return "";
            }
            // For the usual 32-character hash, start = 8 and end = 24, giving characters 8 to 23.
            int startIndex = totalLen / 2 - 8;
            int endIndex = totalLen / 2 + 8;
            String finalStr = md5.substring(startIndex, endIndex);
            return finalStr;
        }
        return "";
    }

    /**
     * 对文件全文生成MD5摘要<br/>
     * @param f
     *            文件
     * @param length
     *            未使用
     * @return MD5摘要码
     */
public static String getMd5ByFile(File f, int length)  {
        
        FileInputStream fis = null;  
        try {
            fis = new FileInputStream(f); 
            // The whole file is held in memory before hashing.
            byte bb[] = HFIOUtils.readAllBytes(fis);
            bb= MD5Coder.encode(bb);
            int i;  
            StringBuffer buf = new StringBuffer("");  
            for (int offset = 0; offset < bb.length; offset++) {  
                i = bb[offset];  
                if(i<0) i+= 256;  
                if(i<16)  
                   buf.append("0");  
                buf.append(Integer.toHexString(i));  
            }  
               return new String(buf);
            }catch (NoSuchAlgorithmException e) {
                // Every failure path returns null, which the TextUtils.isEmpty check in
                // getShortMD5ByFile treats as empty.
                YLog.i(e.toString());
                return null;
            }catch (FileNotFoundException e) {
                YLog.i(e.toString());
                return null;
            }catch (IOException e) {
                YLog.i(e.toString());
                return null;
            }catch (Exception e) {
                YLog.i(e.toString());
                return null;
            }finally {
                // Closing in finally releases the stream on both the success and error paths.
                if(fis!=null){
                    try {
                        fis.close();
                    } catch (IOException e) {
                        YLog.i(e.toString());
                    }
                }
            }
          
    }
    
    /**
     * 取文件完整MD5的中间16位
     * @param fil
     * @return
     */
    public static String shortMd5(File fil){
        String fullMd5Code =  MD5Coder.md5(fil);
        // A null from md5 (missing file or read error) yields null here, whereas getShortMD5ByFile
        // yields "".
        if(TextUtils.isEmpty(fullMd5Code)){
            return null;
        }
        int totalLen = fullMd5Code.length();
        if (totalLen < 16) {
            return "";
        }
        int startIndex = totalLen / 2 - 8;
        int endIndex = totalLen / 2 + 8;
        String finalStr = fullMd5Code.substring(startIndex, endIndex);
        return finalStr;
    }
    
    /**
     * 分块读取文件计算MD5，返回十六进制字符串
     * @param fil
     * @return
     */
    public static String md5(File fil) {
        FileInputStream fin = null;
        try {
            // A null or missing file returns before any stream is opened.
            if(fil == null || !fil.exists())return null;
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            fin = new FileInputStream(fil);
            byte[] buffer = new byte[1024];
            int len;
            // Only len bytes are fed to the digest, so stale data from an earlier read never
            // enters it.
            while ((len = fin.read(buffer)) != -1) {
                messageDigest.update(buffer, 0, len);
            }
            String fu = HFHexUtils.bytesToHexString(messageDigest.digest());
           
                return fu;
           
        } catch (Exception e) {
            YLog.e("MD5Coder", e.toString());
        }finally{
            HFIOUtils.safeClose(fin);
        }
       // Reached only after an exception has been logged.
       return null;
    }

    /***
     * 
     * 
     * 功能简述 
     * 计算文件MD5，读取失败时返回空字符串
     * 
     * @param file
     * @return
     */
    public static String getFileMD5(File file) {
        // A missing file or a non-file returns null, while a read failure returns "".
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
           digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
       } catch (Exception e) {
           YLog.e(TAG, e.toString());
           return "";
       } finally {
           try {
                in.close();
            } catch (Exception e) {
                YLog.e(TAG, e.toString());
            }
        }
        // Signum 1 keeps the value positive; BigInteger drops leading zero bytes, and %032x pads
        // back to 32 digits, so a digest starting 0x00 0x1f prints as "001f…".
        BigInteger bigInt = new BigInteger(1, digest.digest());
      return String.format("%032x", bigInt);
    }
 
}
