/*
 * An empty class with no fields or methods; it holds no data.
 */
package com.fenralia.haofang.business.zf.entity;

public class ZfPublishImgBean {
}
