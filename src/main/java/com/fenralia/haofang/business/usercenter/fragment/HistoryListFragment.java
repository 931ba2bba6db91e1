/*
 * Shows the browsing history of one listing kind, read from SharedPreferences rather than the
 * network and shown newest first in pages of 15. Each load reads the whole stored list under a
 * per-type key on Schedulers.io(), parses every entry into the item class with fastjson, cuts out
 * one page and hands it to showCollectList on the main thread. historyList is shared between
 * loading and deleting: a delete removes an index from the newest-first list left by the last
 * load, writes the list back in stored order, drops the id from a second id list and reloads from
 * page 1.
 */
package com.fenralia.haofang.business.usercenter.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.norronia.android.library.helper.SharedPreferencesHelper;
import com.norronia.android.library.util.DevUtil;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.CollectBean;
import com.fenralia.haofang.api.entity.house.xf.NewHouseItem;
import com.fenralia.haofang.api.entity.hw.HwLouPanBean;
import com.fenralia.haofang.api.entity.oldhouse.OldHouseListItem;
import com.fenralia.haofang.api.entity.xf.FollowResult;
import com.fenralia.haofang.api.entity.zf.publish.RentHouseItemBean;
import com.fenralia.haofang.base.BaseListFragment;
import com.fenralia.haofang.newbusiness.usercenter.mycollect.contract.MyCollectContract;
import com.fenralia.haofang.widget.swipemenu.SwipeMenuLayout;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;

/**
 * 浏览历史
 *
 * @param <T> 房源类
 */
public class HistoryListFragment<T> extends BaseListFragment<T> implements MyCollectContract.CollectView<T> {


    /**
     * Holds the full stored list in newest-first order after each load, not only the shown page;
     * deletion indexes into it.
     */
    private ArrayList<T> historyList;
    /**
     * A 1-based page number, reset by requestRefresh and bumped by requestLoadMore.
     */
    private int pageIndex;
    /**
     * Set on every loadHistory call, so a delete depends on an earlier load having set it.
     */
    private SharedPreferencesHelper preferences;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param type 房源类型 "xf","esf","zf","xq","hw"
     * @return A new instance of fragment HistoryListFragment.
     */
    public static HistoryListFragment createForType(String type) {
        HistoryListFragment fragment;
        switch (type) {
            case "xf":
                fragment = new HistoryListFragment<NewHouseItem>();
                break;

            case "esf":
                fragment = new HistoryListFragment<OldHouseListItem>();
                break;

            case "zf":
                fragment = new HistoryListFragment<RentHouseItemBean>();
                break;

            case "xq":
                // The "xq" branch infers the type argument from the declaration, so it has no item
                // class of its own.
                fragment = new HistoryListFragment<>();
                break;

            case "hw":
                fragment = new HistoryListFragment<HwLouPanBean>();
                break;
            default:
                fragment = new HistoryListFragment<HwLouPanBean>();
                break;
        }
        Bundle args = new Bundle();
        args.putString("houseType", type);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        houseType = getArguments().getString("houseType", "xf");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        requestRefresh();
    }

    @Override
    public void showCollectList(CollectBean<T> collectBean) {

        bindCollectData(collectBean);
    }

    @Override
    public void showLoading2() {

        updateListState();
    }

    @Override
    public int getCurrentPage() {
        return pageIndex;
    }

    @Override
    public void requestRefresh() {
        pageIndex = 1;
        refreshMode = 1;
        loadHistory();
    }

    @Override
    public void requestLoadMore() {
        // The counter is increased before the query so that the next page is read. refreshMode is
        // set after the call, but the result is posted to the main thread later, so it is already
        // 2 when the result is handled.
        ++pageIndex;
        loadHistory();
        refreshMode = 2;
    }

    public void loadHistory() {
        preferences = SharedPreferencesHelper.getInstance(getActivity());
        // Only xf, esf, zf and hw have history keys; any other houseType runs no query, and the
        // list is left as it is.
        switch (houseType) {
            case "xf":
                queryHistoryPage("key_xf_history", NewHouseItem.class);
                break;

            case "esf":
                queryHistoryPage("key_esf_history", OldHouseListItem.class);
                break;

            case "zf":
                queryHistoryPage("key_zf_history", RentHouseItemBean.class);
                break;

            case "hw":
                queryHistoryPage("key_hyf_history", HwLouPanBean.class);
                break;
        }
    }

