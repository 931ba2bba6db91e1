/*
 * Displays building (Mansion) names as selectable tiles and highlights the one whose mansion id
 * matches selectedId. addMansions appends and setSelectedId stores the id, and both notify.
 * getView reads the list and the id to set each tile's text and colors.
 */
package com.fenralia.haofang.ananzu.ananzuhousedetail.main.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.ananzu.ananzuhousedetail.main.model.ZuFangDetailBean;

import java.util.ArrayList;

public class RoomNumberAdapter extends BaseAdapter {

    private Context                             context    = null;
    ArrayList<ZuFangDetailBean.Mansion> mansions   = new ArrayList<>();
    private String                              selectedId = null;

    public RoomNumberAdapter(Context context) {
        this.context = context;
    }

    public void setSelectedId(String selectedId){
        this.selectedId = selectedId;
        notifyDataSetChanged();
    }
    public String getSelectedId() {
        return selectedId;
    }

    public void addMansions(ArrayList<ZuFangDetailBean.Mansion> mansions) {
        this.mansions.addAll(mansions);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return mansions == null ? 0 : mansions.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the Mansion.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates a tile with no parent when no recycled one is given; otherwise the recycled
            // tile is reused and fully restyled below.
            view = LayoutInflater.from(context).inflate(R.layout.fragment_zf_room_number_item, null);
        }

        View line = view.findViewById(R.id.line);
        TextView tvView = (TextView) view.findViewById(R.id.fg_zf_room_number_item_tv);
        tvView.setText(mansions.get(i).getMansion_name());

        // Both ids are trimmed before comparing, so " 3" matches "3 ", and a null selectedId
        // leaves every tile unselected. Both branches set the background and the text color, so a
        // recycled tile shows no stale highlight.
        if(selectedId != null &&
                selectedId.trim().equals(mansions.get(i).getMansion_id().trim())) {
            tvView.setBackgroundResource(R.drawable.bg_cashierdesk_btn2);
            tvView.setTextColor(0xFFFF8847);
        }else{
            tvView.setBackgroundResource(R.drawable.bg_cashierdesk_btn3);
            tvView.setTextColor(0xFF666666);
        }

        return view;
    }
}
