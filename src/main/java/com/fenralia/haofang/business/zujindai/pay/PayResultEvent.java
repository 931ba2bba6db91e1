/*
 * Carries one integer result code as a plain event object.
 */
package com.fenralia.haofang.business.zujindai.pay;

public class PayResultEvent {

    public int code;

    public PayResultEvent(int code){
        this.code = code;
    }
}
