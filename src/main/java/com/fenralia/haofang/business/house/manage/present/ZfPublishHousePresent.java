/*
 * Empty presenter type for published rental houses that adds nothing to BaseOldPresenter.
 */
package com.fenralia.haofang.business.house.manage.present;

import com.fenralia.haofang.base.BaseOldPresenter;

public interface ZfPublishHousePresent extends BaseOldPresenter {
}
