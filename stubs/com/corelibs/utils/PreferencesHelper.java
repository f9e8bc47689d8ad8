// Replacement of the corelibs library (not served by any registry), written for this app from its calls.
package com.corelibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * Replacement of corelibs' PreferencesHelper for this project: strings, objects (keyed by their
 * class name) and lists (keyed by name) in SharedPreferences, objects and lists as JSON.
 * init(Context) must run first.
 */
public class PreferencesHelper {
    private static final Gson GSON = new Gson();
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("corelibs_preferences", Context.MODE_PRIVATE);
    }

    public static void saveData(Object obj) {
        saveData(obj.getClass().getName(), GSON.toJson(obj));
    }

    public static <T> T getData(Class<T> cls) {
        String json = getData(cls.getName());
        return json == null ? null : GSON.fromJson(json, cls);
    }

    public static void remove(Class<?> cls) {
        prefs.edit().remove(cls.getName()).apply();
    }

    public static void saveData(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static String getData(String key) {
        return prefs.getString(key, null);
    }

    public static void saveData(String key, List<?> list) {
        saveData(key, GSON.toJson(list));
    }

    @SuppressWarnings("rawtypes")
    public static <T> List<T> getData(String key, Class<List> listCls, Class<T> cls) {
        String json = getData(key);
        return json == null ? null : GSON.<List<T>>fromJson(json, TypeToken.getParameterized(listCls, cls).getType());
    }

    public static void removeList(String key) {
        prefs.edit().remove(key).apply();
    }
}
