/*
 * Marker presenter type adding nothing beyond BaseOldPresenter's lifecycle hooks.
 */
package com.fenralia.haofang.ananzu.ananzuhousemanager.present;

import com.fenralia.haofang.base.BaseOldPresenter;

public interface PublishHousePresent extends BaseOldPresenter{
}
