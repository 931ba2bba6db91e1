/*
 * Declares an empty class that holds no fields or behaviour.
 */
package com.fenralia.haofang.newbusiness.renthouse.brandhouse.compositedetailpage.model;

public class CompositeDetailBean {
}
