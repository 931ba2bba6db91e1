/*
 * Feeds a list of opening records, at most five of them, into rows with day, year and content text
 * and dividers between rows. context and openingRecords have no setter here and must be assigned
 * before the list asks for a count or a view.
 */
package com.fenralia.haofang.newbusiness.newhouse.detail.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.house.xf.OpenTimeInfo;

import java.util.ArrayList;

public class OpeningPushAdapter extends BaseAdapter {

    Context context;
    ArrayList<OpenTimeInfo.OpeningRecord> openingRecords;

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public int getCount() {
        // Caps the list at five rows, so eight records show rows 0 to 4.
        return openingRecords.size() <=5 ? openingRecords.size() : 5;
    }

    public OpenTimeInfo.OpeningRecord getRecord(int position) {
        return openingRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        OpenViewHolder openViewHolder;
        // A row is inflated only when no recycled view is given; the holder stored in the tag
        // avoids repeated findViewById calls.
        if (convertView == null) {
            openViewHolder = new OpenViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.view_dialog_opening_list_item, null);
            openViewHolder.dayText = (TextView) convertView.findViewById(R.id.dialog_item_day);
            openViewHolder.yearText = (TextView) convertView.findViewById(R.id.dialog_item_year);
            openViewHolder.contentText = (TextView) convertView.findViewById(R.id.dialog_item_content);
            openViewHolder.topDivider = convertView.findViewById(R.id.dialog_item_divider_top);
            openViewHolder.bottomDivider = convertView.findViewById(R.id.dialog_item_divider_bottom);
            convertView.setTag(openViewHolder);
        } else {
            openViewHolder = (OpenViewHolder) convertView.getTag();
        }

        // Visibility is set in both branches because recycled rows keep their last state; the
        // first row gets no top divider.
        if (position == 0) {
            openViewHolder.topDivider.setVisibility(View.INVISIBLE);
        } else {
            openViewHolder.topDivider.setVisibility(View.VISIBLE);
        }

        // Compared with the full record count rather than getCount, so with eight records row 4
        // still shows its bottom divider.
        if (position == openingRecords.size()-1) {
            openViewHolder.bottomDivider.setVisibility(View.INVISIBLE);
        } else {
            openViewHolder.bottomDivider.setVisibility(View.VISIBLE);
        }

        OpenTimeInfo.OpeningRecord record = getRecord(position);

        // An empty year or date hides its text view instead of leaving a blank gap, and a later
        // bind shows it again.
        if (TextUtils.isEmpty(record.getYearString())) {
            openViewHolder.yearText.setVisibility(View.GONE);
        } else {
            openViewHolder.yearText.setVisibility(View.VISIBLE);
            openViewHolder.yearText.setText(record.getYearString());
        }

        if (TextUtils.isEmpty(record.getDateString())) {
            openViewHolder.dayText.setVisibility(View.GONE);
        } else {
            openViewHolder.dayText.setVisibility(View.VISIBLE);
            openViewHolder.dayText.setText(record.getDateString());
        }

        openViewHolder.contentText.setText(record.getDetailInfo());

        return convertView;
    }

    class OpenViewHolder {
        View topDivider;
        TextView dayText;
        TextView yearText;
        TextView contentText;
        View bottomDivider;
    }
}
