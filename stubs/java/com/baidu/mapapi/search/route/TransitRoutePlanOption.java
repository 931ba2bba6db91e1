// Stand-in for the Baidu search SDK's TransitRoutePlanOption: the two ends of a route search (no real SDK here).
package com.baidu.mapapi.search.route;

public class TransitRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }

    /**
     * The city the ride is planned in. A straight-line plan needs no city.
     */
    public TransitRoutePlanOption city(String city) {
        return this;
    }
}
