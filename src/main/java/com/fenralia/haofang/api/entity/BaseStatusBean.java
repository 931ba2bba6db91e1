/*
 * Holds a single int status, which reads as 0 until setiStatus is called.
 */
package com.fenralia.haofang.api.entity;

/**
 * 基于status的对象
 */
public class BaseStatusBean
{
    private int iStatus;

    public int getiStatus()
    {
        return iStatus;
    }

    public void setiStatus(int iStatus)
    {
        this.iStatus = iStatus;
    }

}
