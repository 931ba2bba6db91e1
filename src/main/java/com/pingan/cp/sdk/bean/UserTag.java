/*
 * Holds numeric and text attributes of a user and turns each into one string map entry; int fields
 * go through String.valueOf, so an unset field becomes "0".
 */
package com.pingan.cp.sdk.bean;

import com.pingan.cp.sdk.common.model.MappableBean;

import java.util.HashMap;
import java.util.Map;

public class UserTag extends MappableBean {
	public int age;
	public int education;
	public int gender;
	public int zodiac;
	public int starSign;
	public int isGat;
	public int career;
	public int assets;
	public int income;
	public String province;
	public String city;
	public int finance;
	public int parole;
	
	@Override
	public Map<String, String> toMap() {
		Map<String, String> kv = new HashMap<String, String>();
		kv.put("age", String.valueOf(age));
		kv.put("education", String.valueOf(education));
		kv.put("gender", String.valueOf(gender));
		kv.put("zodiac", String.valueOf(zodiac));
		// Keys are lower-cased here, so starSign is sent as "starsign" and isGat as "isgat".
		kv.put("starsign", String.valueOf(starSign));
		kv.put("isgat", String.valueOf(isGat));
		kv.put("career", String.valueOf(career));
		kv.put("assets", String.valueOf(assets));
		kv.put("income", String.valueOf(income));
		// Province and city are put as they are and can map to null.
		kv.put("province", province);
		kv.put("city", city);
		kv.put("finance", String.valueOf(finance));
		kv.put("parole", String.valueOf(parole));
		return kv;
	}
}
