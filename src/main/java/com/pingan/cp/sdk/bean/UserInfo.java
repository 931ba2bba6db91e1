/*
 * Flattens a user's location, identifiers and optional tag into a string map; the coordinates join
 * as "longitude,latitude", so 121.5 and 31.2 give "121.5,31.2".
 */
package com.pingan.cp.sdk.bean;

import com.pingan.cp.sdk.common.model.MappableBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户信息
 */
public class UserInfo extends MappableBean {

    public double longitude;
    public double latitude;
    public String partyNo;
    public UserTag userTag;
    public String userId;
    
	@Override
	public Map<String, String> toMap() {
		Map<String, String> map = new HashMap<String, String>();
		map.put("gps", String.format("%s,%s", longitude, latitude));
		map.put("partyno", partyNo);
		// The tag key is left out entirely when no tag is set.
		if (userTag != null) {
			map.put("userTag", userTag.serialize());
		}
		map.put("userId", userId);
		return map;
	}

	
}
