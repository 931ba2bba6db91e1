package com.fenralia.haofang.business.pub.util;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class ObjectNonserializedStore {

    /**
     * A static map from string keys to objects, shared by the whole process.
     */
    private static Map<String, Object> nonserializedObjects;

    /**
     * Keeps an object that cannot go into an Intent or Bundle; the returned key is what travels
     * instead, and get gives the object back in the same process.
     */
    public static synchronized String put(Object object) {
        if (nonserializedObjects == null) {
            nonserializedObjects = new HashMap<>();
        }
        String key = UUID.randomUUID().toString();
        nonserializedObjects.put(key, object);
        return key;
    }

    /**
     * Same as put.
     */
    public static String store(Object object) {
        return put(object);
    }

    /**
     * The object kept under key, or null for an unknown key.
     */
    public static synchronized Object get(String key) {
        if (nonserializedObjects == null || key == null) {
            return null;
        }
        return nonserializedObjects.get(key);
    }

}
