/*
 * Copies a set into a new ArrayList in the set's iteration order, returning null for a null set
 * and an empty list for an empty one.
 */
package com.norronia.android.library.util;

import java.util.ArrayList;
import java.util.Set;

public class CollectionUtil {
    public static <T> ArrayList<T> translateSet2List(Set<T> keys) {
        if (keys == null) {
            return null;
        }
        ArrayList<T> keysArrayList = new ArrayList();
        for (T key : keys) {
            keysArrayList.add(key);
        }
        return keysArrayList;
    }
}
