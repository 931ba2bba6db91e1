/*
 * Contract for a city header view: a locating state, a rotating arrow animation, the city name and
 * hint text, plus setters for visibility, icon and text color.
 */
package com.fenralia.haofang.newbusiness.cityselect.view;

import android.view.animation.RotateAnimation;

public interface CityHeaderView {

    void showLocating();

    void startArrowAnimation(RotateAnimation animation);

    void setCityName(String cityName);

    void setHintText(String hint);

    void setProgressVisibility(int visibility);

    void setLocationIcon(int icon);

    void setTextColor(int color);

    void setTextVisibility(int visibility);

    void setArrowVisibility(int visibility);

}
