/*
 * Holds one page of list data: InformationEntity wraps an InformationData, which keeps a total
 * count, a page index and a list of AHouseDataListEntity records, each with an id, a title, a
 * source, time text and two URL strings. No constructor fills anything in, so every reference
 * reads null and every int reads 0 until its setter runs.
 */
package com.fenralia.haofang.api.entity;

import java.util.List;

public class InformationEntity extends BaseEntity {

	private InformationData data;

	public InformationEntity(){

	}

	public InformationEntity(String message) {
		super(message);
	}

	public InformationData getData() {
		return data;

	}
	public void setData(InformationData data) {
		this.data = data;

	}

	public static class InformationData {
		private int iTotalNum;

		/**
		 * The page index is kept as a String while the total is an int, so the index needs parsing
		 * before any arithmetic with iTotalNum.
		 */
		private String iPageIndex;

		private List<AHouseDataListEntity> aHouseDataList;

		public void setITotalNum(int iTotalNum) {
			this.iTotalNum = iTotalNum;
		}

		public void setIPageIndex(String iPageIndex) {
			this.iPageIndex = iPageIndex;
		}

		public void setAHouseDataList(List<AHouseDataListEntity> aHouseDataList) {
			this.aHouseDataList = aHouseDataList;
		}

		public int getITotalNum() {
			return iTotalNum;
		}

		public String getIPageIndex() {
			return iPageIndex;
		}

		public List<AHouseDataListEntity> getAHouseDataList() {
			return aHouseDataList;
		}

		/**
		 * Being a non-static inner class, each instance is tied to an enclosing InformationData
		 * and cannot be created with a plain new outside one.
		 */
		public class AHouseDataListEntity {
			private int iID;

			private String sMainTitle;

			private String sSource;

			private String sDataTime;

			private String sImgUrl;

			private String sH5Url;

			public void setIID(int iID) {
				this.iID = iID;
			}

			public void setSMainTitle(String sMainTitle) {
				this.sMainTitle = sMainTitle;
			}

			public void setSSource(String sSource) {
				this.sSource = sSource;
			}

			public void setSDataTime(String sDataTime) {
				this.sDataTime = sDataTime;
			}

			public void setSImgUrl(String sImgUrl) {
				this.sImgUrl = sImgUrl;
			}

			public void setSH5Url(String sH5Url) {
				this.sH5Url = sH5Url;
			}

			public int getIID() {
				return iID;
			}

			public String getSMainTitle() {
				return sMainTitle;
			}

			public String getSSource() {
				return sSource;
			}

			public String getSDataTime() {
				return sDataTime;
			}

			public String getSImgUrl() {
				return sImgUrl;
			}

			public String getSH5Url() {
				return sH5Url;
			}
		}
	}
}
