/*
 * Checks downloaded module files by MD5 digest: checkResourceValid hashes the file at sdPath and
 * compares the hex result with an expected value, while getMd5ByFile is a separate hex-digest
 * helper.
 */
package com.pingan.anydoor.dynamic.utils;

import android.text.TextUtils;

import com.pingan.anydoor.rymlogin.library.hfendecrypt.MD5Coder;
import com.pingan.anydoor.library.hflog.Logger;
import com.pingan.yztlogin.library.hfutils.HFIOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.NoSuchAlgorithmException;

/**
 * 安全校验管理
 */
public class ModuleSafeUtils {
    /**
     *  资源校验工具类
     */
    public static boolean checkResourceValid(String sdPath, String md5Value){

        long start = System.currentTimeMillis();
        String fileMD5 = MD5Coder.getMd5ByFile(new File(sdPath),32);
        long end = System.currentTimeMillis();
        Logger.d("ModuleSafeUtils","resource file md5 = " + fileMD5);
        Logger.d("ModuleSafeUtils","valid resource file md5 = " + md5Value);
        Logger.d("ModuleSafeUtils","file md5 time = "+(end - start));
        // Valid only when a digest was produced and matches md5Value exactly; the comparison is
        // case-sensitive.
        if(!TextUtils.isEmpty(fileMD5) && fileMD5.equals(md5Value)){
            return true;
        }
        return false;
    }

    /**
     * Reads the whole file into memory, hashes it with MD5Coder and returns lowercase hex, two
     * characters per byte, so a 16-byte digest becomes 32 characters. Any exception is logged and
     * null is returned.
     */
    public static String getMd5ByFile(File file, int length) {
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] encode = MD5Coder.encode(HFIOUtils.readAllBytes(in));
            StringBuffer stringBuffer=new StringBuffer();  
            String temp= null;  
            for (int i=0;i<encode.length;i++){  
              // Masking undoes sign extension: byte -1 becomes 255, giving "ff", while byte 10
              // gives "a" and is padded to "0a".
              temp = Integer.toHexString(encode[i] & 0xFF);  
              if (temp.length()<2){  
                //得到一位的进行补0操作  
                stringBuffer.append("0");  
              }  
              stringBuffer.append(temp);  
            }  
            value = new String(stringBuffer);
        } catch (NoSuchAlgorithmException e) {
            Logger.i(e.toString());
        } catch (FileNotFoundException e) {
            Logger.i(e.toString());
        } catch (IOException e) {
            Logger.i(e.toString());
        } catch (Exception e) {
            Logger.i(e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.i(e.toString());
                }
            }
        }
        return value;
    } 
}
