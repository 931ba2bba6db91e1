/*
 * Turns album responses for a community or a new-house listing into flat lists that the album view
 * reads: album groups, one full-screen image item per picture, and tab labels and category ids
 * keyed by tab index. Both load methods show loading on the view, fetch on an io thread and
 * deliver on the main thread bound to the view's lifecycle. They fill the shared lists before
 * telling the view to show or refresh. The getters return those same list instances, so the view
 * sees whatever was filled last.
 */
package com.fenralia.haofang.newbusiness.album.presenter;

import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseIntArray;

import com.fenralia.haofang.App;
import com.fenralia.haofang.api.CommunityApi;
import com.fenralia.haofang.api.NewHouseApi;
import com.fenralia.haofang.api.entity.album.AlbumBean;
import com.fenralia.haofang.api.entity.album.AlbumEntity;
import com.fenralia.haofang.api.entity.album.AlbumNewHouseBean;
import com.fenralia.haofang.api.entity.album.AlbumNewHouseEntity;
import com.fenralia.haofang.api.entity.xf.Navigation;
import com.fenralia.haofang.core.network.GeneralResponseFunc;
import com.fenralia.haofang.core.network.GeneralSubscriber;
import com.fenralia.haofang.core.network.RetrofitExt;
import com.fenralia.haofang.newbusiness.album.IAlbumView;
import com.fenralia.haofang.widget.photoview.FullImageItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AlbumPresenter {
    private IAlbumView view;
    private App app;
    private CommunityApi communityApi;
    /**
     * Album groups in display order; fillAlbumData replaces this list with a reordered one, while
     * the new-house path appends to it.
     */
    private ArrayList<AlbumBean> albumBeans = new ArrayList<>();
    /**
     * Flat list of every picture across all groups in group order; each item's position holds its
     * group's category, which indexOfCategory searches.
     */
    private ArrayList<FullImageItem> fullImageItems = new ArrayList<>();
    /**
     * Only set and read through setUrls and getUrls; neither load method fills it.
     */
    private ArrayList<String> urls = new ArrayList<>();
    /**
     * Tab index to category id, filled in the same loop as navigations so index k in both refers
     * to the same group.
     */
    private SparseIntArray categoryIds = new SparseIntArray();
    /**
     * Tab index to a label of the group name followed by its picture count, e.g. name "Lobby" with
     * 12 pictures gives "Lobby(12)", and an empty name gives "(12)".
     */
    private SparseArray<Navigation> navigations = new SparseArray<>();


    /**
     * Stores the caller's list reference itself, so later changes the caller makes show through
     * getUrls.
     */
    public void setUrls(ArrayList<String> urls) {
        this.urls = urls;
    }

    /**
     * The community client is created once here; the new-house client is created on each
     * loadNewHouseAlbum call.
     */
    public AlbumPresenter(IAlbumView view, App app) {
        this.view = view;
        this.app = app;
        communityApi = RetrofitExt.create(CommunityApi.class);
    }

    /**
     * Returns the live list; fillAlbumData swaps in a new list, so a reference taken before that
     * call no longer reflects the presenter's groups.
     */
    public ArrayList<AlbumBean> getAlbumBeans() {
        return albumBeans;
    }

    public ArrayList<String> getUrls() {
        return urls;
    }

    public ArrayList<FullImageItem> getFullImageItems() {
        return fullImageItems;
    }

    public SparseIntArray getCategoryIds() {
        return categoryIds;
    }

    public SparseArray<Navigation> getNavigations() {
        return navigations;
    }

    /**
     * Returns the index of the first item whose position equals the category, i.e. where that
     * category's pictures start in the flat list. Example: category 8 with 3 pictures, then
     * category 2 with 5: category 2 gives 3, an unknown category gives 8, and a null or empty list
     * gives 0.
     */
    public int indexOfCategory(int category){
        if (fullImageItems != null && fullImageItems.size() > 0) {
            for (int i = 0; i < fullImageItems.size(); i++) {
                if(category == fullImageItems.get(i).getPosition()){
                    return i;
                }
            }
            // not found: index past the last item
            return fullImageItems.size();
        }
        return 0;
    }


    /**
     * Null data, or a null or empty group list, returns with nothing changed. Otherwise category-8
     * groups come first and the rest follow, each part keeping its incoming order. Each image then
     * becomes a FullImageItem, and one navigation label and one category id are added per group.
     */
    public void fillAlbumData(final AlbumEntity.Data data) {
        if (data == null) {
            return;
        }
        // category 8 moved to head position
        ArrayList<AlbumBean> albumListCopy = new ArrayList<>();
        ArrayList<AlbumBean> alumnBeans = data.list;
        if (alumnBeans != null && alumnBeans.size() != 0) {
            for (AlbumBean albumBean : alumnBeans) {
                if (albumBean.getiCat() == 8) {
                    albumListCopy.add(albumBean);
                }
            }
            for (AlbumBean albumBean : alumnBeans) {
                if (albumBean.getiCat() != 8) {
                    albumListCopy.add(albumBean);
                }
            }
            albumBeans = albumListCopy;
            // Video groups indexed by category; a later video group with the same category
            // overwrites an earlier one.
            Map<Integer, AlbumBean> videoIcats = new HashMap<>();
            for (AlbumBean albumBean : data.video) {
                videoIcats.put(albumBean.getiCat(), albumBean);
            }
            for (int k = 0; k < albumBeans.size(); k++) {
                AlbumBean albumBean = albumBeans.get(k);
                int iCat = albumBean.getiCat();
                ArrayList<String> imgUrls = albumBean.getList();
                boolean needVideo = videoIcats.containsKey(iCat);
                List<String> videoUrls = null;
                boolean videoUrlsInvalid = true;
                if (needVideo) {
                    AlbumBean albumBean1 = videoIcats.get(iCat);
                    videoUrls = albumBean1.getList();
                    // Videos pair with images by index only when both counts match exactly; with 4
                    // images and 3 videos, no item in the group gets an origin url.
                    if (videoUrls != null && videoUrls.size() == imgUrls.size()) {
                        videoUrlsInvalid = false;
                    }
                }
                // Items are appended to the existing flat list; nothing in this method clears it
                // first.
                for (int i = 0; i < imgUrls.size(); i++) {
                    FullImageItem item = new FullImageItem();
                    item.setPosition(iCat);
                    item.setThumbUrl(imgUrls.get(i));
                    if (!videoUrlsInvalid) {
                        item.setOriginUrl(videoUrls.get(i));
                    }
                    fullImageItems.add(item);
                }
                String name = TextUtils.isEmpty(albumBean.getsName()) ? "" : albumBean
                        .getsName();
                // The count in the label is the group's image count, matching the number of items
                // just added for it.
                navigations.put(k, new Navigation(k, name + "(" + albumBean.getList().size() + ")"));
                categoryIds.put(k, iCat);
            }
        }
    }

    /**
     * Shows loading, then fetches the new-house album. On success the groups are converted inline
     * into AlbumBeans and FullImageItems rather than through fillAlbumData. A server failure
     * passes its code and message to view.showPhoto.
     */
    public void loadNewHouseAlbum(int newHouseId) {
        view.showLoading();
        // The response passes through GeneralResponseFunc before the subscriber, which casts the
        // success payload to the new-house data type.
        RetrofitExt.create(NewHouseApi.class).getNewHouseAlbum(String.valueOf(newHouseId))
                .map(new GeneralResponseFunc<AlbumNewHouseEntity.Data>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object object) {
                        handleNewHouseAlbum((AlbumNewHouseEntity.Data) object);
                    }

                    // The view is told before the superclass handling runs.
                    @Override public void handleServerFailure(Throwable t, int code, String message) {
                        view.showPhoto(code, message);
                        super.handleServerFailure(t, code, message);
                    }

                    @Override public void handleDefaultFailure(Throwable t, String message) {
                        super.handleDefaultFailure(t, message);
                        view.closeLoading();
                    }

                    // Orders groups the same way as fillAlbumData, with category 8 first. Unlike
                    // that method, it appends converted groups to albumBeans instead of replacing
                    // the list. The three view calls at the end run even when no groups arrived.
                    public void handleNewHouseAlbum(final AlbumNewHouseEntity.Data data) {
                        // category 8 moved to head position
                        ArrayList<AlbumNewHouseBean> albumList = new ArrayList<>();
                        ArrayList<AlbumNewHouseBean> alumnBeans = data.list;
                        if (alumnBeans != null && alumnBeans.size() != 0) {
                            for (AlbumNewHouseBean albumNewBean : alumnBeans) {
                                if (albumNewBean.getiCat() == 8) {
                                    albumList.add(albumNewBean);
                                }
                            }
                            for (AlbumNewHouseBean albumNewBean : alumnBeans) {
                                if (albumNewBean.getiCat() != 8) {
                                    albumList.add(albumNewBean);
                                }
                            }
                            // Each AlbumBean copy keeps only the name, the category and the
                            // picture urls; titles, video urls and vod ids go only into the
                            // FullImageItems built below.
                            for (AlbumNewHouseBean albumNewBean : albumList) {
                                final AlbumBean albumBean= new AlbumBean();
                                albumBean.setsName(albumNewBean.getsName());
                                albumBean.setiCat(albumNewBean.getiCat());
                                ArrayList<String> urls = new ArrayList<>();
                                ArrayList<AlbumNewHouseBean.NewHouseAlbumBean> lists = albumNewBean.getList();
                                for (AlbumNewHouseBean.NewHouseAlbumBean newHouseAlbumBean : lists) {
                                    urls.add(newHouseAlbumBean.getPicUrl());
                                }
                                albumBean.setList(urls);
                                albumBeans.add(albumBean);
                            }

                            // k is the position in the reordered list, the same order in which
                            // groups were appended in the loop above.
                            for (int k = 0; k < albumList.size(); k++) {
                                AlbumNewHouseBean albumNewBean = albumList.get(k);
                                int iCat = albumNewBean.getiCat();
                                ArrayList<AlbumNewHouseBean.NewHouseAlbumBean> imgsAndVideo= albumNewBean.getList();
                                for(int i = 0; i < imgsAndVideo.size(); i++ ){
                                    AlbumNewHouseBean.NewHouseAlbumBean newHouseAlbumBean = imgsAndVideo.get(i);
                                    FullImageItem item = new FullImageItem();
                                    item.setPosition(iCat);
                                    // Each field is set only when non-empty, so a missing picture,
                                    // title, video or vod id leaves the item's default value.
                                    if(!TextUtils.isEmpty(newHouseAlbumBean.getPicUrl())){
                                        item.setThumbUrl(newHouseAlbumBean.getPicUrl());
                                    }
                                    if(!TextUtils.isEmpty(newHouseAlbumBean.getTitle())){
                                        item.setDescription(newHouseAlbumBean.getTitle());
                                    }
                                    if(!TextUtils.isEmpty(newHouseAlbumBean.getVideoUrl())){
                                        item.setOriginUrl(newHouseAlbumBean.getVideoUrl());
                                    }
                                    if(!TextUtils.isEmpty(newHouseAlbumBean.getVodId())){
                                        item.setNote(newHouseAlbumBean.getVodId());
                                    }
                                    fullImageItems.add(item);
                                }
                                String name = TextUtils.isEmpty(albumNewBean.getsName()) ? "" : albumNewBean
                                        .getsName();
                                navigations.put(k, new Navigation(k, name + "(" + albumNewBean.getList().size() + ")"));
                                categoryIds.put(k, iCat);
                            }
                        }
                        // Runs whether or not any group was added: empty state, then the list,
                        // then the loading indicator is closed.
                        view.showEmptyState();
                        view.showAlbumList();
                        view.closeLoading();
                    }
                });
    }

    /**
     * Shows loading, then fetches the community album and hands the payload to fillAlbumData. A
     * server failure closes loading and passes its code and message to view.showPhoto. Any other
     * failure closes loading and toasts the message.
     */
    public void loadCommunityAlbum(int communityId) {
        view.showLoading();
        communityApi.communityAlbum(String.valueOf(communityId))
                .map(new GeneralResponseFunc<AlbumEntity.Data>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).as(view.bindLifecycle())
                .subscribe(new GeneralSubscriber() {
                    @Override
                    public void handleServerSuccess(Object object) {
                        handleAlbumData((AlbumEntity.Data) object);
                    }

                    // Unlike the new-house path, this closes loading first and does not call the
                    // superclass handler.
                    @Override
                    public void handleServerFailure(Throwable t, int code, String message) {
                        view.closeLoading();
                        view.showPhoto(code, message);
                    }

                    @Override
                    public void handleDefaultFailure(Throwable t, String message) {
                        super.handleDefaultFailure(t, message);
                        view.closeLoading();
                        view.showToast(message);
                    }

                    // Null data skips the fill and the refresh, but loading is still closed.
                    public void handleAlbumData(final AlbumEntity.Data data) {
                        if (data != null) {
                            fillAlbumData(data);
                            view.showEmptyState();
                            view.refreshAlbumList();
                        }
                        view.closeLoading();
                    }
                });
    }
}
