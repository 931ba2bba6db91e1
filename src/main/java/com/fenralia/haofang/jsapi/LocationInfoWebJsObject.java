/*
 * Hands WebView JavaScript the stored location-city record as a JSON string, read through SpProxy
 * with the activity as context on every call, so the page sees whatever was saved most recently.
 */
package com.fenralia.haofang.jsapi;

import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.fenralia.haofang.api.entity.pub.LocationCityBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.pub.util.SpProxy;

import org.json.JSONObject;

@NBSInstrumented
public class LocationInfoWebJsObject {

    BaseActivity activity;

    public LocationInfoWebJsObject(BaseActivity activity){
        this.activity = activity;

    }

    @JavascriptInterface
    public String getLocationInfo(){
        LocationCityBean locationCityBean = SpProxy.getLocationCity(activity);
        // JavaScript receives null both when no city is stored and when the stored city has no
        // JSON object, so pages must handle a missing value.
        if (locationCityBean == null || locationCityBean.getJsonObj() == null) {
            return null;
        }
        JSONObject jsonObject = locationCityBean.getJsonObj();
        // Here jsonObject is a non-null JSONObject, so the instanceof branch is taken and
        // serialisation goes through NBSJSONObjectInstrumentation.toString.
        String result = jsonObject instanceof JSONObject ? NBSJSONObjectInstrumentation.toString(jsonObject) : jsonObject.toString();

        return result;
    }
}
