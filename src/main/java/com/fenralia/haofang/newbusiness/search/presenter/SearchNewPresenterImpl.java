/*
 * Drives the new search page: tabs, brand list, hot words and keyword results. Each load asks the
 * model for a request, runs it on the IO scheduler and handles the reply on the main thread. Tabs
 * and brands are passed straight to the view. Hot words and estates are stored in fields that the
 * view reads through the getters after showHotWords or showEstates. The shared type field picks
 * the request string through typeCode(). loadTabs can change type, so hot words and searches
 * started after onTabsLoaded use the tab's type. Brands are cached after the first success.
 */
package com.fenralia.haofang.newbusiness.search.presenter;

import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.api.entity.search.SearchTabData;
import com.fenralia.haofang.api.entity.zf.brand.BrandList;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.search.contract.SearchNewContract;
import com.fenralia.haofang.newbusiness.search.model.SearchNewModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：新版搜索页面
 */
public class SearchNewPresenterImpl implements SearchNewContract.SearchNewPresenter {

    private SearchNewContract.SearchNewView view;
    /**
     * Starts at 2, which typeCode maps to "xf".
     */
    private int type = 2;
    private List<SearchHotWordsData.HomeHotWordsBean.AListEntity> hotWords =
            new ArrayList<>();
    private List<SearchEstateBean> estates = new ArrayList<>();
    /**
     * Holds the first brand list that loaded successfully; it stays null until then.
     */
    private BrandList brands;
    private SearchNewModelImpl model = new SearchNewModelImpl();

    public SearchNewPresenterImpl(SearchNewContract.SearchNewView view) {
        this.view = view;
    }

    @Override
    public void loadTabs(final int issueType) {
        model.fetchTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        onTabsReceived((SearchTabData) data);
                    }

                    public void onTabsReceived(SearchTabData data) {
                        // showTabs runs before the type changes and onTabsLoaded after it, so work
                        // started from onTabsLoaded already sees the requested type. For example,
                        // issueType 3 sets type 3, and a later hot-word load sends "esf".
                        view.showTabs(data);
                        if (issueType != 100)
                            type = issueType;
                        view.onTabsLoaded();
                    }
                });
    }

    @Override
    public void loadHotWords() {
        // Returning here gives the view no callback, and the hot-word list keeps whatever it held
        // before.
        if (type == 6)//类型 6 不加载热搜词
            return;
        model.fetchHotWords(typeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        onHotWordsReceived((SearchHotWordsData.HomeHotWordsBean) data);
                    }

                    public void onHotWordsReceived(SearchHotWordsData.HomeHotWordsBean data) {
                        hotWords = data.getList();
                        view.showHotWords();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        // On failure the earlier hot words are kept, and the view is refreshed
                        // with them after the toast.
                        super.handleDefaultFailure(e, msg);
                        view.showToast(msg);
                        view.showHotWords();
                    }
                });
    }

    @Override
    public void searchEstates(String searchWord) {
        model.fetchSearchResults(searchWord, typeCode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        onEstatesReceived((NewSearchResultData.HomeSearchResultBean) data);
                    }

                    public void onEstatesReceived(NewSearchResultData.HomeSearchResultBean data) {
                        // Unlike the map search, the results are not filtered by entry type.
                        estates = data.getList();
                        view.showEstates();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        view.showToast(msg);
                        // Setting this to null makes getEstates yield an empty list, so old
                        // results are not shown after a failed search.
                        estates = null;
                        view.showEstates();
                    }
                });
    }

    @Override
    public void loadBrands() {
        // Once a list has loaded, later calls answer from the cache without a request for the life
        // of this presenter.
        if (brands != null) {
            view.showBrands(brands);
        } else {
            model.fetchBrands()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .as(view.bindLifecycle())
                    .subscribe(new GeneralSubscriber() {
                        @Override
                        public void handleServerSuccess(Object data) {
                            onBrandsReceived((BrandList) data);
                        }

                        public void onBrandsReceived(BrandList data) {
                            view.showBrands(data);
                            // The view receives the list before it is cached.
                            brands = data;
                        }

                        @Override
                        public void handleDefaultFailure(Throwable e, String msg) {
                            super.handleDefaultFailure(e, msg);
                            // On failure the view gets null and the cache stays empty, so the next
                            // loadBrands call sends a new request.
                            view.showBrands(null);
                        }
                    });
        }
    }


    @Override
    public int getType() {
        return type;
    }

    @Override
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Type 6 sends "pr", the same as type 1. Any code without a case, for example 0, sends "xf".
     */
    private String typeCode() {
        String typeStr;
        switch (type) {
            case 1://pr
                typeStr = "pr";
                break;
            case 2://xf
                typeStr = "xf";
                break;
            case 3://esf
                typeStr = "esf";
                break;
            case 4://xq
                typeStr = "xq";
                break;
            case 5://hw
                typeStr = "hw";
                break;
            case 6:
                typeStr = "pr";
                break;
            case 7://wd
                typeStr = "wd";
                break;
            default:
                typeStr = "xf";
                break;
        }
        return typeStr;
    }

    @Override
    public List<SearchHotWordsData.HomeHotWordsBean.AListEntity> getHotWords() {
        // Turns a null list from the server into an empty list, so the view never iterates null.
        if (hotWords == null) {
            hotWords = new ArrayList<>();
        }
        return hotWords;
    }

    @Override
    public List<SearchEstateBean> getEstates() {
        // Covers both a null list in a reply and the null set by the failure handler in
        // searchEstates.
        if (estates == null) {
            estates = new ArrayList<>();
        }
        return estates;
    }
}
