/*
 * Declares the regional billboard roles: the model streams BlockRank for a city id and house type,
 * and the view shows it, while the presenter interface declares no methods.
 */
package com.fenralia.haofang.newbusiness.newhouse.index.contract;

import com.fenralia.haofang.api.entity.xf.index.BlockRank;
import com.fenralia.haofang.base.IBaseView;

import io.reactivex.Flowable;

public interface RegionalBillboardContract {
    interface IRegionalBillboardPresenter {
    }

    interface IRegionalBillboardModel {
        Flowable<BlockRank> loadBlockRank(int cityId, int houseType);
    }

    interface IRegionalBillboardView extends IBaseView {
        void showBlockRank(BlockRank blockRank);
    }
}
