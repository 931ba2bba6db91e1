/*
 * Defines the model, view and presenter roles for loading a detail entity by apartId and pageType.
 * The model returns the entity as a Flowable, the presenter starts the load, and the view receives
 * the data and a follow-up notice.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.contract;

import com.fenralia.haofang.api.entity.zf.CompositeDetailsEntity;

import io.reactivex.Flowable;

public interface CompositeDetailContract {

    interface CompositeDetailModel extends  BaseCompositeModel{

        Flowable<CompositeDetailsEntity> requestCompositeDetail(int apartId, int pageType);
    }

    interface CompositeDetailView extends BaseCompositeView<CompositeDetailModel> {

        void showDetail(CompositeDetailsEntity data);

        void onDetailShown();
    }

    interface CompositeDetailPresenter {

        void loadDetail(int apartId, int pageType);
    }
}
