// Stand-in for the OCFT OCR SDK's bank card result (no real SDK here).
package com.pingan.ocft.ocrlib.bean;

public class BankCardResult {
    public String cardNo;
    public String bankName;
}
