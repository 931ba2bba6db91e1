// Small replacement of the xUtils DB API (the library is not served): SqlInfo is one SQL statement with its bind args.
package com.android.xutils.db.sqlite;

/**
 * A statement whose values stand as '?' in the SQL and are bound from bindArgs in order.
 */
public class SqlInfo {
    private final String sql;
    private final Object[] bindArgs;

    public SqlInfo(String sql, Object... bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs == null ? new Object[0] : bindArgs;
    }

    public String getSql() {
        return sql;
    }

    public Object[] getBindArgs() {
        return bindArgs;
    }
}
