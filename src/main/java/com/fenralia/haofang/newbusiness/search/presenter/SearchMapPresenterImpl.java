/*
 * Drives the map search screen. Each load method builds a request through the model using
 * typeCode(), runs it on the IO scheduler and handles the reply on the main thread. The result is
 * stored in a field before the view is told to refresh. The view then reads hotWords or estates
 * through the getters, which turn null into an empty list. setType only changes the field, so a
 * new type takes effect on the next loadHotWords or searchEstates call.
 */
package com.fenralia.haofang.newbusiness.search.presenter;

import com.fenralia.haofang.api.entity.pub.SearchEstateBean;
import com.fenralia.haofang.api.entity.search.NewSearchResultData;
import com.fenralia.haofang.api.entity.search.SearchHotWordsData;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.newbusiness.search.contract.SearchMapContract;
import com.fenralia.haofang.newbusiness.search.model.SearchMapModelImpl;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能：地图搜索页面
 */
public class SearchMapPresenterImpl implements SearchMapContract.SearchMapPresenter {

    private SearchMapContract.SearchMapView view;
    /**
     * Starts at 2, which typeCode maps to "xf".
     */
    private int type = 2;
    private List<SearchHotWordsData.HomeHotWordsBean.AListEntity> hotWords =
            new ArrayList<>();
    private List<SearchEstateBean> estates = new ArrayList<>();
    private SearchMapModelImpl model = new SearchMapModelImpl();

    public SearchMapPresenterImpl(SearchMapContract.SearchMapView view) {
        this.view = view;
    }

    @Override
    public void loadHotWords() {
        // No failure handler is overridden here, so on an error this class never calls
        // showHotWords.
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
                        // For type 3 the earlier hot words stay in place, but the view is still
                        // told to refresh.
                        if (type != 3) {//esf 不需要热搜词
                            hotWords = data.getList();
                        }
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
                        // The response list may be null. In that case the filter is skipped, and
                        // getEstates later yields an empty list.
                        estates = data.getList();
                        //地图搜索结果去掉 type 为 4 的条目
                        if (estates != null) {
                            // Removal goes through the iterator, which allows dropping elements
                            // while walking the list. With items of types 1, 4 and 2, only 1 and 2
                            // remain.
                            Iterator<SearchEstateBean> iterator = estates.iterator();
                            while (iterator.hasNext()) {
                                if (iterator.next().getType() == 4) {
                                    iterator.remove();
                                }
                            }
                        }
                        view.showEstates();
                    }

                    @Override
                    public void handleDefaultFailure(Throwable e, String msg) {
                        super.handleDefaultFailure(e, msg);
                        view.showToast(msg);
                        // Setting this to null makes getEstates return a fresh empty list, so a
                        // failed search leaves no earlier results on screen.
                        estates = null;
                        view.showEstates();
                    }
                });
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
     * Type codes other than 1, 2 and 3 fall back to "xf"; for example, type 5 sends "xf".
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
            default:
                typeStr = "xf";
                break;
        }
        return typeStr;
    }

    @Override
    public List<SearchHotWordsData.HomeHotWordsBean.AListEntity> getHotWords() {
        // Replacing null here means callers never receive null, even after a response that carried
        // no list.
        if (hotWords == null) {
            hotWords = new ArrayList<>();
        }
        return hotWords;
    }

    @Override
    public List<SearchEstateBean> getEstates() {
        // A null left by a failed or empty search becomes an empty list that is kept in the field.
        if (estates == null) {
            estates = new ArrayList<>();
        }
        return estates;
    }
}
