/*
 * Base class for list items. It defines the integer type codes, a static table from each code to
 * the item class that carries it, and factory methods that turn raw items into typed items through
 * that table. fromGeneralList walks a raw list and calls fromGeneralListItem for each entry,
 * failing the whole list on the first entry that cannot be converted. Subclasses call the type
 * constructor to stamp their code, and they chain writeToParcel and the Parcel constructor through
 * this class, so the five shared fields always lead the parcel.
 */
package com.fenralia.haofang.api.entity.main.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 列表item描述基类
 */
@PaNotProgeard
public abstract class BaseItemBean implements Parcelable {
    /**
     * 实际无类别
     */
    public static final int TYPE_DEFAULT = 0;

    /**
     * 导航栏
     */
    public static final int TYPE_NAVIGATION = 10;
    /**
     * 偏好
     */
    public static final int TYPE_HOUSE_REQUIREMENT = 11;
    /**
     * 通勤搜索
     */
    public static final int TYPE_COMMUTING_SEARCH = 12;
    /**
     * 二手房首页
     */
    public static final int TYPE_OLD_HOUSE_PA_INDEX = 13;
    /**
     * 新房首页
     */
    public static final int TYPE_NEW_HOUSE_PA_INDEX = 14;
    /**
     * 二手房频道
     */
    public static final int TYPE_OLD_HOUSE_PA_SPECIAL = 15;
    /**
     * 新房列表页广告位
     */
    public static final int TYPE_NEW_HOUSE_LIST_ADV = 16;
    /**
     * 租房列表广告位
     */
    public static final int TYPE_RENT_HOUSE_LIST_ADV = 17;
    /**
     * 楼盘(整栋)大图块
     */
    public static final int TYPE_RENT_BUILDING = 210;
    /**
     * 品牌聚合
     */
    public static final int TYPE_BRAND_APARTMENTS = 209;
    /**
     * 百科
     */
    public static final int TYPE_WIKI = 205;
    /**
     * 楼盘(新房)大图块
     */
    public static final int TYPE_NEW_HOUSE_BIG = 100;
    /**
     * 楼盘(新房)小图块
     */
    public static final int TYPE_NEW_HOUSE_SMALL = 150;

    /**
     * 楼盘(二手房)小图块
     */
    public static final int TYPE_OLD_HOUSE_SMALL = 151;

    /**
     * 楼盘(租房)小图块(自营)
     */
    public static final int TYPE_RENT_HOUSE_SELF_RUN_SMALL = 152;

    /**
     * 楼盘(租房)小图块(聚合)
     */
    public static final int TYPE_RENT_HOUSE_COMPOSITE_SMALL = 153;
    /**
     * 小区
     */
    public static final int TYPE_COMMUNITY = 170;
    /**
     * 不懂就问
     */
    public static final int TYPE_QA = 206;
    /**
     * 附近推荐
     */
    public static final int TYPE_NEARBY = 207;
    public static final int TYPE_FOREIGN_HOUSE = 160;      // 海外楼盘(整栋)列表
    public static final int TYPE_FOREIGN_HOUSE_BIG = 101; // 海外楼盘(整栋)大图块
    public static final int TYPE_FOREIGN_HOUSE_HOME_PAGE = 161;//海外列表
    /**
     * 求租公告栏描述
     */
    public static final int TYPE_HOUSE_REQUIREMENT_NOTICE = 200;

    /**
     * 广告
     */
    public static final int TYPE_ADVERTISEMENT = 201;

    /**
     * 新广告描述
     */
    public static final int TYPE_ADVERTISEMENT_ADD = 211;

    /**
     * 房源价格
     */
    public static final int TYPE_PRICE = 203;


