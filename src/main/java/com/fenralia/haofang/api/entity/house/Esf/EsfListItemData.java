/*
 * Holds the detail data of one second-hand listing. fastjson fills it from server JSON, either
 * through setters or, where `@JSONField` gives a different key, through the annotated field.
 * Android passes it between components as a Parcelable. `writeToParcel` and the `Parcel`
 * constructor must write and read the same fields in the same order, because a `Parcel` carries no
 * field names, only a flat sequence of values. `CREATOR` is how the platform rebuilds an instance:
 * it calls the protected constructor. The nested `Traffice` follows the same scheme for a subway
 * list and a bus flag.
 */
package com.fenralia.haofang.api.entity.house.Esf;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.community.CommunityHistoryEntity;
import com.fenralia.haofang.api.entity.house.AgentEntity;
import com.fenralia.haofang.api.entity.house.HouseItem;
import com.fenralia.haofang.api.entity.house.TagObject;
import com.fenralia.haofang.api.entity.pub.TrafficBean;

import java.util.ArrayList;

/**
 * 二手房详情的数据entity
 * 
 */
public class EsfListItemData implements Parcelable {
	
	/**
	 * Plain fields with no annotation are bound by fastjson through their getter and setter, so
	 * the JSON key matches the property name, here housing_id.
	 */
	private int housing_id;
	
	/**
	 * fastjson puts the JSON key estate_name into sEstate. Renaming the field leaves the key
	 * unchanged, but editing the annotation changes which JSON key is read.
	 */
	@JSONField(name = "estate_name")
	private String sEstate;
	private String name;
	private String title;

	/**
	 * Only the figure is held here as an int, with its unit kept as text in totalunit. A listing
	 * therefore needs both fields to be shown correctly.
	 */
	@JSONField(name = "total_price")
	private int totalprice;

	@JSONField(name = "total_unit")
	private String totalunit;
	private int unit_price;

	/**
	 * Same split as total_price: unit_price holds the number and priceunit holds the unit text
	 * read from price_unit.
	 */
	@JSONField(name = "price_unit")
	private String priceunit;
	private String is_flat;

	/**
	 * Read from the estate_des key as a list of HouseItem. The list is parcelled with
	 * `writeTypedList` and rebuilt with `HouseItem.CREATOR`, so HouseItem has to stay Parcelable
	 * with a public `CREATOR`.
	 */
	@JSONField(name = "estate_des")
	private ArrayList<HouseItem> aEstate;

	/**
	 * Tag objects from the tag key. As with the other typed lists, a null list is written as a
	 * length of -1, and `createTypedArrayList` turns that back into null rather than into an empty
	 * list.
	 */
	@JSONField(name = "tag")
	private ArrayList<TagObject> aTag;
	private String address;
	private String link;
	private GeoBean geo;

	@JSONField(name = "board")
	private String sBoard;

	@JSONField(name = "area")
	private String sArea;
	private ListBaseBean<String> imgs;
	/**
	 * Nested Parcelable written with `writeParcelable`. It is read back with `TrafficBean`'s class
	 * loader so the `Parcel` can resolve the class name stored ahead of its data.
	 */
	private TrafficBean transport;
	private AgentEntity agent;
	/**
	 * Suggested listings of type EsfListBean, parcelled as a typed list. They are restored with
	 * `EsfListBean.CREATOR`, so that class must keep its `CREATOR`.
	 */
	private ArrayList<EsfListBean> suggest;
	private ArrayList<HouseItem> attribute;
	private String house_type;
	
	/**
	 * Certificate value read from the cert key as an int. It is parcelled with `writeInt`, so a
	 * missing key comes through as 0 on both sides.
	 */
	@JSONField(name = "cert")
	private int iCert;
	/**
	 * A second AgentEntity separate from agent. It is written and read at its own place in the
	 * sequence, between iCert and sDescription.
	 */
	private AgentEntity watchAgent;
	
	@JSONField(name = "description")
	private String sDescription;
	
