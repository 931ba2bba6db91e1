/*
 * Holds one rental listing: scalar fields for title, price, contacts, location and status, plus
 * nested detail, geo, traffic, image and suggestion objects. fillDetailData merges a second,
 * fuller bean into this one, and the Parcelable pair writeToParcel and CREATOR carry a subset of
 * the fields across a Parcel. Those two must write and read the same fields in the same order,
 * because a Parcel stores values by position, not by name.
 */
package com.fenralia.haofang.api.entity.zf;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.BaseItem;
import com.fenralia.haofang.api.entity.GeoBean;
import com.fenralia.haofang.api.entity.ListBaseBean;
import com.fenralia.haofang.api.entity.pub.BaseHouseDetailBean;
import com.fenralia.haofang.api.entity.pub.TrafficBean;

import java.util.ArrayList;

/**
 * Neither writeToParcel nor CREATOR calls into BaseHouseDetailBean, so only fields declared in
 * this class cross a Parcel.
 */
public class ZfHouseBean extends BaseHouseDetailBean implements Parcelable {

	//待审核
	public static final int STATUS_AUDITING = 0;
	//审核通过
	public static final int STATUS_AUDIT_PASSED = 1;
	//已出租
	public static final int STATUS_RENT = 3;
	//审核未通过
	public static final int STATUS_AUDIT_NOT_PASSED = 4;

	/**
	 * These are the values iRentType takes; sRentType is a separate string, and nothing here maps
	 * one to the other.
	 */
	public static final int RENT_TYPE_TOTAL = 1;
	public static final int RENT_TYPE_SHARE = 2;
	public static final int RENT_TYPE_BED = 3;

    private int id;
	private String sTitle;
	private String sImg;
	private int iPrice;
	private String sPriceUnit = "";
	private String sDetailPriceUnit = "";
	private String sRentType = "";
	private String sCoummnityName = "";
	private String sDistance = "";
	private String sContacts = "";
	private String sMobilephone = "";
	private String sUpdateTime = "";
	private int iPayType;
	private String sPayTypeText = "";
	private String sLink = "";
	private String sDistrictName = "";
	private String sAreaName = "";
	private String sAddress = "";
	private String sDescription = "";
	/**
	 * Starts at -1, which matches none of the STATUS_* constants, so a bean whose status was never
	 * set differs from one at STATUS_AUDITING (0).
	 */
	private int iStatus = -1;
	/**
	 * Can be null. writeToParcel handles a null bean, a null list and an empty list the same way,
	 * and in each of those cases the bean read back has imgs null.
	 */
	private ListBaseBean<String> imgs;

	private ZfHouseDetailBean detail;

	private ArrayList<ZfHouseBean> suggest;

	private GeoBean geo;
	
	/**
	 * Kept only in memory: it is neither parceled nor copied by fillDetailData, so it comes back
	 * false after a parcel round trip.
	 */
	private boolean isCalled;

	private TrafficBean traffic;

	/**
	 * 出租方式，取值见 RENT_TYPE_* 常量
	 */
	private int iRentType;

	/**
	 * 填充详情的数据
	 * @param houseBean
	 */
	public void fillDetailData(ZfHouseBean houseBean){
		// Every assignment is unconditional, so null or empty values in houseBean replace existing
		// ones too. Object fields such as detail, geo, suggest, imgs and traffic end up shared by
		// reference with houseBean. sImg, sDetailPriceUnit, sRentType, sDistance, sUpdateTime,
		// sLink, iStatus and isCalled keep their current values. A null houseBean throws
		// NullPointerException here.
		sAddress = houseBean.getsAddress();
		sDistrictName = houseBean.getsDistrictName();
		sAreaName = houseBean.getsAreaName();
		sDescription = houseBean.getsDescription();
		detail = houseBean.getDetail();
		geo = houseBean.getGeo();
		suggest = houseBean.getSuggest();
		imgs = houseBean.getImgs();
		sTitle = houseBean.getsTitle();
		id = houseBean.getId();
		iPrice = houseBean.getiPrice();
		sPriceUnit = houseBean.getsPriceUnit();
		sContacts = houseBean.getsContacts();
		iPayType = houseBean.getiPayType();
		sPayTypeText = houseBean.getsPayTypeText();
		sCoummnityName = houseBean.getsCoummnityName();
		traffic = houseBean.getTraffic();
		iRentType = houseBean.getiRentType();
		sMobilephone = houseBean.getsMobilephone();
	}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

	public String getsTitle() {
		return sTitle;
	}

	public void setsTitle(String sTitle) {
		this.sTitle = sTitle;
	}

