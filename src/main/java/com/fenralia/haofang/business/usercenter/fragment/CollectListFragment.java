/*
 * Shows the user's saved (followed) listings of one kind, picked by a type string such as "xf" or
 * "hw" that is stored in the fragment arguments. Loading and paging go through a
 * MyCollectPresenterImpl created in onViewCreated, so requestRefresh, requestLoadMore and
 * getCurrentPage only work after that point. The presenter pushes pages back through
 * showCollectList and the loading callbacks. Removing an entry goes from a confirm dialog to
 * presenter.cancelFollow, and onFollowCancelled then refreshes the whole list. joinItemIds joins
 * the ids of all loaded items into one comma-separated string.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.community.CommunityItemBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.base.BaseListFragment;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.contract.MyCollectContract;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.presenter.MyCollectPresenterImpl;
import com.fenralia.haofang.widget.swipemenu.SwipeMenuLayout;

import java.util.ArrayList;

/**
 * 收藏列表
 */
public class CollectListFragment<T> extends BaseListFragment<T> implements MyCollectContract.CollectView<T> {


    /**
     * Stays null until onViewCreated, and every paging call goes through it.
     */
    private MyCollectContract.CollectPresenter presenter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type 资源标志 "xf","esf","zf","xq","hw"
     * @return A new instance of fragment CollectListFragment.
     */
    public static CollectListFragment createForType(String type) {
        CollectListFragment fragment;
        // The type string only fixes the generic item type; an unrecognised value still gets an
        // HwLouPanBean list, but the raw string is what goes into the arguments.
        switch (type) {
            case "xf":
                fragment = new CollectListFragment<NewHouseItem>();
                break;

            case "esf":
                fragment = new CollectListFragment<OldHouseListItem>();
                break;

            case "zf":
                fragment = new CollectListFragment<RentHouseItemBean>();
                break;

            case "xq":
                fragment = new CollectListFragment<CommunityItemBean>();
                break;

            case "hw":
                fragment = new CollectListFragment<HwLouPanBean>();
                break;
            default:
                fragment = new CollectListFragment<HwLouPanBean>();
                break;
        }
        Bundle args = new Bundle();
        // Stored in the arguments so that a recreated fragment keeps its type; it is read back in
        // onCreateView.
        args.putString("houseType", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Falls back to "xf" when the argument is missing. houseType is set before
        // super.onCreateView runs, so the base class already sees it.
        houseType = getArguments().getString("houseType", "xf");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter is created with the type, and the first page is requested at once, so the
        // list loads as soon as the view exists.
        presenter = new MyCollectPresenterImpl(this, houseType);
        requestRefresh();
    }

    @Override
    public void requestRefresh() {
        // Unlike the history list, the page counter lives in the presenter, and getCurrentPage
        // reads it from there.
        presenter.loadData();
    }

    @Override
    public void requestLoadMore() {
        presenter.loadMore();
    }

    @Override
    public void showCollectList(CollectBean<T> collectBean) {

        bindCollectData(collectBean);
    }

    @Override
    public void onFollowCancelled(FollowResult data) {

        // Once the server confirms the cancellation, the list reloads from the start rather than
        // removing the row locally.
        onRefresh();
    }


    @Override
    public void showLoading2() {

        // Both loading callbacks forward to base-class helpers: showLoading2 refreshes the list
        // state, and hideLoading sends the data broadcast.
        updateListState();
    }

    @Override
    public void hideLoading() {

        sendDataBroadcast();
    }

    @Override
    public int getCurrentPage() {
        return presenter.getCurrentPage();
    }


    /**
     * 连接收藏的ID
     *
     * @return 以逗号隔开的id
     */
    public String joinItemIds(int collectType) {
        StringBuilder idsBuilder = new StringBuilder();

        // When the adapter holds no list at all, the result is an empty string, before any type is
        // checked.
        if (adapter.getItems() == null) {
            return "";
        }

        // collectType 1 to 5 stands for zf, xf, esf, xq and hw in that order; any other value adds
        // nothing, so the result is "".
        switch (collectType) {

            // 租房列表
            case 1:
                // The double cast through raw ArrayList lets the generic list be read as the given
                // item class; if the items are of another class, iteration throws
                // ClassCastException.
                for (RentHouseItemBean houseItem : (ArrayList<RentHouseItemBean>) (ArrayList) adapter.getItems()) {
                    idsBuilder.append(houseItem.getId()).append(",");
                }
                break;

            // 新房列表
            case 2:
                for (NewHouseItem houseItem : (ArrayList<NewHouseItem>) (ArrayList) adapter.getItems()) {
                    idsBuilder.append(houseItem.getId()).append(",");
                }
                break;

            // 二手房
            case 3:
                for (OldHouseListItem houseItem : (ArrayList<OldHouseListItem>) (ArrayList) adapter.getItems()) {
                    idsBuilder.append(houseItem.getId()).append(",");
                }
                break;
            // 小区列表
            case 4:

                for (CommunityItemBean houseItem : (ArrayList<CommunityItemBean>) (ArrayList) adapter.getItems()) {
                    idsBuilder.append(houseItem.getId()).append(",");
                }
                break;

            case 5:
                for (HwLouPanBean houseItem : (ArrayList<HwLouPanBean>) (ArrayList) adapter.getItems()) {
                    // "hw" items are keyed by getiHouseID, or getiHouseId when that is zero, while every other type uses getId.
                    idsBuilder.append(houseItem.getiHouseID() == 0 ? houseItem.getiHouseId() : houseItem.getiHouseID()).append(",");
                }
                break;
        }

        // Drops the trailing comma: ids 7 and 9 build "7,9," and return "7,9", while no items
        // return "".
        return idsBuilder.length() > 0 ? idsBuilder.substring(0, idsBuilder.length() - 1) : "";
    }

    @Override
    public void deleteItem(final int deletePos, final SwipeMenuLayout menuLayout) {
        // With no attached activity, no dialog can be built, so the swipe menu is left as it is.
        if (getActivity() == null) {
            return;
        }
        AlertDialog.Builder cancelHousePrompt = new AlertDialog.Builder(getActivity());
        cancelHousePrompt.setMessage(getString(R.string.warning_confirm_not_follow));
        // The negative button carries the confirm label and starts the cancellation; the positive
        // button further down only closes the dialog.
        cancelHousePrompt.setNegativeButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        closeSwipeMenu(menuLayout);
                        switch (houseType) {
                            case "xf":
                                NewHouseItem newHouseData = (NewHouseItem) adapter.getItem(deletePos);
                                // Each branch sends collectType, a fixed "0" and the item id to
                                // cancelFollow. Only the hw branch differs: it picks getiHouseID,
                                // or getiHouseId when that is zero, the same rule joinItemIds
                                // uses.
                                presenter.cancelFollow(String.valueOf(collectType), String.valueOf(0), String.valueOf(newHouseData.getId()));

                                break;
                            case "esf":
                                OldHouseListItem oldHouseData = (OldHouseListItem) adapter.getItem(deletePos);
                                presenter.cancelFollow(String.valueOf(collectType), String.valueOf(0), String.valueOf(oldHouseData.getId()));

                                break;
                            case "zf":
                                RentHouseItemBean rentHouseData = (RentHouseItemBean) adapter.getItem(deletePos);
                                presenter.cancelFollow(String.valueOf(collectType), String.valueOf(0), String.valueOf(rentHouseData.getId()));

                                break;
                            case "xq":
                                CommunityItemBean communityData = (CommunityItemBean) adapter.getItem(deletePos);
                                presenter.cancelFollow(String.valueOf(collectType), String.valueOf(0), String.valueOf(communityData.getId()));

                                break;
                            case "hw":
                                HwLouPanBean hwData = (HwLouPanBean) adapter.getItem(deletePos);
                                presenter.cancelFollow(String.valueOf(collectType), String.valueOf(0),
                                        String.valueOf(hwData.getiHouseID() == 0 ? hwData.getiHouseId() : hwData.getiHouseID()));
                                break;
                        }
                        // The progress indicator is shown after the request is sent; the reply
                        // comes back through onFollowCancelled.
                        activity.showLoadingProgress();
                    }
                });
        cancelHousePrompt.setPositiveButton(getString(R.string.hft_del_dialog_nevigate),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        closeSwipeMenu(menuLayout);
                    }
                });
        cancelHousePrompt.show();
    }

    public void reloadData() {
        // Only clears the shown rows; a new load has to be requested separately.
        clearList();
    }
}
