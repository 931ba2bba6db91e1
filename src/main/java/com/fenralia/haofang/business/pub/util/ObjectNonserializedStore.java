package com.fenralia.haofang.business.pub.util;

import java.util.Map;

public class ObjectNonserializedStore {

    /**
     * A static map from string keys to objects, shared by the whole process.
     */
    private static Map<String, Object> nonserializedObjects;

}
