package com.netease.framework.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.netease.framework.log.Logger;

import java.lang.reflect.Type;

/**
 * Maps JSON to the app's models and back (field names are the JSON keys).
 */
public class JsonMapper {
    private final Gson gson = new Gson();

    public <T> T fromJson(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    public <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }

    public <T> T fromJsonType(String json, Type type) {
        return gson.fromJson(json, type);
    }

    /**
     * Maps the results of a server answer (a JSON tree or text) to the given type. A model that
     * fails its own check comes back as null, so callers only ever see usable data.
     */
    public Object fromJsonByType(Object json, Type type) {
        if (type == Void.class) {
            return null;
        }
        Object result = json instanceof JsonElement ? gson.fromJson((JsonElement) json, type)
                : json == null ? null : gson.fromJson(json.toString(), type);
        if (result instanceof LegalModel && !((LegalModel) result).check()) {
            Logger.warn("JsonMapper", "illegal data for " + type);
            return null;
        }
        return result;
    }

    public String toJson(Object object) {
        return gson.toJson(object);
    }
}