	public String getsImg() {
		return sImg;
	}

	public void setsImg(String sImg) {
		this.sImg = sImg;
	}

	public int getiPrice() {
		return iPrice;
	}

	public void setiPrice(int iPrice) {
		this.iPrice = iPrice;
	}

	public String getsPriceUnit() {
		return sPriceUnit;
	}

	public void setsPriceUnit(String sPriceUnit) {
		this.sPriceUnit = sPriceUnit;
	}

	public String getsDetailPriceUnit() {
		return sDetailPriceUnit;
	}

	public void setsDetailPriceUnit(String sDetailPriceUnit) {
		this.sDetailPriceUnit = sDetailPriceUnit;
	}

	public String getsRentType() {
		return sRentType;
	}

	public void setsRentType(String sRentType) {
		this.sRentType = sRentType;
	}

	public String getsCoummnityName() {
		return sCoummnityName;
	}

	public void setsCoummnityName(String sCoummnityName) {
		this.sCoummnityName = sCoummnityName;
	}

	public String getsDistance() {
		return sDistance;
	}

	public void setsDistance(String sDistance) {
		this.sDistance = sDistance;
	}

	public String getsContacts() {
		return sContacts;
	}

	public void setsContacts(String sContacts) {
		this.sContacts = sContacts;
	}

	public String getsMobilephone() {
		return sMobilephone;
	}

	public void setsMobilephone(String sMobilephone) {
		this.sMobilephone = sMobilephone;
	}

	public String getsUpdateTime() {
		return sUpdateTime;
	}

	public void setsUpdateTime(String sUpdateTime) {
		this.sUpdateTime = sUpdateTime;
	}

	public int getiPayType() {
		return iPayType;
	}

	public void setiPayType(int iPayType) {
		this.iPayType = iPayType;
	}

	public String getsPayTypeText() {
		return sPayTypeText;
	}

	public void setsPayTypeText(String sPayTypeText) {
		this.sPayTypeText = sPayTypeText;
	}

	public String getsLink() {
		return sLink;
	}

	public void setsLink(String sLink) {
		this.sLink = sLink;
	}

	public String getsDistrictName() {
		return sDistrictName;
	}

	public void setsDistrictName(String sDistrictName) {
		this.sDistrictName = sDistrictName;
	}

	public String getsAreaName() {
		return sAreaName;
	}

	public void setsAreaName(String sAreaName) {
		this.sAreaName = sAreaName;
	}

	public ListBaseBean<String> getImgs() {
		return imgs;
	}

	public void setImgs(ListBaseBean<String> imgs) {
		this.imgs = imgs;
	}

	public String getsAddress() {
		return sAddress;
	}

	public void setsAddress(String sAddress) {
		this.sAddress = sAddress;
	}

	public String getsDescription() {
		return sDescription;
	}

	public void setsDescription(String sDescription) {
		this.sDescription = sDescription;
	}

	public ZfHouseDetailBean getDetail() {
		return detail;
	}

	public void setDetail(ZfHouseDetailBean detail) {
		this.detail = detail;
	}

	public ArrayList<ZfHouseBean> getSuggest() {
		return suggest;
	}

	public void setSuggest(ArrayList<ZfHouseBean> suggest) {
		this.suggest = suggest;
	}

	public GeoBean getGeo() {
		return geo;
	}

	public void setGeo(GeoBean geo) {
		this.geo = geo;
	}

	public int getiStatus() {
		return iStatus;
	}

	public void setiStatus(int iStatus) {
		this.iStatus = iStatus;
	}

	public boolean isCalled() {
		return isCalled;
	}

	public void setCalled(boolean isCalled) {
		this.isCalled = isCalled;
	}

	public TrafficBean getTraffic() {
		return traffic;
	}

	public void setTraffic(TrafficBean traffic) {
		this.traffic = traffic;
	}

	public int getiRentType() {
		return iRentType;
	}

	public void setiRentType(int iRentType) {
		this.iRentType = iRentType;
	}

