// Small replacement of the xUtils DB API (the library is not served): Selector is a query over one entity's table.
package com.android.xutils.db.sqlite;

import java.util.ArrayList;
import java.util.List;

/**
 * SELECT * from the entity's table with conditions, order and limit; DbUtils.findAll runs it.
 */
public class Selector {
    private final Class<?> entityType;
    private WhereBuilder whereBuilder;
    private final List<String> orderBy = new ArrayList<String>();
    private int limit = -1;

    private Selector(Class<?> entityType) {
        this.entityType = entityType;
    }

    public static Selector from(Class<?> entityType) {
        return new Selector(entityType);
    }

    public Selector where(String columnName, String op, Object value) {
        whereBuilder = WhereBuilder.b(columnName, op, value);
        return this;
    }

    public Selector and(String columnName, String op, Object value) {
        if (whereBuilder == null) {
            return where(columnName, op, value);
        }
        whereBuilder.and(columnName, op, value);
        return this;
    }

    public Selector and(WhereBuilder where) {
        if (whereBuilder == null) {
            whereBuilder = new WhereBuilder();
        }
        whereBuilder.and(where);
        return this;
    }

    public Selector orderBy(String columnName, boolean desc) {
        orderBy.add('"' + columnName + '"' + (desc ? " DESC" : " ASC"));
        return this;
    }

    public Selector limit(int limit) {
        this.limit = limit;
        return this;
    }

    public Class<?> getEntityType() {
        return entityType;
    }

    /**
     * The query against the given table, its values and the limit as bind args.
     */
    public SqlInfo toSqlInfo(String tableName) {
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(tableName).append('"');
        List<Object> args = new ArrayList<Object>();
        if (whereBuilder != null && whereBuilder.getClause().length() > 0) {
            sql.append(" WHERE ").append(whereBuilder.getClause());
            for (Object arg : whereBuilder.getBindArgs()) {
                args.add(arg);
            }
        }
        for (int i = 0; i < orderBy.size(); i++) {
            sql.append(i == 0 ? " ORDER BY " : ", ").append(orderBy.get(i));
        }
        if (limit >= 0) {
            sql.append(" LIMIT ?");
            args.add(limit);
        }
        return new SqlInfo(sql.toString(), args.toArray());
    }
}
