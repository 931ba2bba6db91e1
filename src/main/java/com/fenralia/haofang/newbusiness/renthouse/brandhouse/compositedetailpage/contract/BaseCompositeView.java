/*
 * Base view type, generic over a model type, adding nothing beyond IBaseView.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.contract;

import com.fenralia.haofang.base.IBaseView;

public interface BaseCompositeView<V extends BaseCompositeModel> extends IBaseView {

}
