/*
 * Static wrappers that fetch a utdid from com.b.a.d.c.getUtdid and pass it, with the namespace and
 * key, as the third argument to com.b.a.a.a.getInstance(context).
 */
package com.velmefen;

import android.content.Context;

public class AidHelper {

    public static String getUtdid(Context context) {
        return com.b.a.d.c.getUtdid(context);
    }

    public static String getAidValue(String namespace, String key, Context context) {
        return com.b.a.a.a.getInstance(context).getValue(namespace, key, getUtdid(context));
    }

    public static void requestAid2(String namespace, String key, Context context,
            AidEventListener l) {
        com.b.a.a.a.getInstance(context).requestAid(namespace, key, getUtdid(context), l);
    }
}
