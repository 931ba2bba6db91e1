/*
 * Plain holder pairing a name string with a value string.
 */
package com.pingan.ocft.speechrecognizer.data;

public class CommonResult {

    public String name;
    public String value;
    public CommonResult(String name, String value){
        this.name = name;
        this.value = value;
    }

}