	private int iWatched;
	private int community_id;
	private int loupan_id;
	private String house_orientation;
	private int space;
	private String floor_info;
	private String floor_level;
	private String region_relation;
	private String decoration_type;
	private int build_time;
	private int publish_time;
	private int commission_info;
	private String collect_type;
	private String chat_id;
	private String consult_tel;
	private String prepared_money;
	private String prepared_money_unit;
	private int other_count;
	private int roomCount;
	private int hallCount;
	private int toiletCount;
	private ArrayList<HouseItem> price_attribute;
	private ArrayList<HouseItem> room_attribute;
	/**
	 * Nested bean type declared inside CommunityHistoryEntity. It is parcelled like the other
	 * single objects and restored with that nested class's own class loader.
	 */
	private CommunityHistoryEntity.CommunitySalesBean community_sales;

	/**
	 * Public field with no getter or setter; fastjson can still bind it because it is public. It
	 * may stay null, which `writeParcelable` and `readParcelable` both handle.
	 */
	public Traffice traffice;


	private String house_basic_info;
	private int house_price_donw;
	private String house_price_donw_price;
	private String nearest_subway;//最近地铁距离
	private String activity_information;//优惠活动信息
	private String house_image_type;//户型图
	private int green_rate;//绿化率 %
	private String park_space;//停车位
	private String building_number;//楼号
	private String link_relative_ratio;
	private String link_relative_ratio_isup;//是否上涨
	private String house_average_price;//小区均价
	private String property_right;
	private String complete_time;//竣工时间
	private int house_type_count;
	private int im_remind;//是否开启提醒
	private String user_storeid;
	private int im_remind_time;
	private ArrayList<EsfSpecialtyTag> specialty_tags;
	private ArrayList<EsfSpecialtyTag> benefit_infos;

	/**
	 * Parcelled as an int right after benefit_infos and just before the block of payment strings.
	 * Any new field must not be placed between them on only one side.
	 */
	private int is_revocated;
	public int getIs_revocated() {
		return is_revocated;
	}

	public void setIs_revocated(int is_revocated) {
		this.is_revocated = is_revocated;
	}

	/**
	 * Twelve public strings in one declaration, each value followed by its unit. They are written
	 * in exactly this order after is_revocated and read back in the same order, so reordering this
	 * line alone does not matter, but reordering the write or read calls does.
	 */
	public String first_pay,first_pay_unit,
			loan,loan_unit,
			interest,interest_unit,
			taxation,taxation_unit,
			m_money,m_money_unit,
			total_pay,total_pay_unit;

	public int getHouse_type_count() {
		return house_type_count;
	}



	public void setHouse_type_count(int house_type_count) {
		this.house_type_count = house_type_count;
	}

	public int getIm_remind() {
		return im_remind;
	}

	public void setIm_remind(int im_remind) {
		this.im_remind = im_remind;
	}

	public String getUser_storeid() {
		return user_storeid;
	}

	public void setUser_storeid(String user_storeid) {
		this.user_storeid = user_storeid;
	}

	public int getIm_remind_time() {
		return im_remind_time;
	}

	public void setIm_remind_time(int im_remind_time) {
		this.im_remind_time = im_remind_time;
	}

	public String getComplete_time() {
		return complete_time;
	}

	public void setComplete_time(String complete_time) {
		this.complete_time = complete_time;
	}

	public String getHouse_basic_info() {
		return house_basic_info;
	}

	public void setHouse_basic_info(String house_basic_info) {
		this.house_basic_info = house_basic_info;
	}

	public int getHouse_price_donw() {
		return house_price_donw;
	}

	public void setHouse_price_donw(int house_price_donw) {
		this.house_price_donw = house_price_donw;
	}

	public String getHouse_price_donw_price() {
		return house_price_donw_price;
	}

	public void setHouse_price_donw_price(String house_price_donw_price) {
		this.house_price_donw_price = house_price_donw_price;
	}

	public String getNearest_subway() {
		return nearest_subway;
	}

	public void setNearest_subway(String nearest_subway) {
		this.nearest_subway = nearest_subway;
	}

	public String getActivity_information() {
		return activity_information;
	}

	public void setActivity_information(String activity_information) {
		this.activity_information = activity_information;
	}

	public String getHouse_image_type() {
		return house_image_type;
	}

