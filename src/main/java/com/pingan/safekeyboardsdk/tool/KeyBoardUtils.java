/*
 * Static helpers used by the keyboard views and by SafeKeyBoardLogger. They cover null or empty
 * string checks, appending timestamped lines to a log file on external storage, and dp/px
 * conversion from the display density. They also look up resource ids reflectively in the host
 * app's R class, shuffle key labels in place, and check for hooking frameworks. The logger calls
 * writeLogFile and isNull, while several helpers here report failures back through the logger's e2
 * and d2. Each method catches its own exceptions and falls back to 0, false, "" or null, so a
 * failure never reaches the caller.
 */
package com.pingan.safekeyboardsdk.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.pingan.safekeyboardsdk.resource.ResourceType;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 键盘自定义的工具类
 * 
 */
public class KeyBoardUtils {
	
	private static Calendar calendar = Calendar.getInstance();

	/**
	 * 判断String变量是否为空或者空字符串
	 * 
	 * @param property
	 * @return
	 */
	public static boolean isEmpty(String property) {
		// Returns true for null or "". A string of only whitespace counts as non-empty.
		if (property == null || "".equals(property) || property.length() <= 0) {
			return true;
		}
		return false;
	}

	/**
	 * 将log写入文件
	 * @param level E/D/V/I/W
	 * @param message
	 * @return boolean
	 */
	public static boolean writeLogFile(String level, String message) {
		if (isEmpty(message)) {
			return false;
		}
		// The log file lives in a hidden directory under the external storage root. Each call
		// opens it in append mode, writes one line and closes it, so lines from separate calls
		// build up over time.
		File logFile = new File(Environment.getExternalStorageDirectory()
				.getAbsolutePath()
				+ "/" + ".acme/log/logFile.txt");
		FileOutputStream fos = null;
		PrintWriter pw = null;
		try {
			// The directory is created on first use. If that fails, the FileOutputStream
			// constructor throws and the method returns false.
			if (!logFile.getParentFile().exists()) {
				logFile.getParentFile().mkdirs();
			}
			fos = new FileOutputStream(logFile, true);
			pw = new PrintWriter(fos);
			String outMes = "";
			// Each line holds the timestamp, level, a fixed tag and the message, separated by
			// tabs. A carriage return comes before println's own line separator.
			outMes = Calendar.getInstance().getTime() + "\t" + level + "\t" + ">>acmesafekeyboard<<"
					+ "    \t" + message + "\r";
			pw.println(outMes);
			fos.flush();
		} catch (Exception e) {
			// Any I/O failure returns false. The finally block still closes whichever streams were
			// opened.
			return false;
		} finally {
			try {
				if (pw != null) {
					pw.close();
				}
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e2) {
			}
		}
		return true;
	}
	
	/**
	 * dp转px
	 * @param context
	 * @param dp
	 * @return
	 */
	public static int dpToPx(Context context, int dp) {
		int px = 0;
		try {
			WindowManager wm = (WindowManager) context
					.getSystemService(Context.WINDOW_SERVICE);
			DisplayMetrics displayMetrics = new DisplayMetrics();
			wm.getDefaultDisplay().getMetrics(displayMetrics);
			// The cast truncates rather than rounds. At density 2.75, 5 dp gives 13.75, which
			// becomes 13. The double overload would give 14 for the same input. Returns 0 if the
			// window service lookup throws.
			px = (int) ((double) dp * displayMetrics.density);
		} catch (Exception e) {
			SafeKeyBoardLogger.e2(e.toString());
		}
		return px;
	}
	
