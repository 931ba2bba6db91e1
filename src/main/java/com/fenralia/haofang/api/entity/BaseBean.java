/*
 * Abstract generic type with no members, usable only as a supertype.
 */
package com.fenralia.haofang.api.entity;

public abstract class BaseBean<T> {
}
