/*
 * Builds a vertical LinearLayout holding one row view per item rather than an adapter-backed list.
 * setItemData must be called before onCreateView. itemType picks the row binder: 5 for
 * KftSimpleLoupanBean items, 7 for EsfListBean items; any other type, or an item of the wrong
 * class, yields no row. Each row is tagged with its index in items, and one shared click handler
 * maps that tag back to the item for the listener.
 */
package com.fenralia.haofang.business.pub;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bonree.agent.android.harvest.crash.CrashTrail;
import com.fenralia.haofang.App;
import com.fenralia.haofang.api.entity.house.Esf.EsfListBean;
import com.fenralia.haofang.api.entity.kanfangtuan.KftSimpleLoupanBean;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.base.BaseFragment;
import com.fenralia.haofang.business.pub.util.ListItemInitUtils;

import java.util.ArrayList;

public class NoScrollMoreItemsFragment<T> extends BaseFragment {

    public interface OnFragmentItemClickListener<T>{
        void onItemClick(int position, T item);
    }

    /**
     * Stays -1 until setItemData is called; -1 matches no case, so no rows are built.
     */
    private int itemType = -1;
    private ArrayList<T> items;
    private OnFragmentItemClickListener<T> itemClickListener;

    public NoScrollMoreItemsFragment() {
        // Required empty public constructor
    }

    /**
     * Also sets the inherited app field; the list is stored as given, not copied.
     */
    public void setItemData(int itemType, ArrayList<T> items){
        this.items = items;
        this.itemType = itemType;
        this.app = App.getInstance();
    }

    public void setOnItemClickListener(OnFragmentItemClickListener<T> itemClickListener){
        this.itemClickListener = itemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LinearLayout fullLL = new LinearLayout(getActivity());
        fullLL.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        fullLL.setOrientation(LinearLayout.VERTICAL);

        // A null or empty list returns the empty layout.
        if (items != null && items.size() != 0) {
            int count = items.size();
            BaseActivity activity = (BaseActivity) getActivity();

            for (int i = 0; i < count; ++i) {
                T  item = items.get(i);
                View content = null;
                switch (itemType) {
                    case 5://看房团房源
                        if (item instanceof KftSimpleLoupanBean) {
                            content = ListItemInitUtils.bindKftSimpleLoupan(activity, null, (KftSimpleLoupanBean) item);
                        }
                        break;
                    case 7:// 二手房 -- 二手房列表
                        if (item instanceof EsfListBean) {
                            content = ListItemInitUtils.bindEsfListItem(activity, null, (EsfListBean) item, false);
                        }
                        break;
                }

                // The tag is the index in items, not the child index: with items a, b, c where b
                // gets no row, c keeps tag 2 while being the second child.
                if (content != null) {
                    content.setTag(i);
                    // The handler is attached only if a listener was set before the view was
                    // built; setting one later leaves existing rows without it.
                    if (null != itemClickListener) {
                        content.setOnClickListener(itemClickHandler);
                    }

                    fullLL.addView(content);
                }
           }
        }

        return fullLL;
    }


    /**
     * Checks the listener and the tag's range against the current items before calling back, so an
     * out-of-range tag is ignored.
     */
    private View.OnClickListener itemClickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v,NoScrollMoreItemsFragment.class);
            int pos = (Integer) v.getTag();
            if (itemClickListener != null && (items != null & items.size() != 0) && pos >= 0 && pos < items.size()) {
                itemClickListener.onItemClick(pos, items.get(pos)) ;
            }
        }
    };

}
