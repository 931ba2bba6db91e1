/*
 * Shows the transit routes handed in by the caller as a numbered list and returns the route the
 * user taps. setupViews runs after the views are bound. It reads the "transit_routes" parcelable
 * list extra and gives it to the inner adapter, which draws one row per route. Tapping a row sets
 * RESULT_OK with the row index and that route's walking distance, then finishes, so the caller
 * gets the choice in its activity result.
 */
package com.fenralia.haofang.business.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.norronia.android.library.util.icon.Icon;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 换乘路径页
 */
@EActivity(R.layout.activity_transit_change_route)
public class TransitRouteActivity extends BaseActivity {

    @ViewById(R.id.change_route_list_view)
    ListView routeListView;
    private TransitRouteListAdapter adapter;

    /**
     * Runs once routeListView has been bound; the subclass calls it from onViewChanged after its
     * id lookups.
     */
    @AfterViews
    void setupViews() {
        initPaLeftTitle(this, -1, null, -1.0F, -1, HaofangIcon.IC_BACK);
        initPaTitle(this, R.string.choose_bus_route, null, -1);

        // The list is final so the click listener can capture it. If the extra is absent, no
        // adapter is set and the list has no rows, so the listener has nothing to fire on.
        final List<TransitRouteBean> routes = getIntent().getParcelableArrayListExtra("transit_routes");
        if (routes != null) {
            adapter = new TransitRouteListAdapter(this);
            adapter.setRoutes(routes);
            routeListView.setAdapter(adapter);
        }

        routeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NBSEventTraceEngine.onItemClickEnter(view, position, this);
                Intent intent = new Intent();
                // Rows map one to one onto list entries, so position is also the index into the
                // caller's route list.
                intent.putExtra("transit_route_index", position);
                intent.putExtra("walkingDist", routes.get(position).getWalkingDist());
                setResult(Activity.RESULT_OK, intent);
                finish();
                NBSEventTraceEngine.onItemClickExit();
            }
        });
    }

    /**
     * setRoutes must be called before the ListView asks for getCount, since routes starts as null.
     */
    class TransitRouteListAdapter extends BaseAdapter {
        public TransitRouteListAdapter(Context context) {
            this.context = context;
        }

        public void setRoutes(List<TransitRouteBean> routes) {
            this.routes = routes;
        }

        private Context context;
        private List<TransitRouteBean> routes;

        @Override
        public int getCount() {
            return routes.size();
        }

        @Override
        public Object getItem(int position) {
            return routes.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row is inflated only when there is no recycled view. The four TextViews are
            // then looked up by id on whichever view is used.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_transit_route_list_view, null);
            }

            TextView routeIndexTv = (TextView) ViewHolder.get(convertView, R.id.transit_route_index_tv);
            TextView routeTv = (TextView) ViewHolder.get(convertView, R.id.transit_route_tv);
            TextView routeInfoTv = (TextView) ViewHolder.get(convertView, R.id.transit_route_info_tv);
            TextView routeItmeArrowTv = (TextView) ViewHolder.get(convertView, R.id.transit_route_itme_arrow_tv);

            TransitRouteBean bean = (TransitRouteBean) getItem(position);
            // Numbering is 1-based, so position 0 shows "1".
            routeIndexTv.setText(String.valueOf(position + 1));
            // Underscores become hyphens: a route name "3_12" shows as "3-12".
            routeTv.setText(bean.getRouteName().replaceAll("_", "-"));
            // Info and walking distance are joined with a slash: "35 min" and "500m" give "35
            // min/500m".
            routeInfoTv.setText(bean.getRouteInfo() + "/" + bean.getWalkingDist());

            // The NEXT arrow icon is added to the arrow TextView each time a row is bound,
            // including recycled rows.
            IconfontUtil.addIcon(context, routeItmeArrowTv, new Icon[]{HaofangIcon.NEXT});

            return convertView;
        }
    }
}
