/*
 * Drives the discovery screen by building, for each page, an observable of display items and
 * passing it to the view. Page 1 zips the CMS channel navigation with the discovery list and puts
 * a navigation item first. Later pages use the discovery list alone. Deleting sends the request in
 * the background and removes the item from the view at once.
 */
package com.fenralia.haofang.newbusiness.main.discovery.presenter;

import android.content.Context;

import com.fenralia.haofang.api.entity.cms.ChannelNavigationBean;
import com.fenralia.haofang.newbusiness.cms.model.CMSModel;
import com.fenralia.haofang.api.entity.main.bean.BaseItemBean;
import com.fenralia.haofang.api.entity.main.bean.ListBean;
import com.fenralia.haofang.api.entity.main.bean.NavigationItemBean;
import com.fenralia.haofang.newbusiness.main.discovery.DiscoveryContract;
import com.fenralia.haofang.newbusiness.main.discovery.model.DiscoveryModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

public class DiscoveryPresenter implements DiscoveryContract.IDiscoveryPresenter {
    CMSModel cmsModel;
    DiscoveryModel discoveryModel;
    DiscoveryContract.IDiscoveryView view;

    public DiscoveryPresenter(Context context, DiscoveryContract.IDiscoveryView view) {
        this.view = view;
        cmsModel = new CMSModel();
        discoveryModel = new DiscoveryModel(context);
    }

    @Override
    public void loadList(final int pageNum, final int pageSize) {
        // The loading state is shown for the requested page before either request is built.
        view.showLoading2(pageNum);
        // Fetches the navigation for the "discovery" channel on an io thread and turns it into a
        // list holding one navigation item, or an empty list when there are no entries.
        Observable<ListBean<BaseItemBean>> cmsObservable = Observable.from(cmsModel.getChannelNavigation("discovery").toFuture(), Schedulers.io()).observeOn(Schedulers.immediate())
                .map(new Func1<ChannelNavigationBean, ListBean<BaseItemBean>>() {
                    @Override
                    public ListBean<BaseItemBean> call(ChannelNavigationBean discoveryConfig) {
                        ListBean<BaseItemBean> listBean = new ListBean<>();
                        if(discoveryConfig.navigation.size() > 0){
                            listBean.list.add(new NavigationItemBean(discoveryConfig.navigation));
                        }
                        return listBean;
                    }
                });

        Observable<ListBean<BaseItemBean>> discoveryObservable = discoveryModel.getDiscoveryList(pageNum, pageSize);
        Observable<ListBean<BaseItemBean>> finalObservable;
        // the first page puts the CMS navigation in front of the discovery items
        if(pageNum == 1) {
            // zip needs both results, so an error from either source fails the whole first page.
            // For example, 1 navigation item plus 20 discovery items gives a 21-item list.
            finalObservable = Observable.zip(cmsObservable, discoveryObservable, new Func2<ListBean<BaseItemBean>, ListBean<BaseItemBean>, ListBean<BaseItemBean>>() {
                @Override
                public ListBean<BaseItemBean> call(ListBean<BaseItemBean> cmsNavigation, ListBean<BaseItemBean> discoveryList) {
                    List<BaseItemBean> tmpList = new ArrayList<>();
                    tmpList.addAll(cmsNavigation.list);
                    tmpList.addAll(discoveryList.list);
                    // The discovery result keeps its total, page and pageSize, and only its list
                    // is replaced.
                    discoveryList.list = tmpList;
                    return discoveryList;
                }
            });
        }else{
            finalObservable = discoveryObservable;
        }

        // The combined observable goes to the view, which handles subscribing to it.
        view.showList(finalObservable);
    }

    @Override
    public void deleteItem(BaseItemBean baseItemBean, int position, String id) {
        // The delete is subscribed with no handlers, and removeItem runs right away without
        // waiting for the server's reply.
        discoveryModel.deleteDiscoveryItem2(baseItemBean.type, position, id).subscribe();
        view.removeItem(baseItemBean);
    }

    @Override
    public void destroy() {

    }
}
