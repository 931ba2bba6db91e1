/*
 * Declares an empty interface; implementers gain no methods or behavior from it.
 */
package com.fenralia.haofang.viewlibrary.widget.recyclerview.callback;

public interface OverScrollListener {


}
