/*
 * Supplies an AdapterView with one row per ProcessDetailBean, taken from the list in
 * ProcessDetailData at construction; each row shows a step name and its date. getView reuses
 * recycled rows through a GetView holder kept in the view's tag.
 */
package com.fenralia.haofang.business.hfd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenralia.haofang.R;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ProcessDetailBean;
import com.fenralia.haofang.api.entity.hfd.sercured.myhfd.ProcessDetailData;

import java.util.ArrayList;

public class ProcessDetailAdapter extends BaseAdapter {

    Context context;
    ArrayList<ProcessDetailBean> beanList;

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    /**
     * processDetailData must not be null, since getaList is called on it directly.
     */
    public ProcessDetailAdapter(Context context, ProcessDetailData processDetailData) {
        this.beanList = processDetailData.getaList();
        this.context = context;
    }


    @Override
    public int getCount() {
        return beanList.size();
    }

    public ProcessDetailBean getBean(int position) {
        // Returns null when no list is held or when position equals the size; a negative or larger
        // position still reaches ArrayList.get and throws IndexOutOfBoundsException.
        if (this.beanList != null && position != this.beanList.size()) {
            return  this.beanList.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GetView getView = null;
        if (convertView == null) {
            // Inflating with a null parent means the item layout's root layout params are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hfd_process_detail, null);
            getView = new GetView();
            getView.processNameView = (TextView) convertView.findViewById(R.id.tv_process);
            getView.processDateView = (TextView) convertView.findViewById(R.id.tv_date);
            // Storing the holder in the tag lets a recycled row skip the findViewById lookups.
            convertView.setTag(getView);
        } else {
            getView = (GetView) convertView.getTag();
        }

        getView.processNameView.setText(getBean(position).getsProgressName());
        getView.processDateView.setText(getBean(position).getsProgressDate());

        return convertView;
    }
    /**
     * Holder for the two text views of one row, created once per inflated view.
     */
    class GetView {
        TextView processNameView;
        TextView processDateView;
    }
}
