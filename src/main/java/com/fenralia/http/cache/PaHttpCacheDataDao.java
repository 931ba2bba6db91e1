/*
 * Persists cache entities in a SQLite table, with each entity's data stored as a Java-serialized
 * blob. save writes or replaces a row, findByKey reads the first row for a key, and fromCursor
 * rebuilds an entity by deserializing the blob. Serialization failures are printed and swallowed
 * rather than thrown.
 */
package com.fenralia.http.cache;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.bonree.agent.android.instrumentation.Instrumented;
import com.bonree.agent.android.instrumentation.SQLiteInstrumentation;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.List;

/**
 * 缓存数据
 */
@Instrumented
class PaHttpCacheDataDao extends PaAbsBaseHttpDataDao<PaHttpCacheEntity> {


    /**
     * Each DAO builds its own PaHttpCacheHelper to open the database.
     */
    public PaHttpCacheDataDao() {
        super(new PaHttpCacheHelper());
    }

    @Override
    protected String getTableName() {
        return PaHttpCacheEntity.TABLE;
    }


    /**
     * Stores the key, the local expiry and the serialized data. getData turns null into "", so
     * writeObject always receives an object. If writeObject throws an IOException, for example for
     * a non-serializable value, the Data column is left out and the row is still written.
     */
    public long save(PaHttpCacheEntity entity) {
        SQLiteDatabase database = openWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(PaHttpCacheEntity.Key, entity.getKey());
        values.put(PaHttpCacheEntity.LocalExpire, entity.getLocalExpire());
        Object data = entity.getData();
        ByteArrayOutputStream byteArrayOutputStream = null;
        ObjectOutputStream objectOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(data);
            objectOutputStream.flush();
            values.put(PaHttpCacheEntity.Data, byteArrayOutputStream.toByteArray());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectOutputStream != null) {
                    objectOutputStream.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        // Replace inserts the row, or replaces the existing one when a constraint conflicts. A
        // result of -1 signals failure, which PaHttpCacheDataExecutor.store checks.
        long replace=SQLiteInstrumentation.replace(database, getTableName(), null, values);
        closeResources(database, null);
        return replace;
    }

    public PaHttpCacheEntity findByKey(String key) {
        // Never returns null. When no row matches, the result is a fresh entity with a null key,
        // zero expiry and data reading as "".
        List<PaHttpCacheEntity> paHttpCacheEntities = queryWhere(PaHttpCacheEntity.Key + "=?", new String[]{key});
        if (paHttpCacheEntities.size() > 0) {
            return paHttpCacheEntities.get(0);
        }
        return new PaHttpCacheEntity();
    }

    @Override
    public PaHttpCacheEntity fromCursor(Cursor cursor) {
        PaHttpCacheEntity entity = new PaHttpCacheEntity();
        entity.setId(cursor.getInt(cursor.getColumnIndex(PaHttpCacheEntity.ID)));
        entity.setKey(cursor.getString(cursor.getColumnIndex(PaHttpCacheEntity.Key)));
        entity.setLocalExpire(cursor.getLong(cursor.getColumnIndex(PaHttpCacheEntity.LocalExpire)));
        int index = cursor.getColumnIndex(PaHttpCacheEntity.Data);
        // If the row was saved without data, the blob is null. The stream constructor then throws,
        // the catch below swallows it, and the entity's data stays null.
        byte[] data = cursor.getBlob(index);
        ByteArrayInputStream byteArrayInputStream = null;
        ObjectInputStream objectInputStream = null;
        try {
            byteArrayInputStream = new ByteArrayInputStream(data);
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            Object object = objectInputStream.readObject();
            entity.setData(object);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (objectInputStream != null) {
                    objectInputStream.close();
                }
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }


}
