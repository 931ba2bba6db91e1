// Stand-in for the any-door SDK's SaveObjUtil: keeps a Serializable object in a file (no real SDK here).
package com.pingan.anydoor.sdk.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class SaveObjUtil {
    public static boolean saveObjectToFile(Object obj, String path) {
        if (obj == null || path == null) {
            return false;
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(obj);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Null when the file is missing or does not hold a readable object. */
    public static Object restoreFromFile(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }
}
