/*
 * Holds four values (id, sKey, iState, sMessage) that can be sent as a Parcelable or turned into
 * an org.json JSONObject. Parcelling writes and reads int, String, int, String in that fixed
 * order. createFromParcel fills a fresh instance through the setters instead of using a Parcel
 * constructor.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 城市可用业务类型
 */
public class CityBusinessBean implements Parcelable {
	private int id;
	private String sKey;
	private int iState;
	private String sMessage;

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getsKey() {
		return sKey;
	}
	public void setsKey(String sKey) {
		this.sKey = sKey;
	}
	public int getiState() {
		return iState;
	}
	public void setiState(int iState) {
		this.iState = iState;
	}
	public String getsMessage() {
		return sMessage;
	}

	public void setsMessage(String sMessage) {
		this.sMessage = sMessage;
	}
	
	/**
	 * JSON keys match the field names. org.json drops a key whose value is null, so a null sKey or
	 * sMessage is simply absent. Any JSONException is ignored and the object built so far is
	 * returned.
	 */
	public JSONObject toJsonObj(){
		JSONObject jo = new JSONObject();
		try {
			jo.put("id", id);
			jo.put("sKey", sKey);
			jo.put("iState", iState);
			jo.put("sMessage", sMessage);
		} catch (JSONException e) {}
		return jo;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeString(sKey);
		dest.writeInt(iState);
		dest.writeString(sMessage);
	}

	public static Creator<CityBusinessBean> CREATOR = new Creator<CityBusinessBean>() {

		@Override
		public CityBusinessBean createFromParcel(Parcel source) {
			// Reads must follow writeToParcel's order: id, sKey, iState, then sMessage.
			CityBusinessBean cb = new CityBusinessBean();
			cb.setId(source.readInt());
			cb.setsKey(source.readString());
			cb.setiState(source.readInt());
			cb.setsMessage(source.readString());
			return cb;
		}

		@Override
		public CityBusinessBean[] newArray(int size) {
			return new CityBusinessBean[size];
		}
	};
}
