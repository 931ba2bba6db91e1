/*
 * Supplies one RouteDescFragment page per route from the list it is given. Because that list is
 * shared with its owner, later additions appear once notifyDataSetChanged is called.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.baidu.mapapi.search.core.RouteLine;

import java.util.List;

public class RoutePagerAdapter extends FragmentPagerAdapter {

    private List<RouteLine> routes;

    public RoutePagerAdapter(FragmentManager fm,List<RouteLine> routes) {
        super(fm);
        this.routes = routes;
    }

    @Override
    public Fragment getItem(int position) {
        return RouteDescFragment.newInstance(routes.get(position));
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return routes == null ? 0 : routes.size();
    }
}
