/*
 * Holds the three handlers that each subclass constructor here assigns.
 */
package com.fenralia.haofang.business.condition;

public abstract class CRConverter {

    public FromFilterBean fromFilterBean;
    public FromParam fromParam;
    public FromRoot fromRoot;
}
