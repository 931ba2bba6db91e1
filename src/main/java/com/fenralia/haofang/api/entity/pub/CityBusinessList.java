/*
 * Holds a list of CityBusinessBean and turns it into one JSON array string, with one object per
 * bean built by toJsonObj in list order.
 */
package com.fenralia.haofang.api.entity.pub;

import java.util.ArrayList;

import org.json.JSONArray;

public class CityBusinessList {
	private ArrayList<CityBusinessBean> business; // 业务类型

	public ArrayList<CityBusinessBean> getBusiness() {
		return business;
	}

	public void setBusiness(ArrayList<CityBusinessBean> business) {
		this.business = business;
	}
	
	public String toJsonStr(){
		// A null or empty list yields an empty string, neither "[]" nor null.
		String str = "";
		if(null != business && 0 != business.size()) {
			JSONArray arr = new JSONArray();
			for(CityBusinessBean bean : business) {
				arr.put(bean.toJsonObj());
			}
			str = arr.toString();
		}
		return str;
	}
}
