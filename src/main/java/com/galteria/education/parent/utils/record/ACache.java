/*
 * Stores Serializable values with Java object serialization, one file per key, in an ACache folder
 * under the app cache directory. get creates the folder if needed and returns a new instance on
 * every call; all instances share the same files.
 */
package com.galteria.education.parent.utils.record;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * 对象缓存：序列化保存到应用缓存目录
 */
public class ACache {
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    /**
     * Overwrites any existing file for the key; failures are only printed, and the caller is not
     * told.
     */
    public void put(String key, Serializable value) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(dir, key)))) {
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null both for a missing key and for a file that cannot be read or deserialized; the
     * caller must cast the result.
     */
    public Object getAsObject(String key) {
        File file = new File(dir, key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * True only if a file existed for the key and was deleted.
     */
    public boolean remove(String key) {
        return new File(dir, key).delete();
    }
}
