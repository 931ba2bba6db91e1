/*
 * Declares what the room-booking screen must offer to whatever drives it: status and loading
 * changes, room and user details, a wheel picker for building, apartment and floor, messages,
 * errors, an empty state and the booking outcome.
 */
package com.fenralia.haofang.newbusiness.renthouse.bookingroom.view;

import com.fenralia.haofang.api.entity.usercenter.UserInfo;
import com.fenralia.haofang.api.entity.zf.RentHouseDetailBean;
import com.fenralia.haofang.api.entity.zf.RoomInfoBean;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.widget.WheelViewDialog;

import java.util.ArrayList;

public interface BookingRoomView extends IBaseView {

	/**
	 * The meaning of the status value is left to each implementation.
	 */
	void showStatus(int wStatus);

	/**
	 * 展示公寓，楼幢，楼层，房间信息
	 */
	void showRoomDetail(RentHouseDetailBean mRentHouseDetailBean,
                        RentHouseDetailBean.BaseInfo mBaseInfo,
                        RoomInfoBean.SingleRoomBean mSingleRoomBean);

	/**
	 * 展示用户信息
	 */
	void showUserInfo(UserInfo mUserBean);

	/**
	 * 展示用户选择楼幢，公寓，楼层信息！
	 */
	void showWheelDialog(ArrayList<WheelViewDialog.WheelItemBean> mWheelItemBeans, int[] wPositions);

	void showError(String wMsg);

	/**
	 * 进行文本提示提示
	 */
	void showMessage(String wMsg);

	/**
	 * 显示空页面
	 */
	void showEmptyState();

	/**
	 * 显示地址的选择情况
	 */
	void showSelectedIndex(int wIndex);

	/**
	 * 展示页面操作结果
	 */
	void onBookingResult(boolean isBookingSucceed, String errorMsg);

	/**
	 * 隐藏加载框
	 */
	void hideLoading();

	void dismissDialog();

	/**
	 * 进行加载
	 */
	void showLoading7();
}
