/*
 * Each getter passes one resource type to getIdentifier together with the given context's package
 * name, so resources are found by name at run time. For example, getLayoutId(c,
 * "cg_activity_register") looks up layout/cg_activity_register.
 */
package com.renlara.sdk.utils;

import android.content.Context;

/**
 * Finds resources by name in the application's package; 0 when a name is not defined.
 */
public class ResourceUtil {

    private static int getIdByName(Context context, String name, String type) {
        // Uses the context's own package name, so a context from another package searches that
        // package instead.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static int getStringId(Context context, String name) {
        return getIdByName(context, name, "string");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdByName(context, name, "layout");
    }

    public static int getId(Context context, String name) {
        return getIdByName(context, name, "id");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdByName(context, name, "drawable");
    }

    public static int getAnimId(Context context, String name) {
        return getIdByName(context, name, "anim");
    }

    public static int getArrayId(Context context, String name) {
        return getIdByName(context, name, "array");
    }

    /**
     * The string's value, or "" when no string has that name.
     */
    public static String getString(Context context, String name) {
        int id = getStringId(context, name);
        // Checking for 0 first avoids the Resources.NotFoundException that getString(0) would
        // throw.
        return id == 0 ? "" : context.getString(id);
    }
}
