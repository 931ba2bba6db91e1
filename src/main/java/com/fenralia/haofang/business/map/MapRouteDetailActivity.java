/*
 * Shows the steps of one route as a list, framed by a start row and an end row. After the
 * annotated views are bound, initViews sets the title bar, reads the steps, scheme text and
 * destination name from intent extras, puts the scheme in its text view and hands the steps and
 * destination to StepsListAdapter. The adapter then builds one row per step plus the two framing
 * rows.
 */
package com.fenralia.haofang.business.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.norronia.android.library.util.IconfontUtil;
import com.norronia.android.library.util.ViewHolder;
import com.fenralia.haofang.R;
import com.fenralia.haofang.base.BaseActivity;
import com.fenralia.haofang.business.iconfont.HaofangIcon;

import java.util.ArrayList;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * The annotated fields are filled by the MapRouteDetailActivity_ subclass in onViewChanged, which
 * then calls initViews.
 */
@EActivity(R.layout.activity_map_route_detail)
public class MapRouteDetailActivity extends BaseActivity {

    @ViewById(R.id.map_route_detail_scheme_tv)
    TextView schemeTv;

    @ViewById(R.id.map_route_detail_steps_listview)
    ListView stepsListView;

    private StepsListAdapter adapter;

    @AfterViews
    void initViews() {
        initPaLeftTitle(MapRouteDetailActivity.this, -1, null, -1.0F, -1,
                HaofangIcon.IC_BACK);
        initPaTitle(MapRouteDetailActivity.this, R.string.map_route_detail,
                null, -1);

        // All three extras come from the starting intent; without the step list no adapter is set
        // and the list stays empty, while the scheme and end name may be null.
        ArrayList<String> steps = getIntent().getStringArrayListExtra(
                "map_route");
        String scheme = getIntent().getStringExtra("map_route_scheme");

        String endName = getIntent().getStringExtra("map_route_end");

        schemeTv.setText(scheme);

        if (steps != null) {
            adapter = new StepsListAdapter(this);
            // The array is sized to the list and kept by the adapter, so later changes to steps do
            // not reach the rows.
            adapter.setData(steps.toArray(new String[steps.size()]), endName);
            stepsListView.setAdapter(adapter);
        }
    }

    /**
     * Row positions map as: 0 is the current-location row, the last position is the destination,
     * and each position p between them shows steps[p - 1].
     */
    class StepsListAdapter extends BaseAdapter {

        private String[] steps;

        private String endName;

        private Context context;

        public StepsListAdapter(Context context) {
            this.context = context;
        }

        /**
         * Must be called before the adapter is attached, because getCount reads steps.length.
         */
        public void setData(String[] steps, String endName) {
            this.steps = steps;
            this.endName = endName;
        }

        @Override
        public int getCount() {
            // steps plus a leading current-location row and a trailing destination row
            return steps.length + 2;
        }

        @Override
        public Object getItem(int position) {
            // Shifts by one to skip the leading row, e.g. position 1 gives steps[0]; only the
            // middle positions map to a step.
            return steps[position - 1];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the recycled row when the list supplies one and inflates a fresh item layout
            // otherwise.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_map_route_detail_step, null);
            }

            TextView stepIconTv = (TextView) ViewHolder.get(convertView,
                    R.id.map_route_step_icon_tv);
            TextView stepTv = (TextView) ViewHolder.get(convertView,
                    R.id.map_route_step_tv);

            // With three steps getCount is 5: position 0 takes the start icon, 4 takes the end
            // icon and endName, and 1 to 3 show steps[0] to steps[2]; with no steps only the start
            // and end rows appear.
            if (position == 0) {
                stepIconTv.setTextColor(0xaa2eaf01);
                IconfontUtil.setIcon(context, stepIconTv, HaofangIcon.MAP_ROUTE_START);
                stepTv.setText(getString(R.string.current_location));
            } else if (position == getCount() - 1) {
                stepIconTv.setTextColor(0xaaed1c24);
                IconfontUtil.setIcon(context, stepIconTv, HaofangIcon.MAP_ROUTE_END);
                stepTv.setText(endName);
            } else {
                // Each branch sets color, icon and text every time, so a recycled row never keeps
                // values from its previous position.
                stepIconTv.setTextColor(0xffdddddd);
                IconfontUtil.setIcon(context, stepIconTv,
                        HaofangIcon.MAP_ROUTE_MIDDLE);
                stepTv.setText((String) getItem(position));
            }

            return convertView;
        }

    }
}
