/*
 * Base class for objects mapped to a JSON object by reflection: each public field carrying a
 * JsonField annotation with a non-empty name is read from, or written under, that name, with the
 * per-type conversion done by JsonHelper.
 */
package com.yw.core.json;

import java.lang.reflect.Field;

import org.json.JSONObject;

public abstract class JsonBean {
    protected void parseJson(JSONObject data) {
        String key;
        Field[] fields = getClass().getFields();
        if (fields != null) {
            for (Field f : fields) {
                JsonField jfield = (JsonField) f.getAnnotation(JsonField.class);
                // Fields without the annotation, or with an empty name, are skipped; the JSON key
                // is the annotation name, not the Java field name.
                if (!(jfield == null || (key = jfield.name()) == null || key.length() == 0)) {
                    JsonHelper.readField(data, key, this, f);
                }
            }
        }
    }

    protected JSONObject toJson() {
        String key;
        JSONObject data = new JSONObject();
        Field[] fields = getClass().getFields();
        if (fields != null) {
            for (Field f : fields) {
                JsonField jfield = (JsonField) f.getAnnotation(JsonField.class);
                if (!(jfield == null || (key = jfield.name()) == null || key.length() == 0)) {
                    JsonHelper.writeField(data, key, this, f);
                }
            }
        }
        return data;
    }
}