	public void setHouse_image_type(String house_image_type) {
		this.house_image_type = house_image_type;
	}

	public int getGreen_rate() {
		return green_rate;
	}

	public void setGreen_rate(int green_rate) {
		this.green_rate = green_rate;
	}

	public String getPark_space() {
		return park_space;
	}

	public void setPark_space(String park_space) {
		this.park_space = park_space;
	}

	public String getBuilding_number() {
		return building_number;
	}

	public void setBuilding_number(String building_number) {
		this.building_number = building_number;
	}

	public String getLink_relative_ratio() {
		return link_relative_ratio;
	}

	public void setLink_relative_ratio(String link_relative_ratio) {
		this.link_relative_ratio = link_relative_ratio;
	}

	public String getLink_relative_ratio_isup() {
		return link_relative_ratio_isup;
	}

	public void setLink_relative_ratio_isup(String link_relative_ratio_isup) {
		this.link_relative_ratio_isup = link_relative_ratio_isup;
	}

	public String getHouse_average_price() {
		return house_average_price;
	}

	public void setHouse_average_price(String house_average_price) {
		this.house_average_price = house_average_price;
	}

	public String getProperty_right() {
		return property_right;
	}

	public void setProperty_right(String property_right) {
		this.property_right = property_right;
	}

	/**
	 * Returns the stored list itself, not a copy, so a caller that edits it changes this object.
	 * The same holds for every list getter here.
	 */
	public ArrayList<EsfSpecialtyTag> getBenefit_infos() {
		return benefit_infos;
	}

	public void setBenefit_infos(ArrayList<EsfSpecialtyTag> benefit_infos) {
		this.benefit_infos = benefit_infos;
	}

	public ArrayList<EsfSpecialtyTag> getSpecialty_tags() {
		return specialty_tags;
	}

	public void setSpecialty_tags(ArrayList<EsfSpecialtyTag> specialty_tags) {
		this.specialty_tags = specialty_tags;
	}


	public String getRegion_relation() {
		return region_relation;
	}



	public void setRegion_relation(String region_relation) {
		this.region_relation = region_relation;
	}



	public CommunityHistoryEntity.CommunitySalesBean getCommunity_sales() {
		return community_sales;
	}



	public void setCommunity_sales(CommunityHistoryEntity.CommunitySalesBean community_sales) {
		this.community_sales = community_sales;
	}



	public int getHousing_id() {
		return housing_id;
	}



	public void setHousing_id(int housing_id) {
		this.housing_id = housing_id;
	}



	public String getsEstate() {
		return sEstate;
	}



	public void setsEstate(String sEstate) {
		this.sEstate = sEstate;
	}



	public String getName() {
		return name;
	}



	public void setName(String name) {
		this.name = name;
	}



	public String getTitle() {
		return title;
	}



	public void setTitle(String title) {
		this.title = title;
	}



	public int getTotalprice() {
		return totalprice;
	}



	public void setTotalprice(int totalprice) {
		this.totalprice = totalprice;
	}



	public String getTotalunit() {
		return totalunit;
	}



	public void setTotalunit(String totalunit) {
		this.totalunit = totalunit;
	}



	public int getUnit_price() {
		return unit_price;
	}



	public void setUnit_price(int unit_price) {
		this.unit_price = unit_price;
	}



	public String getPriceunit() {
		return priceunit;
	}



	public void setPriceunit(String priceunit) {
		this.priceunit = priceunit;
	}



	public String getIs_flat() {
		return is_flat;
	}



	public void setIs_flat(String is_flat) {
		this.is_flat = is_flat;
	}



	public ArrayList<HouseItem> getaEstate() {
		return aEstate;
	}



	public void setaEstate(ArrayList<HouseItem> aEstate) {
		this.aEstate = aEstate;
	}




	public ArrayList<TagObject> getaTag() {
		return aTag;
	}



	public void setaTag(ArrayList<TagObject> aTag) {
		this.aTag = aTag;
	}



	public String getAddress() {
		return address;
	}



	public void setAddress(String address) {
		this.address = address;
	}



	public String getLink() {
		return link;
	}



	public void setLink(String link) {
		this.link = link;
	}



	public GeoBean getGeo() {
		return geo;
	}



