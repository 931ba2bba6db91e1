/*
 * Pairs a feed item's type number with its unparsed fastjson JSONObject data.
 */
package com.fenralia.haofang.api.entity.main.bean;

import com.alibaba.fastjson.JSONObject;
import com.fenralia.haofang.base.PaNotProgeard;

/**
 * 信息流条目的类型及其未解析的原始数据
 */
@PaNotProgeard
public class RawItemBean {
    public int type;
    public JSONObject data;
}
