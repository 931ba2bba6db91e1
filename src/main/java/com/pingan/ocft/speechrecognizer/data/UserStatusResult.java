/*
 * Plain holder of a success flag and a message string.
 */
package com.pingan.ocft.speechrecognizer.data;

public class UserStatusResult {

    public boolean success;
    public String message;
}
