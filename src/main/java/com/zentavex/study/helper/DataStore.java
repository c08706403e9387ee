package com.zentavex.study.helper;

import android.content.Context;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps Serializable objects in files of the app's private storage (getFilesDir), one file per
 * name.
 */
public class DataStore {

    public static void saveData(String name, Serializable data, Context context) {
        // MODE_PRIVATE replaces any file of that name. A failed write is only logged, so callers
        // cannot tell it failed.
        try (ObjectOutputStream out = new ObjectOutputStream(context.openFileOutput(name, Context.MODE_PRIVATE))) {
            out.writeObject(data);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The stored object, or null when there is none or it cannot be read. */
    public static Object readData(String name, Context context) {
        // A missing file (FileNotFoundException) or a changed class (InvalidClassException) both
        // end here as null.
        try (ObjectInputStream in = new ObjectInputStream(context.openFileInput(name))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /** Names of the stored files starting with prefix, in name order. */
    public static List<String> getDatasName(String prefix, Context context) {
        List<String> names = new ArrayList<String>();
        for (String name : context.fileList()) {
            if (name.startsWith(prefix)) {
                names.add(name);
            }
        }
        // fileList gives no set order, so names are sorted to give callers a stable one.
        Collections.sort(names);
        return names;
    }
}
