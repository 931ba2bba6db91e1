/*
 * Empty model type that ZfPublishModelImp implements for rental house requests.
 */
package com.fenralia.haofang.business.house.manage.model;

public interface ZfPublishModel {
}
