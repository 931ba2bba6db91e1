/*
 * Binds a list of service tags to rows that each show the tag's name beside a glyph drawn from the
 * tag's hexadecimal icon code. A null list counts as zero rows, while getView reuses the recycled
 * row or inflates a new one and then fills both text views.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;

import java.util.ArrayList;
import java.util.List;

public class HouseFacilityAdapter extends BaseAdapter {
    private Context context = null;
    private List<CompositeDetailsEntity.ServiceTags> serviceTags = new ArrayList<>();

    public HouseFacilityAdapter(Context context, List<CompositeDetailsEntity.ServiceTags> serviceTags) {
        this.context = context;
        this.serviceTags = serviceTags;
    }

    @Override
    public int getCount() {
        return serviceTags == null ? 0 : serviceTags.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed position, not the ServiceTags element, so getItem callers receive an
        // Integer.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflated without a parent, so layout attributes on the XML root are not applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_facility_composite, null);
        }
        TextView textView = (TextView) view.findViewById(R.id.facility_item);
        TextView texticon = (TextView) view.findViewById(R.id.facility_icon);
        CompositeDetailsEntity.ServiceTags serviceTag = serviceTags.get(i);
        textView.setText(serviceTag.getName());
        // The icon is a hexadecimal code point of an icon-font glyph
        String icon = serviceTag.getIcon();
        // A null, empty or non-hex icon throws NumberFormatException here, and nothing catches it;
        // "41" parses to 65, and code points above 0xFFFF become a two-char surrogate pair in
        // toChars.
        int uniCode = Integer.parseInt(icon, 16);
        char chars[] = Character.toChars(uniCode);
        String emoji = new String(chars);
        texticon.setText(emoji);
        // Set on every bind, so a recycled row always ends up with this gray.
        textView.setTextColor(Color.parseColor("#666666"));
        return view;
    }
}
