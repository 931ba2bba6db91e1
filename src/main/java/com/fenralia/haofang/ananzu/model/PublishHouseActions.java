/*
 * String constants naming actions in the house-publishing flow: getting the rent dictionary,
 * moving between steps and a step click.
 */
package com.fenralia.haofang.ananzu.model;

public class PublishHouseActions {
    public static final String ON_GET_RENT_DICT = "ON_GET_RENT_DICT";
    public static final String PUBLISH_PRE_STEP = "PUBLISH_PRE_STEP";
    public static final String PUBLISH_NEXT_STEP = "PUBLISH_NEXT_STEP";
    public static final String ON_STEP_TWO_CLICK = "ON_STEP_QUESTION_CLICK";
}
