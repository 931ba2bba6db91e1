/*
 * Models a channel configuration as a list of channels, each with an id, a display name and a
 * navigation URL, alongside string keys that name individual channel kinds.
 */
package com.fenralia.haofang.api.entity.cms;

import com.fenralia.haofang.base.PaNotProgeard;

import java.util.ArrayList;
import java.util.List;

@PaNotProgeard
public class ChannelConfigBean {

    /**
     * Starts as an empty list, so a freshly built instance can be iterated without a null check.
     */
    public List<ChannelBean> channels = new ArrayList<>();

    @PaNotProgeard
    public static class ChannelBean {
        public String id;
        public String name;
        public String navigationUrl;
    }

    public static final String CHANNEL_OLD_HOUSE = "oldHouse";//二手房
    public static final String CHANNEL_NEW_HOUSE = "newHouse";//新房
    public static final String CHANNEL_HOUSE_AGENT = "housingAgent";//经纪人
    public static final String CHANNEL_HOUSE_MyQA = "qAndAChannel";//问答
    public static final String CHANNEL_COMMUNITY = "community";//小区
    public static final String CHANNEL_RENT_HOUSE = "rentHouse";//租房
    public static final String CHANNEL_FOREIGN_HOUSE = "foreignHouse";//海外房产
    public static final String CHANNEL_NEWS = "news";
    public static final String CHANNEL_FINANCIAL = "financial";
    public static final String CHANNEL_DISCOVERY = "discovery";//发现
}
