/*
 * Event that doSignUp posts to EventBus, carrying the mode type (1 group, 2 otherwise) in count,
 * plus the building id.
 */
package com.fenralia.haofang.business.kanfangtuan;

public class SignUpNumEvent {
    private int count;
    private int loupanId;

    public SignUpNumEvent ( int count ) {
        setCount(count);
    }

    public void setCount ( int type ) {
        this.count = type;
    }

    public int getLoupanId ( ) {
        return loupanId;
    }

    public void setLoupanId ( int loupanId ) {
        this.loupanId = loupanId;
    }
}
