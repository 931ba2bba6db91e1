package com.fenralia.haofang.ananzu.bookingroom.view;

import com.norronia.android.library.widget.wheelView.WheelItem;
import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RentHouseDetailBean;
import com.fenralia.haofang.newbusiness.renthouse.housedetail.bean.RoomInfoBean;

import java.util.ArrayList;

/**
 * Display operations for the room booking screen. Each method only changes what is shown, and none
 * returns a value.
 */
public abstract interface BookingRoomView
{
  public abstract void hideDateTip();
  
  public abstract void showCodeSent();
  
  public abstract void showCountdown(int paramInt);
  
  /**
   * Takes the wheel columns as nested lists of items, together with an int array for the picker.
   */
  public abstract void showDatePicker(ArrayList<ArrayList<WheelItem>> paramArrayList, int[] paramArrayOfInt);
  
  public abstract void showLoginPanel();
  
  /**
   * Takes a login flag together with a string to display.
   */
  public abstract void showLoginState(boolean paramBoolean, String paramString);
  
  public abstract void showMobileError(String paramString);
  
  public abstract void showMobileNumber(String paramString);
  
  public abstract void showNotLoginPanel();
  
  public abstract void showPrice(int paramInt);
  
  public abstract void showRoomDetail(RentHouseDetailBean paramRentHouseDetailBean, RentHouseDetailBean.BaseInfo paramBaseInfo, RoomInfoBean.SingleRoomBean paramSingleRoomBean);
  
  public abstract void showUserInfo(UserInfo paramUserInfo);
}
