/*
 * Abstract list screen whose list loads only after its filter data has arrived. onCreate sets up
 * the shared filter bar, shows the progress view, resets state and calls reload, which clears
 * filterLoaded and starts the subclass's loadData. The filter result goes to onFilterResult, which
 * shows or hides the bar, sets filterLoaded, and then triggers refreshList. Picking a group
 * condition resets paging to the first page and refreshes. The helpers turn FilterBean data into
 * bar categories, and filterView, filterLoaded, pageIndex and lastItemId come from
 * BaseListActivity.
 */
package com.fenralia.haofang.base;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.BaseFilterItem;
import com.fenralia.haofang.api.entity.pub.FilterBean;
import com.fenralia.haofang.api.entity.pub.FilterEntity;
import com.fenralia.haofang.api.entity.pub.GroupFilterItem;
import com.fenralia.haofang.business.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.HfConditionFilterView;
import com.fenralia.haofang.widget.HfConditionFilterView.ConditionItem;
import com.fenralia.haofang.widget.HfConditionFilterView.GroupCondition;
import com.fenralia.haofang.widget.HfConditionFilterView.OnGroupConditonSelectedListener;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.UiThread.Propagation;

/**
 * T is the list item type and F the filter payload handed to onFilterData.
 */
@EActivity
public abstract class BaseFilterListActivity<T, F> extends BaseListActivity<T> implements OnGroupConditonSelectedListener, HfConditionFilterView.OnNearbyConditionSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.filterView.setVisibility(View.VISIBLE);
        this.filterView.setTextColor(context.getResources().getColor(R.color.default_text_focus_color));
        this.filterView.setArrowColor(context.getResources().getColor(R.color.shallow_gray));
        this.filterView.setFocuseColor(context.getResources().getColor(R.color.color_condition_text_focus));
        this.filterView.setCategoryIcon(HaofangIcon.IC_UPWARD, HaofangIcon.IC_ARROW_DOWN);
        this.filterView.setGroupConditionListener(this);
        this.filterView.setSpecialConditionCode(0, -100);
        this.filterView.setPageShapeView(shapeView, listView);
        this.filterView.setNearbyConditionListener(this);

        // Skips showing the progress view a second time if it is already up.
        if (!isLoadingProgressShowing()) {
            showLoadingHouseProgress(context);
        }

        // State is reset before reload so loadData starts from the initial conditions.
        resetState();
        reload();
    }

    //=============filter
    public abstract void resetState();

    public abstract void loadData();

    public abstract void onFilterData(F f);

    /**
     * With REUSE propagation the method runs at once when already on the UI thread and is posted
     * to it otherwise.
     */
    @UiThread(propagation = Propagation.REUSE)
    public void showFilter(F f) {
        // A null payload hides the bar; a non-null one clears the old categories first, so
        // repeated calls rebuild the bar instead of duplicating tabs.
        if (f == null) {
            this.filterView.setVisibility(View.GONE);
        } else {
            this.filterView.setVisibility(View.VISIBLE);
            this.filterView.removeAllViews();
            onFilterData(f);
            // Hides the bar again if onFilterData added nothing.
            updateVisibility();
        }
    }

    @UiThread(propagation = Propagation.REUSE)
    public void onFilterChanged(F f) {
        showFilter(f);
    }

    /**
     * 列表在筛选条件加载完成后才加载
     */
    @Override
    protected boolean loadOnCreate() {
        return false;
    }

    /**
     * Called once filters are in, whether they loaded or failed; subclasses may override to change
     * what happens next.
     */
    protected void onFilterLoadFinished() {
        refreshList();
    }

    protected void reload() {
        filterLoaded = false;
        loadData();
    }

    protected void onFilterResult(FilterEntity<F> result) {
        // A failed or null result only hides the bar; the list still loads because the flag and
        // onFilterLoadFinished run on both paths.
        if (result != null && result.isOk()) {
            showFilter(result.getData());
        } else {
            showFilter(null);
        }
        filterLoaded = true;
        onFilterLoadFinished();
    }

    @Override
    public void uiRefreshFromErrorPage() {
        // Resets state before the base class refresh, then reloads filters so the list follows
        // again.
        resetState();
        super.uiRefreshFromErrorPage();
        this.reload();
    }

    @Override
    public void onGroupConditionSelected(String groupCode, ConditionItem conditionItem, int position, boolean isDefaultSort) {
        // The subclass hook runs before the paging reset, so it can record the new condition
        // first.
        onConditionChanged(groupCode, conditionItem, position, isDefaultSort);

        // Page 1 and lastItemId -1 make the refresh start over rather than append to the old
        // results.
        pageIndex = 1;
        lastItemId = -1;
        showLoadingHouseProgress(context);

        refreshList();
    }

    public void onConditionChanged(String groupCode, ConditionItem conditionItem, int position, boolean isDefaultSort) {
    }

    //============================工具方法
    protected void addGroupFilter(FilterBean<GroupFilterItem> filter, int iTabId, int iTabTitleResId, String sDefaultName) {
        if (filter != null) {
            this.filterView.addSimpleGroupCategory(filter.getsName(), toGroupConditions(filter), iTabId, iTabTitleResId, sDefaultName, false);
        }
    }

    protected void addGroupFilters(FilterBean<GroupFilterItem> expressionFilter, FilterBean<GroupFilterItem> subWayFilter, int iTabId, int iTabTitleResId, String sDefaultName) {
        // Unlike addGroupFilter there is no null check: a null expressionFilter or subWayFilter
        // throws a NullPointerException.
        this.filterView.addGroupCategoryWithSubway(expressionFilter.getsName(), toGroupConditions(expressionFilter), toGroupConditions(subWayFilter), iTabId, iTabTitleResId, sDefaultName, false, true);
    }

    public ArrayList<GroupCondition> toGroupConditions(FilterBean<GroupFilterItem> filter) {
        ArrayList<GroupCondition> groupConditions = new ArrayList<GroupCondition>();
        // The filter's list must not be null; a group with null or empty children still gets a
        // condition with an empty item list.
        for (GroupFilterItem gfi : filter.getList()) {
            GroupCondition gc = new GroupCondition(gfi.getiCodeID(), gfi.getsName());
            ArrayList<ConditionItem> items = new ArrayList<ConditionItem>();
            List<BaseFilterItem> children = gfi.getChildren();
            if (children != null && children.size() != 0) {
                for (BaseFilterItem bf : children) {
                    items.add(new ConditionItem(bf.getiCodeID(), bf.getsName()));
                }
            }
            gc.setItems(items);
            groupConditions.add(gc);
        }

        return groupConditions;
    }

    protected <I extends BaseFilterItem> SparseArray<I> addSingleFilter(FilterBean<I> filter,
                                                                        int iTabId, String sDefaultName) {
        SparseArray<I> filterSparseArray = null;

        // A null filter adds no tab and returns null, so callers must handle a null map.
        if (filter == null) {
            return filterSparseArray;
        }

        filterSparseArray = new SparseArray<I>();
        ArrayList<I> list = filter.getList();
        ArrayList<ConditionItem> contents = new ArrayList<ConditionItem>();
        for (I hfcf : list) {
            contents.add(new ConditionItem(hfcf.getiCodeID(), hfcf.getsName()));
            // Keyed by code id: if two items share a code, the later one replaces the earlier in
            // the map, but both stay in the tab's contents.
            filterSparseArray.put(hfcf.getiCodeID(), hfcf);
        }

        this.filterView.addCategory(filter.getsName(), contents, iTabId, sDefaultName, false);

        return filterSparseArray;
    }

    // 筛选栏显示控制
    private void updateVisibility() {
        int childCount = this.filterView.getChildCount();
        // The bar is shown only if at least one category view was added.
        this.filterView.setVisibility(childCount == 0 ? View.GONE : View.VISIBLE);
    }

    protected FilterBean<GroupFilterItem> removeGroupItem(FilterBean<GroupFilterItem> filter, int groupCode) {
        if (filter == null || filter.getList() == null) {
            return filter;
        }
        ArrayList<GroupFilterItem> groupItems = filter.getList();
        int size = groupItems.size();
        // Removes only the first group whose code matches and returns at once, so the cached size
        // never meets the shifted list; the same filter object is returned, changed in place.
        for (int i = 0; i < size; i++) {
            if (groupItems.get(i).getiCodeID() == groupCode) {
                groupItems.remove(i);
                return filter;
            }
        }
        return filter;
    }


}
