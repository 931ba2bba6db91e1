/*
 * Empty nested classes group HTTP, recording and API error codes; register and verify extend the
 * common group.
 */
package com.pingan.ocft.speechrecognizer;

public class Constant {

    public static class HttpErrorCode {
    }

    public static class RecordErrorCode {
    }

    public static class CommonApiErrorCode {
    }

    public static class RegisterErrorCode extends CommonApiErrorCode {
    }

    public static class VerifyErrorCode extends CommonApiErrorCode {
    }
}
