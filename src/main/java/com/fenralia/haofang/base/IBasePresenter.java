/*
 * Contract for presenters. Its only method is destroy.
 */
package com.fenralia.haofang.base;

public interface IBasePresenter {

    void destroy();
}