	/**
	 * Zero declares that the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order below is the wire format. createFromParcel reads these thirteen values
		// and then the image block in exactly this order, so any change must be made on both
		// sides. Unwritten fields such as sAddress, detail, geo, traffic and iRentType come back
		// at their initial values.
		dest.writeInt(id);
		dest.writeString(sTitle);
		dest.writeString(sImg);
		dest.writeInt(iPrice);
		dest.writeString(sPriceUnit);
		dest.writeString(sDetailPriceUnit);
		dest.writeString(sCoummnityName);
		dest.writeString(sContacts);
		dest.writeString(sMobilephone);
		dest.writeInt(iPayType);
		dest.writeString(sPayTypeText);
		dest.writeString(sLink);
		dest.writeInt(iStatus);
		// Example: a total of 20 with 3 loaded URLs writes 20 and then the 3 strings. A total of 0
		// with 3 URLs writes 3. A total of 20 with an empty list writes only 0, so the total is
		// lost.
		if (imgs != null && imgs.getList() != null && imgs.getList().size() != 0) {
			// The total count is written as the marker, or the list size when the total is zero.
			// The reader reads a list only when this value is nonzero.
			dest.writeInt(imgs.getiTotalNum() != 0 ? imgs.getiTotalNum() : imgs.getList().size());
			dest.writeStringList(imgs.getList());
		} else {
			dest.writeInt(0);
		}
	}

	/**
	 * Android's Parcelable contract requires this public static field named CREATOR, which
	 * rebuilds beans from a Parcel and allocates typed arrays.
	 */
	public static final Creator<ZfHouseBean> CREATOR = new Creator<ZfHouseBean>() {
		@Override
		public ZfHouseBean createFromParcel(Parcel source) {
			// This is a fresh bean, so the unread text fields keep their empty-string
			// initializers, nested objects stay null and iRentType stays 0.
			ZfHouseBean zfHouseBean = new ZfHouseBean();
			zfHouseBean.setId(source.readInt());
			zfHouseBean.setsTitle(source.readString());
			zfHouseBean.setsImg(source.readString());
			zfHouseBean.setiPrice(source.readInt());
			zfHouseBean.setsPriceUnit(source.readString());
			zfHouseBean.setsDetailPriceUnit(source.readString());
			zfHouseBean.setsCoummnityName(source.readString());
			zfHouseBean.setsContacts(source.readString());
			zfHouseBean.setsMobilephone(source.readString());
			zfHouseBean.setiPayType(source.readInt());
			zfHouseBean.setsPayTypeText(source.readString());
			zfHouseBean.setsLink(source.readString());
			zfHouseBean.setiStatus(source.readInt());
			// A zero marker leaves imgs null rather than holding an empty ListBaseBean, so callers
			// of getImgs must handle null.
			int size = source.readInt();
			if (size != 0) {
				ListBaseBean<String> imgs = new ListBaseBean<>();
				// The total is restored from the marker, so it equals the sender's iTotalNum, or
				// l.size() when that total was zero.
				imgs.setiTotalNum(size);
				ArrayList<String> l = new ArrayList<>();
				// readStringList fills the supplied list in place, which is why an empty ArrayList
				// is created first.
				source.readStringList(l);
				imgs.setList(l);
				zfHouseBean.setImgs(imgs);
			}
			return zfHouseBean;
		}

		@Override
		public ZfHouseBean[] newArray(int size) {
			// Returns an array of the requested length with every slot null.
			return new ZfHouseBean[size];
		}
	};

	/**
	 * This is a non-static inner class, so each instance needs an enclosing ZfHouseBean (outer.new
	 * ZfHouseDetailBean()). Every attribute is null until its setter runs.
	 */
	public class ZfHouseDetailBean {
		/**设施*/
		private BaseItem astrict;
		/**装修*/
		private BaseItem decoration;
		/**户型 整租*/
		private BaseItem type;
		/**户型 合租*/
		private BaseItem renType;
		/**房型*/
		private BaseItem layout;
		/**面积*/
		private BaseItem space;
		/**朝向*/
		private BaseItem toward;
		/**楼层*/
		private BaseItem floorInfo;

		public BaseItem getAstrict() {
			return astrict;
		}

		public void setAstrict(BaseItem astrict) {
			this.astrict = astrict;
		}

		public BaseItem getDecoration() {
			return decoration;
		}

		public void setDecoration(BaseItem decoration) {
			this.decoration = decoration;
		}

		public BaseItem getType() {
			return type;
		}

		public void setType(BaseItem type) {
			this.type = type;
		}

		public BaseItem getRenType() {
			return renType;
		}

		public void setRenType(BaseItem renType) {
			this.renType = renType;
		}

		public BaseItem getLayout() {
			return layout;
		}

		public void setLayout(BaseItem layout) {
			this.layout = layout;
		}

		public BaseItem getSpace() {
			return space;
		}

		public void setSpace(BaseItem space) {
			this.space = space;
		}

		public BaseItem getToward() {
			return toward;
		}

		public void setToward(BaseItem toward) {
			this.toward = toward;
		}

		public BaseItem getFloorInfo() {
			return floorInfo;
		}

		public void setFloorInfo(BaseItem floorInfo) {
			this.floorInfo = floorInfo;
		}
	}
}
