/*
 * Carries an ad response: the entity holds one AdsBaseBean, which holds a list of AdsBean records.
 * Each record is a set of string fields plus an Integer online flag. Data moves only through plain
 * getters and setters, which store and return the same references without checks or copies.
 */
package com.fenralia.haofang.api.entity;

import java.util.ArrayList;

public class AdsEntity extends BaseEntity{
	private AdsBaseBean data;

	public AdsBaseBean getData() {
		return data;
	}

	public void setData(AdsBaseBean data) {
		this.data = data;
	}

	public AdsEntity() {
	}

	/**
	 * Passes iError straight to the BaseEntity constructor and leaves data null.
	 */
	public AdsEntity(String iError) {
		super(iError);
	}

	public static class AdsBaseBean {
		private ArrayList<AdsBean> aList;

		public ArrayList<AdsBean> getaList() {
			return aList;
		}

		public void setaList(ArrayList<AdsBean> aList) {
			this.aList = aList;
		}

		/**
		 * AdsBean is a non-static inner class, so each instance needs an enclosing AdsBaseBean and
		 * is created as outer.new AdsBean().
		 */
		public class AdsBean {
			private String STATISTICSID;
			private String sTitle;
			private String sTag;
			private String sUrl;
			private String iOs;
			private String sSrc;
			/**
			 * This is a boxed Integer, so it stays null until set, and unboxing getIsOnLine() into
			 * an int would then throw NullPointerException.
			 */
			private Integer isOnLine;

			public String getSTATISTICSID() {
				return STATISTICSID;
			}

			public void setSTATISTICSID(String sTaititle) {
				STATISTICSID = sTaititle;
			}


			public String getsTitle() {
				return sTitle;
			}

			public void setsTitle(String sTitle) {
				this.sTitle = sTitle;
			}

			public String getsTag() {
				return sTag;
			}

			public void setsTag(String sTag) {
				this.sTag = sTag;
			}

			public String getsUrl() {
				return sUrl;
			}

			public void setsUrl(String sUrl) {
				this.sUrl = sUrl;
			}

			public String getiOs() {
				return iOs;
			}

			public void setiOs(String iOs) {
				this.iOs = iOs;
			}

			public String getsSrc() {
				return sSrc;
			}

			public void setsSrc(String sSrc) {
				this.sSrc = sSrc;
			}

			public Integer getIsOnLine() {
				return isOnLine;
			}

			public void setIsOnLine(Integer isOnLine) {
				this.isOnLine = isOnLine;
			}
		}
	}
}