    /**
     * 资讯
     */
    public static final int TYPE_NEWS = 204;
    /**
     * item类型到数据类的映射
     */
    private static final Map<Integer, Class<? extends BaseItemBean>> sTypeClassMap = new HashMap<>();
    static {
        // Filled once at class load and only read afterwards. Codes 152 and 153 share
        // RentHouseSmallImageItemBean. The declared codes 15, 16, 17 and 161 get no entry, so
        // fromGeneralListItem returns null for them.
        sTypeClassMap.put(TYPE_DEFAULT, DefaultItemBean.class);
        sTypeClassMap.put(TYPE_NAVIGATION, NavigationItemBean.class);
        sTypeClassMap.put(TYPE_OLD_HOUSE_PA_INDEX, OldHousePAIndexBean.class);
        sTypeClassMap.put(TYPE_NEW_HOUSE_PA_INDEX, NewHousePaIndexBean.class);
        sTypeClassMap.put(TYPE_HOUSE_REQUIREMENT, HouseRequirementItemBean.class);
        sTypeClassMap.put(TYPE_COMMUTING_SEARCH, CommutingSearchItemBean.class);
        sTypeClassMap.put(TYPE_NEW_HOUSE_BIG, NewHouseBigImageItemBean.class);
        sTypeClassMap.put(TYPE_FOREIGN_HOUSE_BIG, ForeignHouseBigImageItemBean.class);
        sTypeClassMap.put(TYPE_RENT_BUILDING, RentBuildingBigImageItemBean.class);
        sTypeClassMap.put(TYPE_NEW_HOUSE_SMALL, NewHouseSmallImageItemBean.class);
        sTypeClassMap.put(TYPE_OLD_HOUSE_SMALL, OldHouseSmallImageItemBean.class);
        sTypeClassMap.put(TYPE_COMMUNITY, CommunityItemBean.class);
        sTypeClassMap.put(TYPE_RENT_HOUSE_SELF_RUN_SMALL, RentHouseSmallImageItemBean.class);
        sTypeClassMap.put(TYPE_RENT_HOUSE_COMPOSITE_SMALL, RentHouseSmallImageItemBean.class);
        sTypeClassMap.put(TYPE_HOUSE_REQUIREMENT_NOTICE, HouseRequirementNoticeItemBean.class);
        sTypeClassMap.put(TYPE_ADVERTISEMENT, AdvertisementItemBean.class);
        // Shares AdvertisementItemBean with type 201. Its no-arg constructor sets 201, so a 211
        // item without data has its type set from the raw item after construction.
        sTypeClassMap.put(TYPE_ADVERTISEMENT_ADD, AdvertisementItemBean.class);
        sTypeClassMap.put(TYPE_PRICE, HousePriceItemBean.class);
        sTypeClassMap.put(TYPE_NEWS, NewsItemBean.class);
        sTypeClassMap.put(TYPE_WIKI, WikiItemBean.class);
        sTypeClassMap.put(TYPE_QA, QAItemBean.class);
        sTypeClassMap.put(TYPE_BRAND_APARTMENTS, BrandItemBean.class);
        sTypeClassMap.put(TYPE_NEARBY, NearbyItemBean.class);
        sTypeClassMap.put(TYPE_FOREIGN_HOUSE, HwLouPanBean.class);
    }

    /**
     * 按type将原始数据转换为对应的item
     * @param bean base data
     * @return item data, 未知类型或转换失败时为null
     */
    public static BaseItemBean fromGeneralListItem(RawItemBean bean) {
        // bean.type is read without a null check on bean. A code missing from the map, such as 15,
        // leaves clz null, and the method returns null without looking at data.
        Class<? extends BaseItemBean> clz = sTypeClassMap.get(bean.type);
        if (clz == null) {
            return null;
        } else {
            // A failing newInstance or toJavaObject lands in the catch, which prints the trace and
            // falls through to return null. Callers therefore see the same null as for an unknown
            // type.
            try {
                // Without data, the item comes from the class's no-arg constructor, and its type
                // is then set from the raw item.
                if (bean.data == null) {
                    //有些Item仅仅是type标识,没有data字段
                    BaseItemBean item = clz.newInstance();
                    item.type = bean.type;
                    return item;
                } else {
                    // With data present, the object is built from the data by toJavaObject. Its
                    // type is not reassigned from bean.type here.
                    return bean.data.toJavaObject(clz);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Converts entries in order and returns a new list of the same length. An empty input gives an
     * empty list, and a null input throws NullPointerException from the loop.
     */
    public static List<BaseItemBean> fromGeneralList(List<RawItemBean> raw) {
        List<BaseItemBean> list = new ArrayList<>();
        int index = 0;
        for (RawItemBean item: raw) {
            BaseItemBean convert = fromGeneralListItem(item);
            // One unconvertible entry aborts everything with a RuntimeException naming its index,
            // type and data JSON (json=null when there is no data). For example, a third entry of
            // type 15 reports index=2, type=15.
            if (convert == null) {
                String json = item.data == null ? null : item.data.toJSONString();
                throw new RuntimeException(String.format("fromGeneralListItem failed: index=%d, type=%d, json=%s", index, item.type, json));
            }
            index++;
            list.add(convert);
        }
        return list;
    }

    /**
     * item描述类型
     */
    public int type = -1;
    /**
     * 该item的推荐理由
     */
    public String recommendReason;
    /**
     * 推荐理由类型
     */
    public int recommendReasonType;
    /**
     * 优先级
     */
    public int orderID;
    /**
     * 推荐类型
     */
    public String recFlag;


    /**
     * Leaves type at -1 unless a caller or subclass sets it.
     */
    public BaseItemBean() {
    }

    /**
     * Subclasses pass their TYPE_ constant here, and fromGeneralListItem may overwrite it
     * afterwards.
     */
    public BaseItemBean(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order (type, recommendReasonType, orderID, recFlag, recommendReason) must match the
        // Parcel constructor. Subclasses call this first, so these five values always precede
        // their own fields.
        dest.writeInt(this.type);
        dest.writeInt(this.recommendReasonType);
        dest.writeInt(this.orderID);
        dest.writeString(this.recFlag);
        dest.writeString(this.recommendReason);
    }

    /**
     * Subclass constructors call super(in) before their own reads, which keeps the parcel position
     * aligned.
     */
    protected BaseItemBean(Parcel in) {
        this.type = in.readInt();
        this.recommendReasonType = in.readInt();
        this.orderID = in.readInt();
        this.recFlag = in.readString();
        this.recommendReason = in.readString();
    }

}