	public void setGeo(GeoBean geo) {
		this.geo = geo;
	}



	public String getsBoard() {
		return sBoard;
	}



	public void setsBoard(String sBoard) {
		this.sBoard = sBoard;
	}



	public String getsArea() {
		return sArea;
	}



	public void setsArea(String sArea) {
		this.sArea = sArea;
	}



	public ListBaseBean<String> getImgs() {
		return imgs;
	}



	public void setImgs(ListBaseBean<String> imgs) {
		this.imgs = imgs;
	}



	public TrafficBean getTransport() {
		return transport;
	}



	public void setTransport(TrafficBean transport) {
		this.transport = transport;
	}



	public AgentEntity getAgent() {
		return agent;
	}



	public void setAgent(AgentEntity agent) {
		this.agent = agent;
	}



	public ArrayList<EsfListBean> getSuggest() {
		return suggest;
	}



	public void setSuggest(ArrayList<EsfListBean> suggest) {
		this.suggest = suggest;
	}



	public ArrayList<HouseItem> getAttribute() {
		return attribute;
	}



	public void setAttribute(ArrayList<HouseItem> attribute) {
		this.attribute = attribute;
	}



	public String getHouse_type() {
		return house_type;
	}



	public void setHouse_type(String house_type) {
		this.house_type = house_type;
	}



	public int getiCert() {
		return iCert;
	}



	public void setiCert(int iCert) {
		this.iCert = iCert;
	}



	public AgentEntity getWatchAgent() {
		return watchAgent;
	}



	public void setWatchAgent(AgentEntity watchAgent) {
		this.watchAgent = watchAgent;
	}



	public String getsDescription() {
		return sDescription;
	}



	public void setsDescription(String sDescription) {
		this.sDescription = sDescription;
	}



	public int getiWatched() {
		return iWatched;
	}



	public void setiWatched(int iWatched) {
		this.iWatched = iWatched;
	}



	public int getCommunity_id() {
		return community_id;
	}



	public void setCommunity_id(int community_id) {
		this.community_id = community_id;
	}



	public int getLoupan_id() {
		return loupan_id;
	}



	public void setLoupan_id(int loupan_id) {
		this.loupan_id = loupan_id;
	}



	public String getHouse_orientation() {
		return house_orientation;
	}



	public void setHouse_orientation(String house_orientation) {
		this.house_orientation = house_orientation;
	}



	public int getSpace() {
		return space;
	}



	public void setSpace(int space) {
		this.space = space;
	}



	public String getFloor_info() {
		return floor_info;
	}



	public void setFloor_info(String floor_info) {
		this.floor_info = floor_info;
	}

	public String getFloor_level() {
		return floor_level;
	}

	public void setFloor_level(String floor_level) {
		this.floor_level = floor_level;
	}



	public String getDecoration_type() {
		return decoration_type;
	}



	public void setDecoration_type(String decoration_type) {
		this.decoration_type = decoration_type;
	}



	public int getBuild_time() {
		return build_time;
	}



	public void setBuild_time(int build_time) {
		this.build_time = build_time;
	}



	public int getPublish_time() {
		return publish_time;
	}



	public void setPublish_time(int publish_time) {
		this.publish_time = publish_time;
	}



	public int getCommission_info() {
		return commission_info;
	}



	public void setCommission_info(int commission_info) {
		this.commission_info = commission_info;
	}



	public String getCollect_type() {
		return collect_type;
	}



	public void setCollect_type(String collect_type) {
		this.collect_type = collect_type;
	}



	public String getChat_id() {
		return chat_id;
	}



	public void setChat_id(String chat_id) {
		this.chat_id = chat_id;
	}



	public String getConsult_tel() {
		return consult_tel;
	}



	public void setConsult_tel(String consult_tel) {
		this.consult_tel = consult_tel;
	}



	public String getPrepared_money() {
		return prepared_money;
	}



	public void setPrepared_money(String prepared_money) {
		this.prepared_money = prepared_money;
	}



	public String getPrepared_money_unit() {
		return prepared_money_unit;
	}



	public void setPrepared_money_unit(String prepared_money_unit) {
		this.prepared_money_unit = prepared_money_unit;
	}



