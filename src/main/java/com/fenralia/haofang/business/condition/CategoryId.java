/*
 * Empty marker interface extended by FromFilterBean, FromParam and FromRoot.
 */
package com.fenralia.haofang.business.condition;

public interface CategoryId {
}
