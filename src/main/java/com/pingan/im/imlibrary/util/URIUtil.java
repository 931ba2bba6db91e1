/*
 * Resolves a Uri to a file system path. getPathFromUri dispatches on the scheme: content Uris are
 * resolved by querying the content resolver's "_data" column, and file Uris return the Uri path.
 * Any other scheme yields null. getGotyeDataDir builds the "gotye.data" folder path under external
 * storage, ending with a separator.
 */
package com.pingan.im.imlibrary.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * 获取资源文件的 路径
 *
 */
public class URIUtil {

	public static String getGotyeDataDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "gotye.data" + File.separator;
	}

	public static String getPathFromUri(Context context, Uri uri) {
		String path = null;
		if (uri.getScheme().equals("content")) {
			path = getContentPath(context, uri);
		} else if (uri.getScheme().equals("file")) {
			path = getFilePath(context, uri);
		}
		return path;
	}

	// 根据Uri 查询其对应的媒体文件
	private static String getContentPath(Context context, Uri contentUri) {
		String res = null;
		if (contentUri != null) {
			// content://media/external/images/media/41
			if (contentUri.getScheme().toString().compareTo("content") == 0) {// content://开头的uri
				// Queries all columns and reads "_data" from the first row only; an empty result
				// leaves null, and the cursor is closed in finally either way.
				Cursor cursor = context.getContentResolver().query(contentUri,
						null, null, null, null);
				if (null != cursor) {
					try {
						if (cursor.moveToFirst()) {
							int column_index = cursor.getColumnIndex("_data");
							res = cursor.getString(column_index);
						}
					} finally {
						cursor.close();
					}
				}
			} else if (contentUri.getScheme().compareTo("file") == 0) {// file:///开头的uri
				contentUri.toString();
				res=contentUri.toString().replace("file://", "");
				// 替换file://
				if (!res.startsWith("/mnt")) {
					// 末尾加上"/mnt"
					res += "/mnt";
				}
			}// end if
		}
		return res;
	}

	private static String getFilePath(Context context, Uri uri) {
		String path = uri.getPath();
		String ext = MimeTypeMap.getFileExtensionFromUrl(path);
		if (TextUtils.isEmpty(ext)) {
			int ind = path.lastIndexOf('.');
			if (ind >= 0) {
				ext = path.substring(ind + 1);
			}
		}
		return path;
	}
}
