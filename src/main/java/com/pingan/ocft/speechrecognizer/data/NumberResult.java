/*
 * Plain holder with public name and value string fields.
 */
package com.pingan.ocft.speechrecognizer.data;

public class NumberResult {

    public String name;
    public String value;
}
