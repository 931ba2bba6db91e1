/*
 * Runs the brand-house main page by loading house pages and filter options from the model on the
 * io scheduler and delivering them on the main thread, bound to the view's lifecycle. houseList
 * carries rows across calls, so page 1 replaces it and later pages append. An empty page or a
 * failed list load calls showHouseList with a null list and then showEmptyState. Filter results,
 * or null on empty or failure, reach the view only while isActivityEffective holds.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.presenter;

import android.content.Context;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.house.zf.BrandHouseBeanPage;
import com.fenralia.haofang.api.entity.zf.brand.ZfHouseListBaseDataPage;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.contract.BrandHouseMainContract;
import com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.model.BrandHouseMainModelImpl;
import com.fenralia.haofang.widget.conditionwidget.ConditionItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BrandHouseMainPresenterImpl implements BrandHouseMainContract.MainPagePresenter {
    private BrandHouseMainContract.MainPageModel model;
    private Context context;
    private BrandHouseMainContract.MainPageView view;
    private App app;

    public BrandHouseMainPresenterImpl(BrandHouseMainContract.MainPageView view, Context context, App app) {
        super();
        this.app = app;
        this.context = context;
        this.view = view;
        model = new BrandHouseMainModelImpl(context, app);
    }

    /**
     * After page 1 this is the response's own list, so later appends mutate that object.
     */
    private List<BrandHouseBeanPage> houseList = new ArrayList<>();

    @Override
    public void loadHouseList(int type, int page, int pageSize, Map<String, String> filter) {
        model.requestHouseList(type, page, pageSize, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<ZfHouseListBaseDataPage<BrandHouseBeanPage>>() {
                    @Override
                    public void handleServerSuccess(ZfHouseListBaseDataPage<BrandHouseBeanPage> zfHouseListBaseDataPage) {
                        // A null response or null list falls through as total 0 and no rows.
                        int total = 0;
                        List<BrandHouseBeanPage> list = null;
                        if (zfHouseListBaseDataPage != null) {
                            total = zfHouseListBaseDataPage.getTotal();
                            if (zfHouseListBaseDataPage.getList() != null) {
                                list = zfHouseListBaseDataPage.getList();
                            }
                        }

                        if (list != null && list.size() > 0) {
                            // Any page other than 1 appends, so pages must load in order without
                            // repeats or rows are duplicated. The view appends only the new page.
                            if (page != 1) {
                                houseList.addAll(list);
                                view.showHouseList(total, list);
                            } else {
                                houseList = list;
                                view.showHouseList(total, houseList);
                            }
                            // Assumes earlier pages were full: with page 2, pageSize 20, 20 rows
                            // and total 45, 20+20=40<45 gives true, while page 3 with 5 rows gives
                            // 45, not less, so false.
                            boolean more = list.size() + (page - 1) * pageSize < total;
                            view.setLoadMoreState(page == 1,more);
                        } else {
                            // Runs even for a page after 1, leaving houseList unchanged and
                            // skipping setLoadMoreState.
                            view.showHouseList(total, null);
                            view.showEmptyState();
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        // Unlike loadFilters, this path has no isActivityEffective check before
                        // updating the view.
                        view.showHouseList(0, null);
                        view.showEmptyState();
                        super.handleDefaultFailure(e, msg);
                    }
                });
    }

    /**
     * The model joins these ten codes into the filter request, but the map it returns is keyed by
     * its own five names.
     */
    String[] filterKeys = new String[]{"region", "subway", "layout", "rentalType", "apartmentBrand", "situation", "other", "sort", "rentPrice", "checkInTime"};

    @Override
    public void loadFilters(int type, String keyword) {
        model.requestFilters(type, filterKeys, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber<Map<String, ConditionItem>>() {
                    @Override
                    public void handleServerSuccess(Map<String, ConditionItem> filterItemMap) {
                        handleFilters(filterItemMap);
                    }

                    public void handleFilters(Map<String, ConditionItem> res) {

                        if (view.isActivityEffective()) {
                            // Empty and null results both reach the view as null, the same value
                            // the failure path sends.
                            if (res != null && res.size() > 0) {
                                view.showFilters(res);
                            } else {
                                view.showFilters(null);
                            }
                        }
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        // The base failure handling runs first, even when the activity is no
                        // longer effective.
                        super.handleDefaultFailure(e, msg);
                        if (view.isActivityEffective()) {
                            view.showFilters(null);
                        }
                    }
                });

    }


}
