/*
 * Builds the community-list converter by assigning the community filter-bean, root and param
 * handlers; only the root handler receives app.
 */
package com.fenralia.haofang.business.condition;

import com.fenralia.haofang.App;
import com.fenralia.haofang.business.condition.community.CommunityFromFilterBean;
import com.fenralia.haofang.business.condition.community.CommunityFromParam;
import com.fenralia.haofang.business.condition.community.CommunityFromRoot;

/**
 * 小区列表 - FromFilterBean
 */
public class CommunityCRConverter extends CRConverter {

    /**
     * All three fields are set here, so none stays null once construction finishes.
     */
    public CommunityCRConverter(App app) {
        this.fromFilterBean = new CommunityFromFilterBean();
        this.fromRoot = new CommunityFromRoot(app);
        this.fromParam = new CommunityFromParam();
    }
}
