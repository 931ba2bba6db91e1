/*
 * A list item whose type() CommonAdapter uses as its layout resource id.
 */
package com.fenralia.haofang.newbusiness.zufangvisitschedule.base_adapter;

public interface Visitable {

    int type();
}
