// Stand-in for the OCFT OCR SDK's ID card back result (no real SDK here).
package com.pingan.ocft.ocrlib.bean;

public class IDCardOppositeResult {
    public String issuingOrganization;
    public String validPeriod;
}
