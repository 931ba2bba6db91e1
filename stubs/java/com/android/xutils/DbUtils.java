// Small replacement of the xUtils DB API (the library is not served): DbUtils stores entity objects in the app's SQLite database.
package com.android.xutils;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteCursorDriver;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQuery;

import com.android.xutils.db.annotation.Column;
import com.android.xutils.db.annotation.Table;
import com.android.xutils.db.annotation.Transient;
import com.android.xutils.db.sqlite.Selector;
import com.android.xutils.db.sqlite.SqlInfo;
import com.android.xutils.db.sqlite.WhereBuilder;
import com.android.xutils.exception.DbException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One entity class is one table: named by @Table(name), else by the class's simple name. Its
 * columns are the fields of the class and its superclasses (a subclass field wins over one of the
 * same column name), named by @Column(column) or the field name; static, @Transient and fields of
 * other types than String, int, long, boolean, double, float (or their boxes) and Date are left
 * out. A column "id" (or "_id") is the primary key, auto-increment when it is a number. Booleans are
 * stored as 1/0 and dates as milliseconds. Every value goes to SQLite as a bind arg.
 */
public class DbUtils {
    private static final String DB_NAME = "xUtils.db";

    private static final Map<Class<?>, TableModel> TABLES = new ConcurrentHashMap<Class<?>, TableModel>();

    private final SQLiteDatabase database;

    private DbUtils(SQLiteDatabase database) {
        this.database = database;
    }

    public static DbUtils create(Context context) {
        return new DbUtils(context.openOrCreateDatabase(DB_NAME, Context.MODE_PRIVATE, null));
    }