	public int getOther_count() {
		return other_count;
	}



	public void setOther_count(int other_count) {
		this.other_count = other_count;
	}

	public int getRoomCount() {
		return roomCount;
	}

	public void setRoomCount(int roomCount) {
		this.roomCount = roomCount;
	}

	public int getHallCount() {
		return hallCount;
	}

	public void setHallCount(int hallCount) {
		this.hallCount = hallCount;
	}

	public int getToiletCount() {
		return toiletCount;
	}

	public void setToiletCount(int toiletCount) {
		this.toiletCount = toiletCount;
	}

	public ArrayList<HouseItem> getPrice_attribute() {
		return price_attribute;
	}



	public void setPrice_attribute(ArrayList<HouseItem> price_attribute) {
		this.price_attribute = price_attribute;
	}



	public ArrayList<HouseItem> getRoom_attribute() {
		return room_attribute;
	}



	public void setRoom_attribute(ArrayList<HouseItem> room_attribute) {
		this.room_attribute = room_attribute;
	}


	/**
	 * Returns 0 because nothing written here is a file descriptor. No special flags need to be
	 * reported to the platform.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Each value is written in a fixed order that the `Parcel` constructor below reads back field
	 * by field. Ints use `writeInt`; strings use `writeString`, which also accepts null. Lists use
	 * `writeTypedList`, and single objects use `writeParcelable`. To add a field, write it here
	 * and read it at the same position there. If one side is left out, every later value is read
	 * with the wrong meaning, for example a string length read as the house id.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(this.housing_id);
		dest.writeString(this.sEstate);
		dest.writeString(this.name);
		dest.writeString(this.title);
		dest.writeInt(this.totalprice);
		dest.writeString(this.totalunit);
		dest.writeInt(this.unit_price);
		dest.writeString(this.priceunit);
		dest.writeString(this.is_flat);
		dest.writeTypedList(this.aEstate);
		dest.writeTypedList(this.aTag);
		dest.writeString(this.address);
		dest.writeString(this.link);
		// `writeParcelable` stores the object's class name and then its data, or a null marker
		// when geo is null. That lets `readParcelable` look up the matching `CREATOR` later.
		dest.writeParcelable(this.geo, flags);
		dest.writeString(this.sBoard);
		dest.writeString(this.sArea);
		dest.writeParcelable(this.transport, flags);
		dest.writeParcelable(this.agent, flags);
		// Typed lists write a count followed by each element's own `writeToParcel` output, without
		// class names. Reading them therefore needs the element type's `CREATOR` named explicitly.
		dest.writeTypedList(this.suggest);
		dest.writeTypedList(this.attribute);
		dest.writeString(this.house_type);
		dest.writeInt(this.iCert);
		dest.writeParcelable(this.watchAgent, flags);
		dest.writeString(this.sDescription);
		dest.writeInt(this.iWatched);
		dest.writeInt(this.community_id);
		dest.writeInt(this.loupan_id);
		dest.writeString(this.house_orientation);
		dest.writeInt(this.space);
		dest.writeString(this.floor_info);
		dest.writeString(this.floor_level);
		dest.writeString(this.region_relation);
		dest.writeString(this.decoration_type);
		dest.writeInt(this.build_time);
		dest.writeInt(this.publish_time);
		dest.writeInt(this.commission_info);
		dest.writeString(this.collect_type);
		dest.writeString(this.chat_id);
		dest.writeString(this.consult_tel);
		dest.writeString(this.prepared_money);
		dest.writeString(this.prepared_money_unit);
		dest.writeInt(this.other_count);
		dest.writeInt(this.roomCount);
		dest.writeInt(this.hallCount);
		dest.writeInt(this.toiletCount);
		dest.writeTypedList(this.price_attribute);
		dest.writeTypedList(this.room_attribute);
		dest.writeParcelable(this.community_sales, flags);
		// traffice is written after community_sales. It is the only public single object in the
		// sequence, and its order here must match the read in the constructor.
		dest.writeParcelable(this.traffice, flags);
		dest.writeString(this.house_basic_info);
		dest.writeInt(this.house_price_donw);
		dest.writeString(this.house_price_donw_price);
		dest.writeString(this.nearest_subway);
		dest.writeString(this.activity_information);
		dest.writeString(this.house_image_type);
		dest.writeInt(this.green_rate);
		dest.writeString(this.park_space);
		dest.writeString(this.building_number);
		dest.writeString(this.link_relative_ratio);
		dest.writeString(this.link_relative_ratio_isup);
		dest.writeString(this.house_average_price);
		dest.writeString(this.property_right);
		dest.writeString(this.complete_time);
		dest.writeInt(this.house_type_count);
		dest.writeInt(this.im_remind);
		dest.writeString(this.user_storeid);
		dest.writeInt(this.im_remind_time);
		dest.writeTypedList(this.specialty_tags);
		dest.writeTypedList(this.benefit_infos);
		dest.writeInt(this.is_revocated);

		// The payment value and unit strings close the sequence, in the order of their
		// declaration.
		dest.writeString(this.first_pay);
		dest.writeString(this.first_pay_unit);
		dest.writeString(this.loan);
		dest.writeString(this.loan_unit);
		dest.writeString(this.interest);
		dest.writeString(this.interest_unit);
		dest.writeString(this.taxation);
		dest.writeString(this.taxation_unit);
		dest.writeString(this.m_money);
		dest.writeString(this.m_money_unit);
		dest.writeString(this.total_pay);
		dest.writeString(this.total_pay_unit);

	}

	/**
	 * No-argument constructor, needed so fastjson and callers can create an empty instance. Ints
	 * start at 0, and strings, lists and objects start as null.
	 */
	public EsfListItemData() {
	}

