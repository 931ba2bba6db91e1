// Small replacement of the xUtils DB API (the library is not served): WhereBuilder builds a WHERE clause with '?' for each value.
package com.android.xutils.db.sqlite;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Conditions joined with AND. Values never enter the SQL text: each one is a bind arg. A null
 * value with "=" or "!=" gives IS NULL / IS NOT NULL; "in" takes a collection or an array.
 */
public class WhereBuilder {
    private final StringBuilder clause = new StringBuilder();
    private final List<Object> bindArgs = new ArrayList<Object>();

    WhereBuilder() {
    }

    public static WhereBuilder b(String columnName, String op, Object value) {
        WhereBuilder builder = new WhereBuilder();
        builder.append(null, columnName, op, value);
        return builder;
    }

    public WhereBuilder and(String columnName, String op, Object value) {
        append("AND", columnName, op, value);
        return this;
    }

    /**
     * Adds another builder's conditions, in brackets, joined with AND.
     */
    WhereBuilder and(WhereBuilder where) {
        if (where.clause.length() > 0) {
            if (clause.length() > 0) {
                clause.append(" AND ");
            }
            clause.append('(').append(where.clause).append(')');
            bindArgs.addAll(where.bindArgs);
        }
        return this;
    }

    /**
     * The conditions, without the WHERE keyword; empty when there are none.
     */
    public String getClause() {
        return clause.toString();
    }

    public Object[] getBindArgs() {
        return bindArgs.toArray();
    }

    private void append(String conj, String columnName, String op, Object value) {
        if (clause.length() > 0 && conj != null) {
            clause.append(' ').append(conj).append(' ');
        }
        clause.append('"').append(columnName).append('"');
        String operator = op.trim().toUpperCase();
        if (value == null) {
            if ("=".equals(operator)) {
                clause.append(" IS NULL");
            } else if ("!=".equals(operator) || "<>".equals(operator)) {
                clause.append(" IS NOT NULL");
            } else {
                clause.append(' ').append(operator).append(" NULL");
            }
        } else if ("IN".equals(operator) || "NOT IN".equals(operator)) {
            List<Object> items = new ArrayList<Object>();
            if (value instanceof Iterable) {
                for (Object item : (Iterable<?>) value) {
                    items.add(item);
                }
            } else if (value.getClass().isArray()) {
                int length = Array.getLength(value);
                for (int i = 0; i < length; i++) {
                    items.add(Array.get(value, i));
                }
            } else {
                items.add(value);
            }
            clause.append(' ').append(operator).append(" (");
            for (int i = 0; i < items.size(); i++) {
                clause.append(i == 0 ? "?" : ",?");
                bindArgs.add(columnValue(items.get(i)));
            }
            clause.append(')');
        } else {
            clause.append(' ').append(operator).append(" ?");
            bindArgs.add(columnValue(value));
        }
    }

    /**
     * A value as it is stored: dates as milliseconds, booleans as 1 or 0.
     */
    private static Object columnValue(Object value) {
        if (value instanceof Date) {
            return ((Date) value).getTime();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value) ? 1 : 0;
        }
        return value;
    }
}
