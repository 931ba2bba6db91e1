// Small replacement of the xUtils DB API (the library is not served): the checked error of every DbUtils call.
package com.android.xutils.exception;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
