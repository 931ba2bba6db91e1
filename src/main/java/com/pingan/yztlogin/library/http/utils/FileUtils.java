package com.pingan.yztlogin.library.http.utils;

/**
 * 文件操作工具类
 */
public class FileUtils {
}
