/*
 * Holds four int fields, named as total, read and unread message counts plus a status, each 0
 * until its setter runs; nothing ties all to read plus notRead, so callers must keep them
 * consistent.
 */
package com.fenralia.haofang.api.entity.housemsg;

public class HouseMsgNumBean {

    private int all;
    private int read;
    private int notRead;
    private int iStatus;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public int getRead() {
        return read;
    }

    public void setRead(int read) {
        this.read = read;
    }

    public int getNotRead() {
        return notRead;
    }

    public void setNotRead(int notRead) {
        this.notRead = notRead;
    }

    public int getiStatus() {
        return iStatus;
    }

    public void setiStatus(int iStatus) {
        this.iStatus = iStatus;
    }
}
