/*
 * Reads the XML resource named by configResName once into static maps. Plain elements become
 * name-to-value entries. Elements with type="list" become lists of maps, one map per ITEM child.
 * CONFIG_TAG's value picks which TAG blocks apply: elements outside any TAG are always read, and
 * elements inside a TAG are read only when its name matches. getValue and getList return null
 * before init or for absent names.
 */
package com.pingan.core.manifest;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.XmlResourceParser;

import com.pingan.core.manifest.log.AppLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 
 * 该类读取pa_config_manifest.xml配置文件
 * 
 */
public class PAConfig {

	protected final static String TAG = PAConfig.class.getSimpleName();

	public static String configResName = "pa_config_manifest";
	private static boolean initialized = false;

	private static HashMap<String, String> configValues = new HashMap<String, String>();
	private static HashMap<String, ArrayList<HashMap<String, String>>> listConfigs = new HashMap<String, ArrayList<HashMap<String, String>>>();
	private static String overrideValue = null;

	/**
	 * 需要先调用init，否则读取的值将没有内容
	 * 
	 * @param context
	 */
	@SuppressLint("NewApi")
	public static void init(Context context) {
		// A null context returns without setting the flag, so init can be retried. Once the flag
		// is set, even when the resource is missing, later calls do nothing.
		if (context == null || initialized)
			return;
		initialized = true;
		XmlResourceParser xml;
		// 获取资源文件定义的id，无法找到资源文件时返回0
		int resId = context.getResources().getIdentifier(configResName, "xml",
				context.getPackageName());
		if (resId == 0)
			return;
		xml = context.getResources().getXml(resId);
		boolean inTag = false;
		// 存储xml中当前的值
		String currentValue = "";
		// 当前值是否一致的状态标志位
		boolean durrentMatch = false;
		// 是否处于ITEM节点内
		boolean inItem = false;

		// 非ListConfig时为true，ListConfig则为false
		boolean notListConfig = true;
		ArrayList<HashMap<String, String>> listConfig = null;
		HashMap<String, String> itemConfig = null;
		String listConfigName = "";
		int eventType = -1;
		while (eventType != XmlResourceParser.END_DOCUMENT) {
			// Example: <CONFIG_TAG value="test"/>, then <TAG name="test"><url value="a"/></TAG>
			// and <TAG name="prod"><url value="b"/></TAG>, gives url = "a". CONFIG_TAG must come
			// before the TAG blocks, because each TAG's name is compared when the TAG opens.
			if (eventType == XmlResourceParser.START_TAG) {
				String tagName = xml.getName();
				if (tagName.equalsIgnoreCase("CONFIG_TAG")) {
					String str = xml.getAttributeValue(null, "value");
					if (overrideValue == null) {
						if (str != null && !"".equals(str.trim())) {
							// ----------read current value from resource
							currentValue = str;
							configValues.put(tagName, str);
						}
					} else {
						// -------read current value from local value
						currentValue = overrideValue;
						configValues.put(tagName, overrideValue);
					}

				} else if (tagName.equalsIgnoreCase("TAG")) {
					inTag = true;
					String tmp = xml.getAttributeValue(null, "name");
					if (tmp != null && currentValue.equals(tmp.trim())) {
						durrentMatch = true;
					}
				} else if (durrentMatch || !inTag) {
					String str = xml.getAttributeValue(null, "value");
					String type = xml.getAttributeValue(null, "type");
					// Example: <servers type="list"><ITEM><host value="x"/></ITEM></servers>
					// stores servers = [{host=x}]. While in list mode, a non-ITEM element is
					// stored only inside an open ITEM and only with a non-empty value.
					if (type != null && "list".equalsIgnoreCase(type.trim())) {
						listConfig = new ArrayList<HashMap<String, String>>();
						listConfigs.put(tagName, listConfig);
						notListConfig = false;
						listConfigName = tagName;
					}
					if (!notListConfig) {// ListConfig赋值后
						if (tagName.equalsIgnoreCase("ITEM")) {
							// ListConfig 下的元素，其中每一个节点都创建map实例
							itemConfig = new HashMap<String, String>();
							listConfig.add(itemConfig);
							inItem = true;
						} else if (inItem && str != null && !"".equals(str.trim())) {
							itemConfig.put(tagName, str);
						}
					} else {// 最常见的存取方式，value必须为真的数据，不能为空串，否则无法取值
						if (str != null && !"".equals(str.trim())) {
							configValues.put(tagName, str);
						}
					}
				}
			} else if (eventType == XmlResourceParser.END_TAG) {
				String tagName = xml.getName();
				if (tagName.equalsIgnoreCase("TAG")) {
					inTag = false;
					durrentMatch = false;
				} else {
					// 节点信息的判断
					if (tagName.equalsIgnoreCase(listConfigName)) {
						// Closing the list element returns parsing to plain name-to-value storage.
						notListConfig = true;
					} else {
						if (!notListConfig) {
							if (tagName.equalsIgnoreCase("ITEM")) {
								inItem = false;
							}
						}
					}
				}
			}
			// Exceptions from next() are logged, not thrown to the caller.
			try {
				eventType = xml.next();
			} catch (XmlPullParserException e) {
				AppLog.error(TAG, e.toString());

			} catch (IOException e) {
				AppLog.error(TAG, e.toString());

			}
		}
		xml.close();

	}

	/**
	 * Keys are tag names exactly as written in the XML, so lookups are case-sensitive even though
	 * the special tags are matched ignoring case.
	 */
	public static String getValue(String name) {
		return configValues.get(name);
	}

	public static ArrayList<HashMap<String, String>> getList(String name) {
		return listConfigs.get(name);
	}
}
