/*
 * Pairs a view that displays a list of Baidu route lines with a presenter that requests routes of
 * a given type between two locations.
 */
package com.fenralia.haofang.newbusiness.commutehouse.routedetail;

import com.baidu.mapapi.search.core.RouteLine;
import com.fenralia.haofang.base.IBaseView;
import com.fenralia.haofang.map.bean.Location;

import java.util.List;

public interface RouteDetailContract {
    interface View extends IBaseView{
        void showRoutes(List<? extends RouteLine> routes);
    }

    interface Presenter{
        void requestRoute(int type, Location start, Location end);
    }
}
