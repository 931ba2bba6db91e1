/*
 * Supplies the foreign-house list to the view and keeps received pages in cachedPages. refreshList
 * and loadMoreList follow one path. A non-empty cache is handed to the view through Observable.a.
 * Otherwise the model is asked for page 1 with 30 items, and each bean passes a function that
 * returns false for null and then one that records it in the cache. The two methods differ only in
 * which bind method receives the observable.
 */
package com.fenralia.haofang.newbusiness.newforeignhouse.homepage.presenter;

import android.content.Context;

import com.fenralia.haofang.api.util.ListParamBuilder;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.newbusiness.main.newhome.model.HomeForeignHouseModel;
import com.fenralia.haofang.newbusiness.newforeignhouse.homepage.contract.ForeignHouseHomePageContract;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class ForeignHouseHomePagePresenter implements ForeignHouseHomePageContract.IForeignHousePageListPresenter {

    private Context context;
    private ForeignHouseHomePageContract.ForeignHouseHomePageListView view;
    private HomeForeignHouseModel model;
    private ListParamBuilder paramBuilder;

    /**
     * Pages in arrival order. A bean with page 1 empties it first: after pages 1 and 2, a new page
     * 1 leaves one entry. Its size decides whether the model is queried.
     */
    private final List<ListBean<BaseItemBean>> cachedPages = new ArrayList<>();

    public ForeignHouseHomePagePresenter(Context context, ForeignHouseHomePageContract.ForeignHouseHomePageListView view) {
        this.context = context;
        this.view = view;
        model = new HomeForeignHouseModel(context);
        // Built once and reused for every request, so request parameters persist between calls.
        paramBuilder = model.createListParamBuilder();
    }

    public void refreshList() {
        if (cachedPages.size() > 0) {
            // Whenever anything is cached, the model is not queried again.
            view.bindListObservable(Observable.a(cachedPages));
        } else {
            Observable<ListBean<BaseItemBean>> listBeanObservable = model.getHouseList(paramBuilder, 1, 30)
                    .b(new Func1<ListBean<BaseItemBean>, Boolean>() {
                        @Override
                        public Boolean call(ListBean<BaseItemBean> beanListBean) {
                            // Returns true for any non-null bean. The next function reads page
                            // from the bean without a null check.
                            return beanListBean != null;
                        }
                    }).c(new Func1<ListBean<BaseItemBean>, ListBean<BaseItemBean>>() {
                        @Override
                        public ListBean<BaseItemBean> call(ListBean<BaseItemBean> beanListBean) {
                            // Page 1 starts a fresh cache, so a reload does not append to older
                            // pages.
                            if (beanListBean.page == 1) {
                                cachedPages.clear();
                            }
                            cachedPages.add(beanListBean);
                            return beanListBean;
                        }
                    });

            view.bindListObservable(listBeanObservable);
        }
    }

    public void loadMoreList() {
        if (cachedPages.size() > 0) {
            // Same cache check as refreshList, but the result goes to bindMoreListObservable.
            view.bindMoreListObservable(Observable.a(cachedPages));
        } else {
            Observable<ListBean<BaseItemBean>> listBeanObservable = model.getHouseList(paramBuilder, 1, 30)
                    .b(new Func1<ListBean<BaseItemBean>, Boolean>() {
                        @Override
                        public Boolean call(ListBean<BaseItemBean> beanListBean) {
                            return beanListBean != null;
                        }
                    }).c(new Func1<ListBean<BaseItemBean>, ListBean<BaseItemBean>>() {
                        @Override
                        public ListBean<BaseItemBean> call(ListBean<BaseItemBean> beanListBean) {
                            if (beanListBean.page == 1) {
                                cachedPages.clear();
                            }
                            cachedPages.add(beanListBean);
                            return beanListBean;
                        }
                    });

            view.bindMoreListObservable(listBeanObservable);
        }
    }
}
