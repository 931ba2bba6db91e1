/*
 * Fragment shown when a list has no data. It shows a notice line, an optional row of suggested
 * items built by a caller-supplied adapter, and an optional brand-apartment header. Setters only
 * store their data in fields and redraw once viewCreated is true. onCreateView reads the same
 * fields, so data set before the view exists is applied when the view is built. A click on a
 * suggestion passes the item kept in that view's tag to the listener, and a click on the header
 * opens the brand list route.
 */
package com.fenralia.haofang.business.pub.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.zf.NewHouseZfBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.core.image.ImageLoader;
import com.fenralia.haofang.newbusiness.iconfont.HaofangIcon;
import com.fenralia.haofang.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class DefaultNoListDataFragment<T> extends BaseFragment {

    private BaseActivity activity;
    private LinearLayout suggestLayout;
    private LinearLayout suggestContainer;
    private TextView noticeHint;

    private TextView suggestHint;
    private HaofangIcon icon = null;
    private String noticeText = "", suggestText = "";
    private List<T> items = null;
    private SuggestViewAdapter<T> adapter = null;
    private OnSuggestItemClickListener<T> itemClickListener = null;
    /**
     * Set true only at the end of onCreateView; until then the setters store values without
     * touching any views.
     */
    private boolean viewCreated = false;

    /* 顶部的banner头布局 */
    private LinearLayout brandNoticeLayout;
    private LinearLayout brandHeadLayout;
    private RoundedImageView brandIcon;
    private TextView brandTitle, brandDesc, brandLabel;
    private NewHouseZfBean houseInfo = null;

    /**
     * One listener is shared by every suggestion view. The unchecked cast relies on
     * fillSuggestions having set each view's tag to its own item.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SuppressWarnings("unchecked")
        public void onClick(View v) {
            // The click is reported to CrashTrail before it is forwarded, and it is still reported
            // when no item listener is set.
            CrashTrail.getInstance().onClickEventEnter(v, DefaultNoListDataFragment.class);
            if (itemClickListener != null)
                itemClickListener.onItemClick(v, (T) v.getTag());
        }
    };

    public interface SuggestViewAdapter<T> {
        View createItemView(T item);
    }

    public interface OnSuggestItemClickListener<T> {
        void onItemClick(View v, T item);
    }

    /**
     * 推荐列表上方的提示文字，为空时用默认的"猜你喜欢"
     */
    public void setSuggestTitle(String suggestText) {
        this.suggestText = suggestText;
        // Before the view exists the title is only stored, and onCreateView applies it through
        // refreshNotice.
        if (viewCreated) {
            refreshNotice();
        }
    }

    /**
     * 同 setSuggestTitle
     */
    public void setHint(String suggestText) {
        setSuggestTitle(suggestText);
    }

    /**
     * 推荐的条目；视图已建好时立即刷新
     */
    public void setSuggestData(List<T> items) {
        this.items = items;
        if (viewCreated) {
            refreshNotice();
        }
    }

    public void setSuggestViewAdapter(SuggestViewAdapter<T> adapter) {
        // No refresh is triggered here. If the adapter is set after the data and after the view
        // exists, suggestions stay hidden until another setter calls refreshNotice.
        this.adapter = adapter;
    }

    public void setOnSuggestItemClickListener(OnSuggestItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 顶部品牌公寓头部的数据，null 或房源数为 0 时不显示
     */
    public void setHeaderData(NewHouseZfBean houseInfo) {
        this.houseInfo = houseInfo;
        // Before the view exists the data is only kept, and onCreateView binds it after inflation.
        if (viewCreated) {
            bindBrandHeader(houseInfo);
        }
    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against a
        // container; the lint warning is suppressed for this.
        View v = inflater.inflate(
                R.layout.fragment_default_no_list_data, null);

        brandNoticeLayout = v.findViewById(R.id.fg_default_no_list_data_notice_brand);

        // Must follow the lookup of brandNoticeLayout, because initBrandHeader finds the header
        // views inside it.
        initBrandHeader();

        noticeHint = (TextView) v.findViewById(R.id.fg_default_no_list_data_notice_hint);

        suggestLayout = v.findViewById(R.id.fg_default_no_list_data_suggest_model);
        suggestHint = (TextView) v.findViewById(R.id.fg_default_no_list_data_suggest_hint);
        suggestContainer = v.findViewById(R.id.fg_default_no_list_data_suggest_ll);

        // Applies data stored by setters called before creation. This runs before viewCreated
        // becomes true, so the setters cannot redraw views that are not yet assigned.
        refreshNotice();

        bindBrandHeader(houseInfo);

        viewCreated = true;
        return v;
    }

    void refreshNotice() {
        // Returns without touching views when the fragment is detached or its activity is
        // finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Assumes the host activity is a BaseActivity; any other host would throw
        // ClassCastException here.
        activity = (BaseActivity) getActivity();
        // notice hint
        noticeHint.setText(TextUtils.isEmpty(noticeText) ? activity.getResources()
                .getString(R.string.warning_no_search_results_new) : noticeText);
        // suggest hint & suggestions
        if (items != null && items.size() != 0 && adapter != null) {
            // Suggestions show only with a non-empty list and an adapter. For example, an empty
            // list or a missing adapter hides the whole block with GONE.
            suggestLayout.setVisibility(View.VISIBLE);
            // An empty suggestText falls back to the "probably like" resource string.
            suggestHint.setText(TextUtils.isEmpty(suggestText) ? activity.getString(R.string.warning_probably_like) : suggestText);
            fillSuggestions();
        } else {
            suggestLayout.setVisibility(View.GONE);
        }
    }

    private void fillSuggestions() {
        // Clearing first keeps repeated refreshes from adding the same items twice.
        suggestContainer.removeAllViews();
        if (suggestContainer == null || items == null)
            return;
        for (T item : items) {
            View view = adapter.createItemView(item);
            // The adapter may return null for an item, and that item is then skipped without a
            // view or a click target.
            if (view != null) {
                view.setTag(item);
                suggestContainer.addView(view);
                view.setOnClickListener(clickListener);
            }
        }
    }

    private void initBrandHeader() {
        this.brandHeadLayout = (LinearLayout) this.brandNoticeLayout.findViewById(R.id.view_newhousezf_head_layout);
        this.brandIcon = (RoundedImageView) this.brandNoticeLayout.findViewById(R.id.view_newhousezf_head_icon);
        this.brandTitle = (TextView) this.brandNoticeLayout.findViewById(R.id.view_newhousezf_head_title);
        this.brandDesc = (TextView) this.brandNoticeLayout.findViewById(R.id.view_newhousezf_head_desc);
        this.brandLabel = (TextView) this.brandNoticeLayout.findViewById(R.id.view_newhousezf_head_label);

        // Shown here unconditionally, but onCreateView calls bindBrandHeader right after, which
        // hides it again when there is no house data.
        this.brandHeadLayout.setVisibility(View.VISIBLE);
        this.brandHeadLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, DefaultNoListDataFragment.class);
                openBrandList();
            }
        });
    }

    private void openBrandList() {
        // Navigates by route path with the host activity as context; nothing is passed along.
        ARouter.getInstance().build("/view/aazBrandList")
                .navigation(getActivity());
    }

    private void bindBrandHeader(NewHouseZfBean info) {
        // A null bean or a house count of 0 hides both the outer notice layout and the header, and
        // nothing else is bound.
        if (info == null || info.getHouse_num() == 0) {
            this.brandNoticeLayout.setVisibility(View.GONE);
            this.brandHeadLayout.setVisibility(View.GONE);
            return;
        } else {
            this.brandNoticeLayout.setVisibility(View.VISIBLE);
            this.brandHeadLayout.setVisibility(View.VISIBLE);
        }

        // The icon is loaded only for a non-empty URL, with default_img as placeholder; otherwise
        // the image view is left as it was.
        if (info.getImg_url() != null && !info.getImg_url().isEmpty()) {
            ImageLoader.getInstance().withFragment(this)
                    .displayWithPlaceholder(brandIcon, info.getImg_url(), R.drawable.default_img);
        }

        if (info.getTitle() != null) {
            brandTitle.setText(info.getTitle().trim());
            brandTitle.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the title's space, so the header layout does not
            // shift.
            brandTitle.setVisibility(View.INVISIBLE);
        }

        if (info.getIntroduction() != null) {
            brandDesc.setText(info.getIntroduction().trim());
            brandDesc.setVisibility(View.VISIBLE);
        } else {
            brandDesc.setVisibility(View.INVISIBLE);
        }

        // Zero already returned above, so this branch hides the label only for a negative count
        // while the header stays visible.
        if (info.getHouse_num() > 0) {
            brandLabel.setText(info.getHouse_num() + info.getHouse_num_ext());
            brandLabel.setVisibility(View.VISIBLE);
        } else {
            brandLabel.setVisibility(View.INVISIBLE);
        }
    }
}
