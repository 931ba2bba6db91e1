/*
 * Declares the view and presenter pair for the foreign-house home page. The view binds one
 * observable for the first page and another for later pages, and returns each Subscription so the
 * caller can unsubscribe.
 */
package com.fenralia.haofang.newbusiness.newforeignhouse.homepage.contract;

import com.fenralia.haofang.base.IBasePresenter;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;

import rx.Observable;
import rx.Subscription;

public interface ForeignHouseHomePageContract {
    interface ForeignHouseHomePageListView extends IBaseView {

        /**
         * 绑定第一页列表Observable
         */
        Subscription bindListObservable(Observable<ListBean<BaseItemBean>> firstPageListBeanObservable);

        Subscription bindMoreListObservable(Observable<ListBean<BaseItemBean>> moreListObservable);
    }

    interface IForeignHousePageListPresenter extends IBasePresenter {

    }
}
