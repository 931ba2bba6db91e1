// Stand-in for the OCFT OCR SDK's ID card front result (no real SDK here).
package com.pingan.ocft.ocrlib.bean;

public class IDCardPositiveResult {
    public String name;
    public String sex;
    public String nation;
    public String birthday;
    public String address;
    public String cardNo;
}
