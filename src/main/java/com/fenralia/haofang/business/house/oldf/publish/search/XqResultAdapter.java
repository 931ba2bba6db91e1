/*
 * Backs the estate search list. setResults copies a reply into the adapter's own list and
 * refreshes it, and setKeyword stores the text to highlight. getView shows each estate's name with
 * every occurrence of that keyword colored, followed by its region and address. The keyword must
 * be set before the results, so that the refresh draws with it; the search screen calls them in
 * that order.
 */
package com.fenralia.haofang.business.house.oldf.publish.search;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.pub.SearchEstateBean;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class XqResultAdapter extends BaseAdapter {

    private String keyword;
    private List<SearchEstateBean> results;

    /**
     * 构造方法
     */
    public XqResultAdapter() {
        super();
        // The list is created here and afterwards only cleared or refilled, so the adapter keeps
        // its own copy apart from the caller's list.
        this.results = new ArrayList<>();
    }

    /**
     * 设置结果
     *
     * @param results 搜索结果
     */
    public void setResults(List<SearchEstateBean> results) {
        if (this.results != null) {
            this.results.clear();
            // A null argument leaves the list empty, which is how the screen hides old results.
            if (null != results) {
                this.results.addAll(results);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 设置关键字
     *
     * @param keyword 关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        return results == null ? 0 : results.size();
    }

    @Override
    public Object getItem(int position) {
        return results == null ? null : results.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A row is inflated only when no recycled view is offered; otherwise both text views
            // are refilled for the new position.
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_esf_publish_xq_search_result, parent, false);
        }
        TextView houseNameTv = ViewHolder.get(convertView, R.id.house_name_tv);
        TextView houseAddressTv = ViewHolder.get(convertView, R.id.house_address_tv);

        houseNameTv.setText(highlightText(convertView.getContext(), results.get(position).getName(), keyword, R.color.hfstd_color_text_highlight));
        houseAddressTv.setText(results.get(position).getRegion() + " " + results.get(position).getAddress());
        return convertView;
    }

    /**
     * 关键字高亮显示
     *
     * @param content 待高亮的字符串
     * @param keyword 待高亮的关键字
     * @param rColor  字符串高亮的颜色
     * @return 高亮后的字符串/null
     */
    private SpannableString highlightText(Context context, String content, String keyword, int rColor) {
        SpannableString ss = null;
        ForegroundColorSpan span = new ForegroundColorSpan(context.getResources().getColor(rColor));

        if (TextUtils.isEmpty(content)) {
            ss = null;
        } else {
            ss = new SpannableString(content);
            if (!TextUtils.isEmpty(keyword)) {
                // 关键字按字面匹配，不作为正则表达式
                Pattern pattern = Pattern.compile(Pattern.quote(keyword));
                Matcher matcher = pattern.matcher(ss);
                while (matcher.find()) {
                    // Each match gets a new span with the template's color, because one span
                    // object can be attached to a text only once. With the name "ABCAB" and the
                    // keyword "AB", spans cover 0–2 and 3–5. Matching is case-sensitive.
                    ss.setSpan(new ForegroundColorSpan(span.getForegroundColor()), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        return ss;
    }

}
