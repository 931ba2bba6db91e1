/*
 * View contract typed by a model; adds nothing to IBaseView.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.mainpage.contract;

import com.fenralia.haofang.base.IBaseView;

public interface BaseBrandView<V extends BaseBrandModel> extends IBaseView {

}