    public void createTableIfNotExist(Class<?> entityType) throws DbException {
        TableModel table = model(entityType);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(table.name).append("\" (");
        boolean first = true;
        if (table.idColumn != null) {
            sql.append('"').append(table.idColumn).append("\" ")
                    .append(table.autoIncrement ? "INTEGER PRIMARY KEY AUTOINCREMENT" : sqlType(table.columns.get(table.idColumn).getType()) + " PRIMARY KEY");
            first = false;
        }
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (column.getKey().equals(table.idColumn)) {
                continue;
            }
            sql.append(first ? "" : ", ").append('"').append(column.getKey()).append("\" ").append(sqlType(column.getValue().getType()));
            first = false;
        }
        sql.append(')');
        execNonQuery(new SqlInfo(sql.toString()));
    }

    /**
     * Inserts the entity as a new row (creating its table first); an auto-increment id is left to
     * SQLite and not written back to the entity.
     */
    public void save(Object entity) throws DbException {
        createTableIfNotExist(entity.getClass());
        TableModel table = model(entity.getClass());
        List<String> names = new ArrayList<String>();
        List<Object> args = new ArrayList<Object>();
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (table.autoIncrement && column.getKey().equals(table.idColumn)) {
                continue;
            }
            names.add(column.getKey());
            args.add(columnValue(column.getValue(), entity));
        }
        StringBuilder sql = new StringBuilder("INSERT INTO \"").append(table.name).append('"');
        if (names.isEmpty()) {
            sql.append(" DEFAULT VALUES");
        } else {
            StringBuilder marks = new StringBuilder();
            sql.append(" (");
            for (int i = 0; i < names.size(); i++) {
                sql.append(i == 0 ? "" : ", ").append('"').append(names.get(i)).append('"');
                marks.append(i == 0 ? "?" : ", ?");
            }
            sql.append(") VALUES (").append(marks).append(')');
        }
        execNonQuery(new SqlInfo(sql.toString(), args.toArray()));
    }

    /**
     * Writes the named columns (all but the id when none are named) of the entity into the rows
     * that match where. Nothing happens while the table does not exist.
     */
    public void update(Object entity, WhereBuilder whereBuilder, String... updateColumnNames) throws DbException {
        TableModel table = model(entity.getClass());
        if (!tableExists(table.name)) {
            return;
        }
        List<String> only = updateColumnNames == null ? new ArrayList<String>() : Arrays.asList(updateColumnNames);
        StringBuilder sql = new StringBuilder("UPDATE \"").append(table.name).append("\" SET ");
        List<Object> args = new ArrayList<Object>();
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            if (only.isEmpty() ? column.getKey().equals(table.idColumn) : !only.contains(column.getKey())) {
                continue;
            }
            sql.append(args.isEmpty() ? "" : ", ").append('"').append(column.getKey()).append("\" = ?");
            args.add(columnValue(column.getValue(), entity));
        }
        if (args.isEmpty()) {
            return;
        }
        appendWhere(sql, args, whereBuilder);
        execNonQuery(new SqlInfo(sql.toString(), args.toArray()));
    }

    public void delete(Class<?> entityType, WhereBuilder whereBuilder) throws DbException {
        TableModel table = model(entityType);
        if (!tableExists(table.name)) {
            return;
        }
        StringBuilder sql = new StringBuilder("DELETE FROM \"").append(table.name).append('"');
        List<Object> args = new ArrayList<Object>();
        appendWhere(sql, args, whereBuilder);
        execNonQuery(new SqlInfo(sql.toString(), args.toArray()));
    }

    public void deleteAll(Class<?> entityType) throws DbException {
        delete(entityType, null);
    }

    /**
     * The matching rows as entities, or null while the table does not exist.
     */
    @SuppressWarnings("unchecked")
    public <T> List<T> findAll(Selector selector) throws DbException {
        Class<?> entityType = selector.getEntityType();
        TableModel table = model(entityType);
        if (!tableExists(table.name)) {
            return null;
        }
        List<T> result = new ArrayList<T>();
        Cursor cursor = execQuery(selector.toSqlInfo(table.name));
        try {
            while (cursor.moveToNext()) {
                result.add((T) toEntity(table, entityType, cursor));
            }
        } catch (Exception e) {
            throw new DbException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    public <T> List<T> findAll(Class<T> entityType, WhereBuilder whereBuilder) throws DbException {
        return findAll(Selector.from(entityType).and(whereBuilder));
    }

    public void execNonQuery(SqlInfo sqlInfo) throws DbException {
        Object[] args = sqlInfo.getBindArgs();
        Object[] values = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            values[i] = bindValue(args[i]);
        }
        try {
            database.execSQL(sqlInfo.getSql(), values);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    /**
     * Runs the query with its args bound by type (numbers as numbers, text as text); the caller
     * closes the cursor.
     */
    public Cursor execQuery(SqlInfo sqlInfo) throws DbException {
        final Object[] args = sqlInfo.getBindArgs();
        try {
            return database.rawQueryWithFactory(new SQLiteDatabase.CursorFactory() {
                @Override
                public Cursor newCursor(SQLiteDatabase db, SQLiteCursorDriver masterQuery, String editTable, SQLiteQuery query) {
                    for (int i = 0; i < args.length; i++) {
                        DatabaseUtils.bindObjectToProgram(query, i + 1, bindValue(args[i]));
                    }
                    return new SQLiteCursor(masterQuery, editTable, query);
                }
            }, sqlInfo.getSql(), null, null);
        } catch (RuntimeException e) {
            throw new DbException(e);
        }
    }

    public Cursor execQuery(String sql) throws DbException {
        return execQuery(new SqlInfo(sql));
    }

    private boolean tableExists(String tableName) throws DbException {
        Cursor cursor = execQuery(new SqlInfo("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", "table", tableName));
        try {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        } finally {
            cursor.close();
        }
    }

    private static void appendWhere(StringBuilder sql, List<Object> args, WhereBuilder whereBuilder) {
        if (whereBuilder != null && whereBuilder.getClause().length() > 0) {
            sql.append(" WHERE ").append(whereBuilder.getClause());
            args.addAll(Arrays.asList(whereBuilder.getBindArgs()));
        }
    }

    private static Object bindValue(Object value) {
        return value instanceof Date ? ((Date) value).getTime() : value;
    }

    private static Object columnValue(Field field, Object entity) throws DbException {
        try {
            return bindValue(field.get(entity));
        } catch (IllegalAccessException e) {
            throw new DbException(e);
        }
    }

    private static Object toEntity(TableModel table, Class<?> entityType, Cursor cursor) throws Exception {
        Constructor<?> constructor = entityType.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object entity = constructor.newInstance();
        for (Map.Entry<String, Field> column : table.columns.entrySet()) {
            int index = cursor.getColumnIndex(column.getKey());
            if (index < 0) {
                continue;
            }
            Field field = column.getValue();
            Class<?> type = field.getType();
            if (cursor.isNull(index)) {
                if (!type.isPrimitive()) {
                    field.set(entity, null);
                }
            } else if (type == String.class) {
                field.set(entity, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(entity, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(entity, cursor.getLong(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(entity, cursor.getInt(index) != 0);
            } else if (type == double.class || type == Double.class) {
                field.set(entity, cursor.getDouble(index));
            } else if (type == float.class || type == Float.class) {
                field.set(entity, cursor.getFloat(index));
            } else if (type == Date.class) {
                field.set(entity, new Date(cursor.getLong(index)));
            }
        }
        return entity;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == boolean.class || type == Boolean.class || type == Date.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static TableModel model(Class<?> entityType) {
        TableModel table = TABLES.get(entityType);
        if (table == null) {
            table = new TableModel(entityType);
            TABLES.put(entityType, table);
        }
        return table;
    }

    private static final class TableModel {
        final String name;
        final LinkedHashMap<String, Field> columns = new LinkedHashMap<String, Field>();
        String idColumn;
        boolean autoIncrement;

        TableModel(Class<?> entityType) {
            Table table = entityType.getAnnotation(Table.class);
            name = table != null && table.name().length() > 0 ? table.name() : entityType.getSimpleName();
            for (Class<?> type = entityType; type != null && type != Object.class; type = type.getSuperclass()) {
                for (Field field : type.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()
                            || field.isAnnotationPresent(Transient.class) || sqlType(field.getType()) == null) {
                        continue;
                    }
                    Column column = field.getAnnotation(Column.class);
                    String columnName = column != null && column.column().length() > 0 ? column.column() : field.getName();
                    if (columns.containsKey(columnName)) {
                        continue;
                    }
                    field.setAccessible(true);
                    columns.put(columnName, field);
                    if (idColumn == null && ("id".equals(columnName) || "_id".equals(columnName))) {
                        idColumn = columnName;
                        Class<?> idType = field.getType();
                        autoIncrement = idType == int.class || idType == Integer.class || idType == long.class || idType == Long.class;
                    }
                }
            }
        }
    }
}