    /**
     * 查询历史记录的一页
     *
     * @param clazz 资源类
     */
    private void queryHistoryPage(final String spfKey, final Class clazz) {

        Flowable.create(new FlowableOnSubscribe<CollectBean<T>>() {
                    @Override
                    public void subscribe(FlowableEmitter<CollectBean<T>> emitter) {
                        CollectBean<T> collectBean = new CollectBean<>();
                        // Each load replaces historyList with a fresh read, and an empty store
                        // leaves an empty CollectBean with no list set.
                        historyList = preferences.getObject(spfKey, ArrayList.class);

                        int start;
                        int end;
                        if (historyList == null) {
                            historyList = new ArrayList<>();
                        } else {
                            // The stored order is reversed so that the most recently viewed
                            // entries come first in both the page and historyList.
                            Collections.reverse(historyList); //反转集合，按最近查看的排在前面
                            ArrayList itemList = new ArrayList();
                            for (Object obj : historyList) {
                                // Each stored element is turned into text and parsed by fastjson
                                // into clazz, so every entry comes back as the listing type.
                                T t = (T) JSON.parseObject(obj.toString(), clazz);

                                itemList.add(t);
                            }

                            // With 20 entries, page 2 gives start 15 and end min(20, 30) = 20, so
                            // 5 items. If start goes past the size, subList throws, and the error
                            // consumer below shows an empty page.
                            start = (pageIndex - 1) * 15;
                            end = Math.min(itemList.size(), start + 15); // 注意短板效应，结束位置不能大于总数

                            // The page is copied into a new list so that it does not stay a view
                            // of itemList.
                            collectBean.setList(new ArrayList(itemList.subList(start, end)));
                            collectBean.setTotal(itemList.size());
                            collectBean.setPage(pageIndex);
                            collectBean.setPageSize(15);
                        }

                        // Exactly one page is emitted per subscription.
                        emitter.onNext(collectBean);
                    }
                }, BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CollectBean<T>>() {
                    @Override
                    public void accept(CollectBean<T> tCollectBean) throws Exception {

                        // A page is shown first and the list state is updated afterwards, the same
                        // order as in the error path.
                        showCollectList(tCollectBean);
                        updateListState();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 读取失败时按无数据处理
                        showCollectList(new CollectBean<T>());
                        updateListState();
                    }
                });
    }


    /**
     * The negative button carries the delete label and deletes the record; the positive button
     * only dismisses the dialog.
     */
    private void showDeleteConfirm(final int deletePos, final DialogUtilCallBack uiCallback) {
        AlertDialog.Builder cancelHousePrompt = new AlertDialog.Builder(getActivity());
        cancelHousePrompt.setMessage(getString(R.string.sure_delete_this_record));

        cancelHousePrompt.setNegativeButton(getString(R.string.delete), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                deleteRecord(deletePos, uiCallback);
            }
        });
        cancelHousePrompt.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                dialog.dismiss();
            }
        });
        cancelHousePrompt.show();
    }

    /**
     * 历史回调
     */
    abstract class DialogUtilCallBack {
        /**
         * Run after a record has been removed; deleteItem passes an instance that does nothing.
         */
        public abstract void execute();
    }

    /**
     * 删除当前条目
     * @param deletePos
     * @param uiCallback
     */
    private void deleteRecord(final int deletePos, final DialogUtilCallBack uiCallback) {

        // Each type uses its own history key plus a matching "_id" key, and hw again prefers
        // getiHouseID, falling back to getiHouseId when that is zero.
        switch (houseType) {
            case "xf":
                removeHistoryItem(deletePos, "key_xf_history", "key_xf_history_id",
                        ((NewHouseItem) adapter.getItem(deletePos)).getId() + "");
                break;

            case "esf":

                removeHistoryItem(deletePos, "key_esf_history", "key_esf_history_id",
                        ((OldHouseListItem) adapter.getItem(deletePos)).getId() + "");
                break;

            case "zf":

                removeHistoryItem(deletePos, "key_zf_history", "key_zf_history_id",
                        ((RentHouseItemBean) adapter.getItem(deletePos)).getId() + "");
                break;

            case "hw":

                HwLouPanBean hwLouPanBean = (HwLouPanBean) adapter.getItem(deletePos);

                removeHistoryItem(deletePos, "key_hyf_history", "key_hyf_history_id",
                        hwLouPanBean.getiHouseID() == 0 ? hwLouPanBean.getiHouseId() + "" : hwLouPanBean.getiHouseID() + "");
                break;
        }

        // Runs only after removeHistoryItem has saved the change and started the reload.
        uiCallback.execute();
    }

    /**
     * 从历史记录中删除条目
     *
     * @param deletePos 删除位置
     * @param spfKey    删除存储key
     * @param id        删除条目的ID
     */
    private void removeHistoryItem(final int deletePos, final String spfKey, String spfIdKey, String id
    ) {
        // historyList.get(deletePos) also throws right away when the index is outside the loaded
        // list.
        DevUtil.i("HistoryList", "浏览集合删除的louPanID是： --->> " + historyList.get(deletePos) + "  ，ID集合的louPanID是 ---->> " + id);
        // deletePos is used as an index into the full newest-first list, so it has to match that
        // order.
        historyList.remove(deletePos);
        // The list is reversed back to its stored oldest-first order before saving; the next load
        // reverses it again.
        Collections.reverse(historyList);
        preferences.putObject(spfKey, (Object) historyList);
        // The id list is kept separately and is changed by value; an id that is not present leaves
        // it unchanged.
        ArrayList<String> deleteIdList = preferences.getStringList(spfIdKey);
        deleteIdList.remove(id);
        preferences.putStringList(spfIdKey, deleteIdList);
        // The list reloads from page 1 after every delete, so any later pages have to be loaded
        // again.
        requestRefresh();
    }

    /**
     * History entries are not server follows, so there is nothing to do when a follow is
     * cancelled.
     */
    @Override
    public void onFollowCancelled(FollowResult data) {

    }

    @Override
    public void deleteItem(int pos, SwipeMenuLayout menuLayout) {
        // A swipe delete only opens the confirm dialog. menuLayout is not used, unlike the
        // saved-items list.
        showDeleteConfirm(pos, new DialogUtilCallBack() {
            @Override
            public void execute() {
            }
        });

    }

    public void reloadData() {

        // Only clears the shown rows, the same as in the saved-items list.
        clearList();
    }

    /**
     * Left empty, so no data broadcast is sent when loading ends, unlike the saved-items list.
     */
    @Override
    public void hideLoading() {

    }
}
