/*
 * Generic view type bound to a model type, adding nothing beyond IBaseView.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.brandlistdetailpage.contract;

import com.fenralia.haofang.base.IBaseView;

public interface BaseBrandDetailView<V extends BaseBrandDetailModel> extends IBaseView {
}
