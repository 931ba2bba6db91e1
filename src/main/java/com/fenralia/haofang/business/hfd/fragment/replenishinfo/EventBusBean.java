/*
 * Posting any instance tells the replenish-info fragments to reload their fields from the host
 * activity's data.
 */
package com.fenralia.haofang.business.hfd.fragment.replenishinfo;

import android.os.Bundle;

public class EventBusBean {
    public Bundle bundle;
}
