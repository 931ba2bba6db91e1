/*
 * Pairs an integer type with an unparsed fastjson JSONObject payload.
 */
package com.fenralia.haofang.newbusiness.main.bean;

import com.alibaba.fastjson.JSONObject;
import com.fenralia.haofang.base.PaNotProgeard;

@PaNotProgeard
public class RawItemBean {

    public int type;
    public JSONObject data;
}