	/**
	 * Rebuilds an instance by reading in exactly the order `writeToParcel` wrote. Each `readInt`
	 * or `readString` consumes the next value, so the sequence of calls is the format.
	 */
	protected EsfListItemData(Parcel in) {
		this.housing_id = in.readInt();
		this.sEstate = in.readString();
		this.name = in.readString();
		this.title = in.readString();
		this.totalprice = in.readInt();
		this.totalunit = in.readString();
		this.unit_price = in.readInt();
		this.priceunit = in.readString();
		this.is_flat = in.readString();
		// `createTypedArrayList` reads the count written by `writeTypedList`. It returns null when
		// the count is -1, and otherwise builds each element with the given `CREATOR`.
		this.aEstate = in.createTypedArrayList(HouseItem.CREATOR);
		this.aTag = in.createTypedArrayList(TagObject.CREATOR);
		this.address = in.readString();
		this.link = in.readString();
		// The app class's loader is passed so the class name stored by `writeParcelable` can be
		// resolved. The object comes back as null if null was written.
		this.geo = in.readParcelable(GeoBean.class.getClassLoader());
		this.sBoard = in.readString();
		this.sArea = in.readString();
		this.transport = in.readParcelable(TrafficBean.class.getClassLoader());
		this.agent = in.readParcelable(AgentEntity.class.getClassLoader());
		this.suggest = in.createTypedArrayList(EsfListBean.CREATOR);
		this.attribute = in.createTypedArrayList(HouseItem.CREATOR);
		this.house_type = in.readString();
		this.iCert = in.readInt();
		// watchAgent uses the same AgentEntity loader as agent at its own place in the order. Both
		// are restored the same way even though they are separate objects.
		this.watchAgent = in.readParcelable(AgentEntity.class.getClassLoader());
		this.sDescription = in.readString();
		this.iWatched = in.readInt();
		this.community_id = in.readInt();
		this.loupan_id = in.readInt();
		this.house_orientation = in.readString();
		this.space = in.readInt();
		this.floor_info = in.readString();
		this.floor_level = in.readString();
		this.region_relation = in.readString();
		this.decoration_type = in.readString();
		this.build_time = in.readInt();
		this.publish_time = in.readInt();
		this.commission_info = in.readInt();
		this.collect_type = in.readString();
		this.chat_id = in.readString();
		this.consult_tel = in.readString();
		this.prepared_money = in.readString();
		this.prepared_money_unit = in.readString();
		this.other_count = in.readInt();
		this.roomCount = in.readInt();
		this.hallCount = in.readInt();
		this.toiletCount = in.readInt();
		this.price_attribute = in.createTypedArrayList(HouseItem.CREATOR);
		this.room_attribute = in.createTypedArrayList(HouseItem.CREATOR);
		this.community_sales = in.readParcelable(CommunityHistoryEntity.CommunitySalesBean.class.getClassLoader());
		// The nested `Traffice` class's loader resolves the name written at `writeParcelable`.
		// This brings its `CREATOR` below into the read.
		this.traffice = in.readParcelable(Traffice.class.getClassLoader());
		this.house_basic_info = in.readString();
		this.house_price_donw = in.readInt();
		this.house_price_donw_price = in.readString();
		this.nearest_subway = in.readString();
		this.activity_information = in.readString();
		this.house_image_type = in.readString();
		this.green_rate = in.readInt();
		this.park_space = in.readString();
		this.building_number = in.readString();
		this.link_relative_ratio = in.readString();
		this.link_relative_ratio_isup = in.readString();
		this.house_average_price = in.readString();
		this.property_right = in.readString();
		this.complete_time = in.readString();
		this.house_type_count = in.readInt();
		this.im_remind = in.readInt();
		this.user_storeid = in.readString();
		this.im_remind_time = in.readInt();
		this.specialty_tags = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
		this.benefit_infos = in.createTypedArrayList(EsfSpecialtyTag.CREATOR);
		this.is_revocated = in.readInt();
		// The last twelve reads match the payment strings written at the end of `writeToParcel`,
		// value then unit for each pair.
		this.first_pay = in.readString() ;
		this.first_pay_unit  = in.readString() ;
		this.loan = in.readString() ;
		this.loan_unit = in.readString() ;
		this.interest = in.readString() ;
		this.interest_unit = in.readString() ;
		this.taxation = in.readString() ;
		this.taxation_unit = in.readString() ;
		this.m_money= in.readString()  ;
		this.m_money_unit = in.readString()  ;
		this.total_pay = in.readString()  ;
		this.total_pay_unit = in.readString()  ;

	}

