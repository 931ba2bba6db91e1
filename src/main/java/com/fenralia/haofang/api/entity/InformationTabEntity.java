/*
 * Wraps an InformationTabData holding a list of SHouseTabListEntity records, each pairing an int
 * tab id with a tab name; the list stays null until setSHouseTabList is called.
 */
package com.fenralia.haofang.api.entity;

import java.util.List;

public class InformationTabEntity extends BaseEntity {

	private InformationTabData data;

	public InformationTabEntity(){

	}

	public InformationTabEntity(String message) {
		super(message);
	}

	public InformationTabData getData() {
		return data;

	}
	public void setData(InformationTabData data) {
		this.data = data;

	}

	public static class InformationTabData {
		private List<SHouseTabListEntity> sHouseTabList;

		public void setSHouseTabList(List<SHouseTabListEntity> sHouseTabList) {
			this.sHouseTabList = sHouseTabList;
		}

		public List<SHouseTabListEntity> getSHouseTabList() {
			return sHouseTabList;
		}

		/**
		 * Non-static inner class, so each instance needs an enclosing InformationTabData to be
		 * constructed.
		 */
		public class SHouseTabListEntity {
			/**
			 * Defaults to 0 when never set.
			 */
			private int iTabID;

			private String sTabName;

			public void setITabID(int iTabID) {
				this.iTabID = iTabID;
			}

			public void setSTabName(String sTabName) {
				this.sTabName = sTabName;
			}

			public int getITabID() {
				return iTabID;
			}

			public String getSTabName() {
				return sTabName;
			}
		}
	}
}
