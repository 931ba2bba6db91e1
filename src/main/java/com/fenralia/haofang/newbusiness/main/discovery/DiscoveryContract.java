/*
 * Defines the roles of a paged discovery list. The presenter builds an observable of list pages
 * and hands it to the view. The view reports loading, errors and item removal for a given page
 * number.
 */
package com.fenralia.haofang.newbusiness.main.discovery;

import android.app.Activity;

import com.fenralia.haofang.base.IBasePresenter;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;

import rx.Observable;
import rx.Subscription;

public interface DiscoveryContract {

    interface IDiscoveryView extends IBaseView {
        /**
         * The view gets an observable, not data, and returns a Subscription, so subscribing and
         * cancelling are left to the view.
         */
        Subscription showList(Observable<ListBean<BaseItemBean>> listBeanObservable);
        void showError(int pageNum);
        void showPage(int pageNum);
        Activity getActivity2();
        void showLoading2(int pageNum);
        void removeItem(BaseItemBean bean);
    }

    interface IDiscoveryPresenter extends IBasePresenter {
        void loadList(int pageNum, int pageSize);
        void deleteItem(BaseItemBean bean, int position, String id);
    }
}
