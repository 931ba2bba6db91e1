/*
 * Empty model type that EsfPublishModelImp implements for published house requests.
 */
package com.fenralia.haofang.business.house.manage.model;

public interface EsfPublishModel {
}
