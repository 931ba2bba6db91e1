package com.fenralia.haofang.api.util;

/**
 * 新房列表筛选条件，与listbuilder中的新房筛选条件相同
 */
public class NewHouseListParamBuilder extends com.fenralia.haofang.api.listbuilder.NewHouseListParamBuilder {
}
