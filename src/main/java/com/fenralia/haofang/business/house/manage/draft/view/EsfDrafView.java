package com.fenralia.haofang.business.house.manage.draft.view;

import com.fenralia.haofang.base.BaseOldView;

/**
 * Marker view type. It adds nothing to BaseOldView.
 */
public interface EsfDrafView extends BaseOldView {
}
