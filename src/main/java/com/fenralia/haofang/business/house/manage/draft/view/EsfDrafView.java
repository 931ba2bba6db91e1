package com.fenralia.haofang.business.house.manage.draft.view;

import com.fenralia.haofang.base.BaseOldView;

/**
 * View side of the second-hand draft list.
 */
public interface EsfDrafView extends BaseOldView {
    void onFail(String err);
}
