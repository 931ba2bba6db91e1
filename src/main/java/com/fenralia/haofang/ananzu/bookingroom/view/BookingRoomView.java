/*
 * Lists the callbacks that the booking-room screen's display logic uses to update it, covering the
 * room detail and price, the mobile number and code countdown, the login and not-login panels and
 * the date picker.
 */
package com.fenralia.haofang.ananzu.bookingroom.view;

import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RentHouseDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RoomInfoBean;

import java.util.ArrayList;

public abstract interface BookingRoomView
{
  public abstract void hideDateTip();
  
  public abstract void showCodeSent();
  
  public abstract void showCountdown(int countdown);
  
  /**
   * The items are lists inside a list, so the picker is given several item lists; currentIndexs
   * holds int positions to go with them.
   */
  public abstract void showDatePicker(ArrayList<ArrayList<WheelItem>> items, int[] currentIndexs);
  
  public abstract void showLoginPanel();
  
  public abstract void showLoginState(boolean loginState, String info);
  
  public abstract void showMobileError(String error);
  
  public abstract void showMobileNumber(String mobile);
  
  public abstract void showNotLoginPanel();
  
  public abstract void showPrice(int price);
  
  /**
   * The house bean, its base info and the single room are passed separately, so each can be given
   * to the view on its own.
   */
  public abstract void showRoomDetail(RentHouseDetailBean rentHouseDetail, RentHouseDetailBean.BaseInfo baseInfo, RoomInfoBean.SingleRoomBean singleRoomBean);
  
  public abstract void showUserInfo(UserInfo userInfo);
}
