/*
 * Carries the filter choices of a rental house search so they can be passed between Android
 * components as a Parcelable. Every int code and price bound starts at -1000, and every text and
 * the keyword start as an empty string; these defaults are written if a setter is never called.
 * writeToParcel and the Parcel constructor handle the fields in the same fixed order, and CREATOR
 * calls that constructor to rebuild the object.
 */
package com.fenralia.haofang.business.homesearch.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SearchRentHouseFormParam implements Parcelable {

	/**
	 * 城市icode
	 */
	private int city = -1000;
	/**
	 * 城区icode
	 */
	private int region = -1000;
	/**
	 * 商圈icode
	 */
	private int regiongroupid = -1000;
	/**
	 * 租金icode
	 */
	private int rentprice = -1000;
	/**
	 * 户型icode
	 */
	private int layout = -1000;
	/**
	 * 出租类型icode
	 */
	private int renttype = -1000;
	/**
	 * 房源特色icode
	 */
	private int design = -1000;
	/**
	 * 楼层类型icode
	 */
	private int floor = -1000;
	/**
	 * 楼盘档次icode
	 */
	private int level = -1000;
	/**
	 * 房源来源icode
	 */
	private int source = -1000;

	/**
	 * The price bounds are kept apart from the rentprice code and travel through the parcel right
	 * after source.
	 */
	private int maxPrice = -1000;
	private int minPrice = -1000;

	/**
	 * 城区文本
	 */
	private String text_region = "";
	/**
	 * 租金文本
	 */
	private String text_rentprice = "";
	/**
	 * 户型文本
	 */
	private String text_layout = "";
	/**
	 * 出租类型文本
	 */
	private String text_renttype = "";
	/**
	 * 房源特色文本
	 */
	private String text_design = "";
	/**
	 * 楼盘档次文本
	 */
	private String text_housetype = "";
	/**
	 * 楼层文本
	 */
	private String text_floor = "";

	/**
	 * Written after text_floor and before isNearby. A null set here comes back as null, since
	 * writeString and readString keep null.
	 */
	private String keyWord = "";

	/**
	 * 是否代表搜索周边
	 */
	private boolean isNearby = false;

	public int getMaxPrice() {
		return maxPrice;
	}

	public void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public int getMinPrice() {
		return minPrice;
	}

	public void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

	public String getKeyWord() {
		return keyWord;
	}

	public void setKeyWord(String keyWord) {
		this.keyWord = keyWord;
	}

	public int getCity() {
		return city;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public int getRegion() {
		return region;
	}

	public void setRegion(int region) {
		this.region = region;
	}

	public int getRegiongroupid() {
		return regiongroupid;
	}

	public void setRegiongroupid(int regiongroupid) {
		this.regiongroupid = regiongroupid;
	}

	public int getRentprice() {
		return rentprice;
	}

	public void setRentprice(int rentprice) {
		this.rentprice = rentprice;
	}

	public int getLayout() {
		return layout;
	}

	public void setLayout(int layout) {
		this.layout = layout;
	}

	public int getRenttype() {
		return renttype;
	}

	public void setRenttype(int renttype) {
		this.renttype = renttype;
	}

	public int getDesign() {
		return design;
	}

	public void setDesign(int design) {
		this.design = design;
	}

	public int getFloor() {
		return floor;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public int getSource() {
		return source;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public String getText_region() {
		return text_region;
	}

	public void setText_region(String text_region) {
		this.text_region = text_region;
	}

	public String getText_rentprice() {
		return text_rentprice;
	}

	public void setText_rentprice(String text_rentprice) {
		this.text_rentprice = text_rentprice;
	}

	public String getText_layout() {
		return text_layout;
	}

	public void setText_layout(String text_layout) {
		this.text_layout = text_layout;
	}

	public String getText_renttype() {
		return text_renttype;
	}

	public void setText_renttype(String text_renttype) {
		this.text_renttype = text_renttype;
	}

	public String getText_design() {
		return text_design;
	}

	public void setText_design(String text_design) {
		this.text_design = text_design;
	}

	public String getText_housetype() {
		return text_housetype;
	}

	public void setText_housetype(String text_housetype) {
		this.text_housetype = text_housetype;
	}

	public String getText_floor() {
		return text_floor;
	}

	public void setText_floor(String text_floor) {
		this.text_floor = text_floor;
	}

	public boolean isNearby() {
		return isNearby;
	}

	public void setNearby(boolean isNearby) {
		this.isNearby = isNearby;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i) {
		parcel.writeInt(this.city);
		parcel.writeInt(this.region);
		parcel.writeInt(this.regiongroupid);
		parcel.writeInt(this.rentprice);
		parcel.writeInt(this.layout);
		parcel.writeInt(this.renttype);
		parcel.writeInt(this.design);
		parcel.writeInt(this.floor);
		parcel.writeInt(this.level);
		parcel.writeInt(this.source);
		parcel.writeInt(this.maxPrice);
		parcel.writeInt(this.minPrice);
		parcel.writeString(this.text_region);
		parcel.writeString(this.text_rentprice);
		parcel.writeString(this.text_layout);
		parcel.writeString(this.text_renttype);
		parcel.writeString(this.text_design);
		parcel.writeString(this.text_housetype);
		parcel.writeString(this.text_floor);
		parcel.writeString(this.keyWord);
		// The flag goes out as one byte, 1 for true and 0 for false.
		parcel.writeByte(this.isNearby ? (byte) 1 : (byte) 0);
	}

	/**
	 * Used when the object is read back: createFromParcel delegates to the protected constructor,
	 * and newArray returns a null-filled array of the requested size.
	 */
	public static final Creator<SearchRentHouseFormParam> CREATOR = new Creator<SearchRentHouseFormParam>() {
		@Override
		public SearchRentHouseFormParam createFromParcel(Parcel source) {
			return new SearchRentHouseFormParam(source);
		}

		@Override
		public SearchRentHouseFormParam[] newArray(int size) {
			return new SearchRentHouseFormParam[size];
		}
	};

	/**
	 * Leaves every field at its declared default.
	 */
	public SearchRentHouseFormParam() {
	}

	/**
	 * Must read in exactly writeToParcel's order. No version or length is stored, so a mismatch is
	 * not detected here.
	 */
	protected SearchRentHouseFormParam(Parcel in) {
		this.city = in.readInt();
		this.region = in.readInt();
		this.regiongroupid = in.readInt();
		this.rentprice = in.readInt();
		this.layout = in.readInt();
		this.renttype = in.readInt();
		this.design = in.readInt();
		this.floor = in.readInt();
		this.level = in.readInt();
		this.source = in.readInt();
		this.maxPrice = in.readInt();
		this.minPrice = in.readInt();
		this.text_region = in.readString();
		this.text_rentprice = in.readString();
		this.text_layout = in.readString();
		this.text_renttype = in.readString();
		this.text_design = in.readString();
		this.text_housetype = in.readString();
		this.text_floor = in.readString();
		this.keyWord = in.readString();
		// Any nonzero byte reads as true, so the 1 written for true comes back as true and 0 as
		// false.
		this.isNearby = in.readByte() != 0;
	}
}