	/**
	 * The `Parcel` looks up a static field named `CREATOR` by name, so it must stay public, static
	 * and named exactly so. `createFromParcel` hands off to the protected constructor, and
	 * `newArray` returns an array of the requested size filled with nulls.
	 */
	public static final Parcelable.Creator<EsfListItemData> CREATOR = new Parcelable.Creator<EsfListItemData>() {
		@Override
		public EsfListItemData createFromParcel(Parcel source) {
			return new EsfListItemData(source);
		}

		@Override
		public EsfListItemData[] newArray(int size) {
			return new EsfListItemData[size];
		}
	};

	/**
	 * Subway names plus a bus flag, parcelled on their own. The outer class writes and reads this
	 * object as one item through `writeParcelable`.
	 */
	public  static class Traffice implements Parcelable {

		/**
		 * Starts as an empty list rather than null because the `Parcel` constructor fills this
		 * existing list in place with `readStringList`. That method needs a list object to write
		 * into.
		 */
		public ArrayList<String> subway = new ArrayList<>();
		/**
		 * Bus flag stored as an int, 0 by default. It is written after subway and read after it in
		 * the same order.
		 */
		public int has_bus = 0;
		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			dest.writeStringList(this.subway);
			dest.writeInt(this.has_bus);
		}

		public Traffice() {
		}
		/**
		 * Field initialisers run before this body, so subway already exists when `readStringList`
		 * copies the written strings into it. The flag is then read second, as it was written.
		 */
		protected Traffice(Parcel in) {
			in.readStringList(this.subway);
			this.has_bus = in.readInt();
		}

		/**
		 * Resolved through `Traffice`'s class loader when the outer class calls `readParcelable`.
		 * `createFromParcel` delegates to the protected constructor above.
		 */
		public static final Parcelable.Creator<Traffice> CREATOR = new Parcelable.Creator<Traffice>() {
			@Override
			public Traffice createFromParcel(Parcel source) {
				return new Traffice(source);
			}

			@Override
			public Traffice[] newArray(int size) {
				return new Traffice[size];
			}
		};
	}
}
