/*
 * Empty model type that EsfDraftModelImp implements for draft house requests.
 */
package com.fenralia.haofang.business.house.manage.draft.model;

public interface EsfDraftModel {
}
