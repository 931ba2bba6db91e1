/*
 * Models a nested list of areas: CitySelectBean holds CityBeans groups, each with a name and a
 * list of CityBean entries, all kept in the data field of a BaseEntity subclass. CityBeans and
 * CityBean are Parcelable, so groups can be handed between Android components. CityBean can be
 * sorted by sPinyin and exported as a fastjson JSONObject, and getJsonStr turns the whole group
 * list into one string.
 */
package com.fenralia.haofang.api.entity.pub;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norronia.android.library.util.JsonUtil;
import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;

@Deprecated
public class CitySelectEntity extends BaseEntity {
    private CitySelectBean data;

    public CitySelectBean getData() {
        return data;
    }

    public void setData(CitySelectBean data) {
        this.data = data;
    }

    public CitySelectEntity(String sourece) {
        super(sourece);
    }

    public CitySelectEntity() {
    }

    public static class CitySelectBean {
        private ArrayList<CityBeans> aList;


		public ArrayList<CityBeans> getaList() {
			return aList;
		}

		public void setaList(ArrayList<CityBeans> aList) {
			this.aList = aList;
		}
		
		public String getJsonStr() {
			// Returns null, not an empty string, when aList is null or empty. Otherwise it returns
			// the JsonUtil result for the full list.
			return (null ==  aList || 0 == aList.size()) ? null : JsonUtil.toJSONString(aList);
		}
	}
	
	public static class CityBeans implements Parcelable{
		
		private String sAreaName;
		private ArrayList<CityBean> aAreaList;
		
		public String getsAreaName() {
			return sAreaName;
		}
		public void setsAreaName(String sAreaName) {
			this.sAreaName = sAreaName;
		}
		public ArrayList<CityBean> getaAreaList() {
			return aAreaList;
		}
		public void setaAreaList(ArrayList<CityBean> aAreaList) {
			this.aAreaList = aAreaList;
		}
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// The list is written before the name, the reverse of the field declaration order. The
			// Parcel constructor reads in the same list-then-name order, so both must change
			// together.
			dest.writeTypedList(aAreaList);
			dest.writeString(sAreaName);
		}

		public CityBeans() {
		}

		protected CityBeans(Parcel in) {
			// A list written as null comes back as null through its -1 count. Each element is
			// rebuilt by CityBean.CREATOR.
			aAreaList = in.createTypedArrayList(CityBean.CREATOR);
			sAreaName = in.readString();
		}

		public static final Creator<CityBeans> CREATOR = new Creator<CityBeans>() {
			@Override
			public CityBeans createFromParcel(Parcel source) {
				return new CityBeans(source);
			}

			@Override
			public CityBeans[] newArray(int size) {
				return new CityBeans[size];
			}
		};
	}
	
	@PaNotProgeard
	public static class CityBean implements Parcelable,Comparable<CityBean>{
        /**
         * -1000 remains when the no-arg constructor is used and no value is set afterward. A
         * Parcel round trip keeps whatever value is present.
         */
        private int iCodeID = -1000;
        private String sName;
        private String sAlias;
        private String sPinyin;
        private String sPinyinShort;
        
        public CityBean() {
		}
        
        public CityBean(int iCodeID, String sName) {
			this.iCodeID = iCodeID;
			this.sName = sName;
		}
        
        /**
         * Private, so Parcel input reaches it only through CREATOR. It reads the five fields in
         * the order writeToParcel writes them.
         */
        private CityBean(Parcel in) {
        	iCodeID = in.readInt();
        	sName = in.readString();
        	sAlias = in.readString();
        	sPinyin = in.readString();
        	sPinyinShort = in.readString();
		}
        
        public static final Creator<CityBean> CREATOR = new Creator<CityBean>() {
			
			@Override
			public CityBean[] newArray(int size) {
				return new CityBean[size];
			}
			
			@Override
			public CityBean createFromParcel(Parcel source) {
				return new CityBean(source);
			}
		};
		
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeInt(iCodeID);
			dest.writeString(sName);
			dest.writeString(sAlias);
			dest.writeString(sPinyin);
			dest.writeString(sPinyinShort);
		}

		public int getiCodeID() {
			return iCodeID;
		}

		public void setiCodeID(int iCodeID) {
			this.iCodeID = iCodeID;
		}

		public String getsName() {
			return sName;
		}

		public void setsName(String sName) {
			this.sName = sName;
		}

		public String getsAlias() {
			return sAlias;
		}

		public void setsAlias(String sAlias) {
			this.sAlias = sAlias;
		}

		public String getsPinyin() {
			return sPinyin;
		}

		public void setsPinyin(String sPinyin) {
			this.sPinyin = sPinyin;
		}

		public String getsPinyinShort() {
			return sPinyinShort;
		}

		public void setsPinyinShort(String sPinyinShort) {
			this.sPinyinShort = sPinyinShort;
		}
		
		/**
		 * Builds a fastjson JSONObject with the five fields stored under their own names.
		 */
		public JSONObject getJsonObj() {
			JSONObject jo = new JSONObject();
			try {
				jo.put("iCodeID", iCodeID);
				jo.put("sName", sName);
				jo.put("sAlias", sAlias);
				jo.put("sPinyin", sPinyin);
				jo.put("sPinyinShort", sPinyinShort);
			} catch (JSONException e) {}
			return jo;
		}
        
		@Override
		public int compareTo(@NonNull CityBean another) {
			// Orders by sPinyin with String.compareTo, so sorting follows raw UTF-16 code values;
			// for example, "beijing" comes before "shanghai". Both beans need a non-null sPinyin,
			// or this throws NullPointerException.
			return sPinyin.compareTo(another.getsPinyin());
		}
	}
}
