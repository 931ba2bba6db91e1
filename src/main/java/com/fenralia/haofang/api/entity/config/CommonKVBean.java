/*
 * Groups several independent configuration sections, each held in its own typed field with a
 * getter and setter: common data, a promoter entrance list, Q&A info, push settings, advertising,
 * a string constant set and rates. Nothing links the fields, so any of them can be null when its
 * section was never set, and callers must check each one separately.
 */
package com.fenralia.haofang.api.entity.config;

import com.fenralia.haofang.api.entity.calculator.RateBean;
import com.fenralia.haofang.api.entity.configdata.PushSettingData;
import com.fenralia.haofang.api.entity.hfb.PopularInfo;
import com.fenralia.haofang.api.entity.hfd.HfdQAData;
import com.fenralia.haofang.api.entity.house.AdvertiseData;
import com.fenralia.haofang.api.entity.usercenter.CommonData;

import java.util.List;

public class CommonKVBean {

    private CommonData hfCommon;

    /**
     * A list, while the other sections are each a single object.
     */
    private List<PopularInfo> promoterEntranceCtrl;

    private HfdQAData hfdInfo;

    private PushSettingData pushsettings;

    private AdvertiseData advertise;

    /**
     * Reuses the nested bean from StrConstSetEntity, so this holder and that entity's data share
     * the same type.
     */
    private StrConstSetEntity.StrConstSetBean strConstSet;

    private RateBean rate;

    public RateBean getRate() {
        return rate;
    }

    public void setRate(RateBean rate) {
        this.rate = rate;
    }

    public StrConstSetEntity.StrConstSetBean getStrConstSet() {
        return strConstSet;
    }

    public void setStrConstSet(StrConstSetEntity.StrConstSetBean strConstSet) {
        this.strConstSet = strConstSet;
    }

    public List<PopularInfo> getPromoterEntranceCtrl() {
        return promoterEntranceCtrl;
    }

    public void setPromoterEntranceCtrl(List<PopularInfo> promoterEntranceCtrl) {
        this.promoterEntranceCtrl = promoterEntranceCtrl;
    }

    public PushSettingData getPushsettings() {
        return pushsettings;
    }

    public void setPushsettings(PushSettingData pushsettings) {
        this.pushsettings = pushsettings;
    }

    public HfdQAData getHfdInfo() {
        return hfdInfo;
    }

    public void setHfdInfo(HfdQAData hfdInfo) {
        this.hfdInfo = hfdInfo;
    }

    public CommonData getHfCommon() {
        return hfCommon;
    }

    public void setHfCommon(CommonData hfCommon) {
        this.hfCommon = hfCommon;
    }

    public AdvertiseData getAdvertise() {
        return advertise;
    }

    public void setAdvertise(AdvertiseData advertise) {
        this.advertise = advertise;
    }
}
