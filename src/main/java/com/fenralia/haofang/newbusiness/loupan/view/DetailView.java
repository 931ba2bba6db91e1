/*
 * Declares the callbacks a detail screen exposes so its presenter can push building data into it:
 * text setters, visibility switches, list and image loaders, popup control and navigation. No
 * implementation is given, so the methods fix only names and parameter types.
 */
package com.fenralia.haofang.newbusiness.loupan.view;

import android.support.annotation.Nullable;
import android.view.ViewGroup;

import com.fenralia.haofang.api.entity.xf.LayoutBean;
import com.fenralia.haofang.api.entity.xf.LouPanBean;
import com.fenralia.haofang.api.entity.xf.PrivilegeBean;
import com.fenralia.haofang.base.BaseOldView;

import java.util.ArrayList;
import java.util.List;

public interface DetailView extends BaseOldView {

    /**
     * Three distinct auth-code states, -1, 0 and 1, keep an unset result apart from a false one;
     * setAuthCodeResult takes a plain int, so nothing checks that a caller passes one of them.
     */
    int AUTHCODE_INIT = -1;
    int AUTHCODE_FALSE = 0;
    int AUTHCODE_TRUE = 1;

    void showContent();

    void hideContent();

    void showLoupanDetailData(LouPanBean louPanBean);

    void setDetailBean(LouPanBean louPanBean);

    void setStartTime(String time);

    void setSubmitTime(String time);

    void setTittle(String tittle);

    void setPropType(String propType);

    void setMainType(String mainType);

    void setHasKftTittle(String tittle);

    void loadGoods(PrivilegeBean privilegeBean);


    void closeErrorPage();

    void showRevocated();

    void setCommentLayout();

    void loadLayouts(ArrayList<LayoutBean> layouts);

    void dismissPopup();

    void loadSuggestLoupan(ArrayList<LouPanBean> louPanBeanList);

    void loadLocationImg(@Nullable String url, String address);

    void loadPingFangKeImg(@Nullable String url);

    void setEnabledF();

    void setEnabledT();

    void closeChooseTypePop();

    void showChooseTypePop();

    void showImages(ArrayList<String> images);

    void showSaleStatus(String status, String dateBegin);

    void showShouFu(String shoufu);

    void showAveragePrice(String priceWithoutUnit, String priceUnit);

    void showFeatures(List<LouPanBean.FeatureEntity> features);

    void setDyContent(String dyContent);

    void setDyTime(String dyTime);

    /**
     * Overload of setDyTime that also carries a count; the single-argument form takes the time
     * alone.
     */
    void setDyTime(String dyTime, int dyCount);

    void setDyTittle(String dyTittle);

    /**
     * Visibility setters here take an int, while setPingFangKeVisible and setVipEventsVisable take
     * a boolean, so callers must match each method's parameter type.
     */
    void setDyVisible(int visiblity);

    void setGoodVisible(int visiblity);

    void setKftVisible(int visiblity);

    void setMortgageVisible(int visiblity);

    void setHfdVisible(int visiblity);

    void setMortgageTotal(String mortgageTotal);

    void setMortgageFirstPay(String firstPay);

    void setMortgageMonth(String mortgageMonth);

    void setMortgageInfo(String mortgageInfo);

    void setTextKftContent(String kftContent);

    void showLoupanName(String loupanName);

    void showHouseType(String huxingApprove);

    void showAdress(String address, String path);


    void setMorgageYears(String mortgageYears);

    void jumpToMortgage();

    void jumpToNoMortgage();

    void setIsCollected(boolean isCollected);

    void setEquityYears(String equityYears);

    void setAuthCodeResult(int authCodeResult);

    void setHfbVisibility(int visiblity);

    void setHAJVisibility(int visiblity);

    void setSuggestLoupanVisible(int visiblity, ArrayList<LouPanBean> list);

    void setLayoutsVisible(int visiblity);

    void setPingFangKeView(String appTel, String qrcode);

    void setPingFangKeVisible(boolean isLogin);

    void setMapLayoutParams(ViewGroup.MarginLayoutParams layoutParams);

    void setLoupanInfoVisible(int visiblity);

    void setVipEventsVisable (boolean visiblity);

    void setHfbDes(String string);

    void setMapVisible(int visiblity);

    void showHaoFangYouHui();

    void showPinfangkeWrap();

    void showDynamicWrap();

    void showOrHideWrap();

    /**
     * showHotline receives whether an agent exists as an int plus a fallback number; how that int
     * is read is left to the implementation.
     */
    void showHotline(int hasAgent, String defaultPhone);
}
