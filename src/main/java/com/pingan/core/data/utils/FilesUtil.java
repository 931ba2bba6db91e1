/*
 * Static helpers that write strings to external storage, read a cache file holding one JSON object
 * per line into a single wrapper object, and load a package list from the app's assets either as
 * comma-separated names or as one JSON object. Every method except saveToSDCard reports failures
 * by printing or logging instead of throwing.
 */
package com.pingan.core.data.utils;

import android.content.Context;
import android.os.Environment;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.pingan.core.data.log.AppLog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public class FilesUtil {

	public static String shareFile = "share.txt";

	/**
	 * Both base paths are built once, when the class is initialized; storeFile1 adds a subfolder
	 * and ends with a separator.
	 */
	public static String storeFile1 = Environment.getExternalStorageDirectory()
			+ File.separator + "pingan" + File.separator;
	public static String storeFile2 = Environment.getExternalStorageDirectory()
			+ File.separator;

	public static String defaultCacheFile = ".paUninstallListCache";

	/**
	 * Overwrites the file with the content in the platform default charset. I/O errors propagate
	 * to the caller, and the stream is closed either way.
	 */
	public static void saveToSDCard(String filename, String content)
			throws Exception {
		File file = new File(Environment.getExternalStorageDirectory(),
				filename);
		FileOutputStream stream = new FileOutputStream(file);
		try {
			stream.write(content.getBytes());
		} finally {
			stream.close();
		}
	}

	/**
	 * Appends the content and a line break. It then makes the file readable by all users, through
	 * setReadable(true, false) found by reflection on API 9 and above, or through chmod 444 below
	 * that. Any Throwable is printed and swallowed.
	 */
	public static void saveToFile(File file, String content) {
		FileWriter filerWriter = null;
		BufferedWriter bufWriter = null;
		try {
			filerWriter = new FileWriter(file, true);
			bufWriter = new BufferedWriter(filerWriter);

			bufWriter.write(content);// 写入文件
			bufWriter.newLine();
			bufWriter.close();
			filerWriter.close();

			// 修改文件权限
			if (Utils.isApiLevelAbove(9)) {
				Method m = file.getClass().getMethod("setReadable", boolean.class,
						boolean.class);
				m.invoke(file, true, false);
			} else {
				Runtime.getRuntime().exec("chmod 444 " + file.getAbsolutePath());
			}

		} catch (Throwable e1) {
			e1.printStackTrace();
		} finally {
			closeQuietly(bufWriter);
			closeQuietly(filerWriter);
		}
	}

	/**
	 * Wraps the lines, in order, as {"datas": [...]}, and an empty file gives an empty array. An
	 * empty line, a line that is not a JSON object, or an I/O error makes the whole call return
	 * null.
	 */
	public static JSONObject readFiles2JSON(File queueCacheFile) {
		JSONObject obj = null;
		JSONObject jsonobj = new JSONObject();
		// 构造JSONArray 数组
		JSONArray jsarray = new JSONArray();
		FileReader fReader = null;
		BufferedReader bReader = null;
		try {
			fReader = new FileReader(queueCacheFile);
			bReader = new BufferedReader(fReader);
			String str = null;

			while ((str = bReader.readLine()) != null) {
				try {
					if (str.length() == 0) {
						return null;
					}

					obj = NBSJSONObjectInstrumentation.init(str);
					if (obj != null) {
						jsarray.put(obj);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					bReader.close();
					fReader.close();
					return null;
				}
			}
			bReader.close();
			fReader.close();
			jsonobj.put("datas", jsarray);
			return jsonobj;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} finally {
			closeQuietly(bReader);
			closeQuietly(fReader);
		}
		return null;
	}

	/**
	 * 从packagelist.txt 获取需要监控的app index
	 */
	public static String[] getMonitorPkgNamesFromFile(Context mContext) {
		// Strips all whitespace from the asset and splits on commas, so " com.a ,\n com.b" gives
		// ["com.a", "com.b"]. An empty asset gives a single empty string, and an I/O error gives
		// null.
		String[] list = null;
		try {
			InputStream istr = mContext.getAssets().open(
					"packagelist.txt");
			int size = istr.available();
			byte[] buffer = new byte[size];
			istr.read(buffer);
			istr.close();
			String str = new String(buffer, "utf-8");

			// 删除空格，制表符，回车符，换行符
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			String strNew = m.replaceAll("");

			list = strNew.split(",");

		} catch (IOException e) {
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * Parses the whitespace-stripped asset as one JSON object, so spaces inside string values are
	 * lost as well. Empty text, invalid JSON or an unreadable asset all give null.
	 */
	public static JSONObject getMonitorPkgNames(Context mContext) {
		String jsonStr = null;
		JSONObject json = null;
		try {
			InputStream istr = mContext.getAssets().open(
					"packagelist.txt");
			int size = istr.available();
			byte[] buffer = new byte[size];
			istr.read(buffer);
			istr.close();
			String str = new String(buffer, "utf-8");

			// 删除空格，制表符，回车符，换行符
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			String strNew = m.replaceAll("");
			jsonStr = strNew;
			if (jsonStr != null && jsonStr.length() > 0) {
				try {
					json = NBSJSONObjectInstrumentation.init(jsonStr);
				} catch (JSONException e) {
					AppLog.e("FilesUtil",
							"read app list from packagelist.txt fail.");
				}
			}
		} catch (IOException e) {
			json = null;
			AppLog.e("FilesUtil", "Can not open file packagelist.txt");
		}

		return json;
	}

	/**
	 * Skips null and prints an IOException instead of rethrowing it, so cleanup in a finally block
	 * cannot replace the method's outcome.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