	public static int dpToPx(Context context,double dp){
//		px=dp*(dpi/160)
//		公式中的px就是最终所要的像素值，dp就是已知的dp值，
//		dpi是正在使用的设备的每英寸所含的像素点数的个数(由于不同设备的dpi不完全一致，可选用120、160、240等常用的dpi代入公式)
		int px = 0;
		try {
			// Adding 0.5 before the int cast rounds positive values to the nearest pixel. For
			// example, 6.0 dp at density 2.75 is 16.5, plus 0.5 gives 17.
			px = (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
		} catch (Exception e) {
			SafeKeyBoardLogger.e2(e.toString());
		}
		return px;
	}
	
	public static int pxToDp(Context context,double px){
		int dp = 0;
		try {
			// Rounds the same way in the other direction. For example, 50 px at density 3.0 is
			// 16.67, plus 0.5 truncates to 17. Returns 0 on any exception.
			dp = (int) (px / context.getResources().getDisplayMetrics().density + 0.5);
		} catch (Exception e) {
			SafeKeyBoardLogger.e2(e.toString());
		}
		return dp;
	}

	/**
	 * 转成String，如果传入参数为空，则返回空字符串
	 * @param object
	 * @return
	 */
	public static String toStringSafe(Object object) {
		String result = "";
		try {
			// A null object yields "" rather than the text "null" that String.valueOf would
			// return.
			if (object != null) {
				result = String.valueOf(object);
			}
		} catch (Exception e) {
			SafeKeyBoardLogger.e2(e.toString());
		}
		return result;
	}
	
	/**
	 * 获取资源id
	 * @param context
	 * @param resourceType
	 * @param resourceName
	 * @return
	 */
	public static int getResourceId(Context context, ResourceType resourceType, String resourceName) {
		// Both a null context and any lookup failure return 0, so callers cannot tell the two
		// cases apart.
		if (null == context) {
			SafeKeyBoardLogger.e2("When getResourseIntId, context is null."
					+ "Resourse name:" + resourceName);
			return 0;
		}
		int result = 0;
		try {
			// A null resourceType throws inside the try block, which also gives 0.
			result = getResourceIdFromR(context, resourceType.getResourceName(), resourceName);
		} catch (Exception e) {
			result = 0;
		}
		return result;
	}
	
	/**
	 * 获取资源id
	 * @param context
	 * @param resourceName
	 * @param resourceValue
	 * @return
	 */
	public static int getResourceIdFromR(Context context, String resourceName, String resourceValue) {
		// Looks up the R class named after the context's package. Nested classes have binary names
		// like pkg.R$name, and the part after '$' is compared with resourceName. The first match
		// wins.
		String packageName = context.getPackageName();
		Class<?> localClass;
		Class<?> dest = null;
		int resourceId = 0;
		try {
			localClass = Class.forName(packageName + ".R");

			Class<?>[] classes = localClass.getClasses();
			for (int i = 0; i < classes.length; i++) {
				if ((classes[i].getName().split("\\$")[1]).equals(resourceName)) {
					dest = classes[i];
					break;
				}
			}
			if (dest != null) {
				// Reads the static int field. If the field is missing, NoSuchFieldException is
				// caught below and 0 is returned.
				resourceId = dest.getField(resourceValue).getInt(dest);
			} else {
				resourceId = 0;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resourceId;
	}
	
	/**
	 * 获取资源
	 * @param context
	 * @param resourceName
	 * @param resourceValue
	 * @return
	 */
	@SuppressWarnings("null")
	public static int[] getResourceIntArray(Context context, String resourceName, String resourceValue) {
		// Follows the same reflective path as getResourceIdFromR but returns an array-valued
		// field, or null when it is not found. The loop has no break, so if several nested classes
		// matched, the last one would be used.
		String packageName = context.getPackageName();
		Class<?> localClass;
		Class<?> dest = null;
		int [] ids  = null;
		try {
			localClass = Class.forName(packageName + ".R");

			Class<?>[] classes = localClass.getClasses();
			for (int i = 0; i < classes.length; i++) {
				if ((classes[i].getName().split("\\$")[1]).equals(resourceName)) {
					dest = classes[i];
				}
			}
			// The isArray check guards the cast. An array of a non-int element type would raise
			// ClassCastException, which the catch turns into null.
			if (dest != null && dest.getField(resourceValue).get(dest) != null && dest.getField(resourceValue).get(dest).getClass().isArray()) {
				ids = (int[]) dest.getField(resourceValue).get(dest);
			} else {
				ids = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			SafeKeyBoardLogger.e2(e.toString());
		}

		return ids;
	}

	/**
	 * 对数组内的数据进行乱序排序
	 */
	public static void shuffle(String[] array) {
		// Fisher–Yates shuffle. For each i from the length down to 2, slot i-1 is swapped with a
		// uniformly chosen index in [0, i), so every permutation is equally likely. For length 3:
		// first j in 0..2 is swapped with index 2, then j in 0..1 with index 1. Arrays of length 0
		// or 1 stay unchanged.
		Random rand = new SecureRandom();
		for (int i = array.length; i > 1; i--) {
			int j = rand.nextInt(i);
			String temp = array[j];
			array[j] = array[i - 1];
			array[i - 1] = temp;
		}
	}

	/**
	 * 是否包含
	 */
	public static boolean contains(String[] content, String aStr) {
		// Linear scan. A null element in content throws NullPointerException, while a null aStr
		// simply never matches.
		for (String string : content) {
			if (string.equals(aStr)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Scans the installed applications for two fixed package names. Any exception, including a
	 * package manager failure, leaves the result false.
	 */
	private static boolean hasHookPackages(Context context) {
		boolean hooked = false;
		try {
			final PackageManager pm = context.getPackageManager();
			List<ApplicationInfo> packages = pm
					.getInstalledApplications(PackageManager.GET_META_DATA);
			for (ApplicationInfo packageInfo : packages) {
				if ("de.robv.android.xposed.installer"
						.equals(packageInfo.packageName)) {
					SafeKeyBoardLogger.d2("Xposed found on the system.");
					hooked = true;
				}
				if ("com.saurik.substrate".equals(packageInfo.packageName)) {
					SafeKeyBoardLogger.d2("Substrate found on the system.");
					hooked = true;
				}

			}
		} catch (Exception e) {

		}
		return hooked;
	}

	private static boolean hasHookLibraries() {
		boolean hooked = false;
		try {
			final Set<String> libraries = new HashSet<String>();
			// /proc/<pid>/maps lists this process's memory mappings. For lines ending in .so or
			// .jar, the path is the last space-separated token. These paths are collected into a
			// set to drop repeated mappings.
			final String mapsFilename = "/proc/" + android.os.Process.myPid()
					+ "/maps";
			final BufferedReader reader = new BufferedReader(new FileReader(
					mapsFilename));
			String line;
			while ((line = reader.readLine()) != null) {
				if (line.endsWith(".so") || line.endsWith(".jar")) {
					int n = line.lastIndexOf(" ") + 1;
					libraries.add(line.substring(n));
				}
			}
			reader.close();
			for (final Iterator<String> jt = libraries.iterator(); jt.hasNext();) {
				String library = jt.next();
				// The checks match substrings anywhere in each mapped path.
				if (library.contains("com.saurik.substrate")) {
					SafeKeyBoardLogger
							.d2("Substrate shared object found: " + library);
					hooked = true;
				}
				if (library.contains("XposedBridge.jar")) {
					SafeKeyBoardLogger.d2("Xposed JAR found: " + library);
					hooked = true;
				}
			}
		} catch (Exception e) {
			SafeKeyBoardLogger.e2(e.toString());
		}
		return hooked;
	}

	public static boolean isHooked(Context context) {
		// Both checks must be true. Because && short-circuits, hasHookLibraries is not run when no
		// matching package is installed.
		return hasHookPackages(context) && hasHookLibraries();
	}

	public static boolean isNull(Object object) {
		return object == null;
	}
	
	/**
	 * Does nothing with its argument.
	 */
	public static void ignore(Object object){}
}
