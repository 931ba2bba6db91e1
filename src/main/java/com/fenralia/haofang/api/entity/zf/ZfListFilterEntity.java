/*
 * Wraps a set of filter definitions in a BaseEntity response. The data field carries one
 * ZfListFilterBean, and the two constructors only forward to the matching BaseEntity constructors.
 * The nested bean holds one FilterBean per filter dimension: region and subway are typed on
 * GroupFilterItem and the other six on BaseFilterItem.
 */
package com.fenralia.haofang.api.entity.zf;

import com.fenralia.haofang.api.entity.BaseEntity;
import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.FilterBean;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;

public class ZfListFilterEntity extends BaseEntity {

	/**
	 * Null until setData is called, since no constructor creates a default, so readers must check
	 * it.
	 */
	private ZfListFilterBean data;

	public ZfListFilterEntity() {
		super();
	}

	/**
	 * Passes status straight to BaseEntity; data stays null.
	 */
	public ZfListFilterEntity(String status) {
		super(status);
	}

	public ZfListFilterBean getData() {
		return data;
	}

	public void setData(ZfListFilterBean data) {
		this.data = data;
	}
	
	/**
	 * Static nested, so it can be created without an enclosing ZfListFilterEntity, unlike
	 * ZfHouseBean.ZfHouseDetailBean. Each field is null until it is set.
	 */
	public static class ZfListFilterBean {
		
		private FilterBean<BaseFilterItem> rentType;
		
		private FilterBean<BaseFilterItem> decorate;
		
		private FilterBean<GroupFilterItem> subway;
		
		private FilterBean<GroupFilterItem> region;
		
		private FilterBean<BaseFilterItem> zfPrice;
		
		private FilterBean<BaseFilterItem> zfRoomType;
		
		private FilterBean<BaseFilterItem> zfHouseType;
		
		private FilterBean<BaseFilterItem> zfFloor;

		public FilterBean<GroupFilterItem> getRegion() {
			return region;
		}

		public void setRegion(FilterBean<GroupFilterItem> region) {
			this.region = region;
		}

		public FilterBean<GroupFilterItem> getSubway() {
			return subway;
		}

		public void setSubway(FilterBean<GroupFilterItem> subway) {
			this.subway = subway;
		}

		public FilterBean<BaseFilterItem> getZfPrice() {
			return zfPrice;
		}

		public void setZfPrice(FilterBean<BaseFilterItem> zfPrice) {
			this.zfPrice = zfPrice;
		}

		public FilterBean<BaseFilterItem> getZfRoomType() {
			return zfRoomType;
		}

		public void setZfRoomType(FilterBean<BaseFilterItem> zfRoomType) {
			this.zfRoomType = zfRoomType;
		}

		public FilterBean<BaseFilterItem> getRentType() {
			return rentType;
		}

		public void setRentType(FilterBean<BaseFilterItem> rentType) {
			this.rentType = rentType;
		}

		public FilterBean<BaseFilterItem> getDecorate() {
			return decorate;
		}

		public void setDecorate(FilterBean<BaseFilterItem> decorate) {
			this.decorate = decorate;
		}

		public FilterBean<BaseFilterItem> getZfHouseType() {
			return zfHouseType;
		}

		public void setZfHouseType(FilterBean<BaseFilterItem> zfHouseType) {
			this.zfHouseType = zfHouseType;
		}

		public FilterBean<BaseFilterItem> getZfFloor() {
			return zfFloor;
		}

		public void setZfFloor(FilterBean<BaseFilterItem> zfFloor) {
			this.zfFloor = zfFloor;
		}
		
		
	}
}
