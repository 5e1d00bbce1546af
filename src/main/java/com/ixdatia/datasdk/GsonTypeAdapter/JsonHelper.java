/*
 * Turns objects into JSON and parses JSON through one static Gson that all callers share, reached
 * through the singleton or through getGson.
 */
package com.ixdatia.datasdk.GsonTypeAdapter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * One shared Gson for turning objects into JSON and back.
 */
public class JsonHelper {
    private static final Gson GSON = new Gson();
    private static final JsonHelper INSTANCE = new JsonHelper();

    public static JsonHelper getInstance() {
        return INSTANCE;
    }

    public static Gson getGson() {
        return GSON;
    }

    public String toJson(Object src) {
        return GSON.toJson(src);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return GSON.fromJson(json, classOfT);
    }

    public <T> List<T> fromJsonArray(String json, Class<T> classOfT) {
        // Builds the runtime type List<classOfT>, so that Gson creates classOfT elements instead
        // of generic maps.
        return GSON.fromJson(json, TypeToken.getParameterized(List.class, classOfT).getType());
    }
}
