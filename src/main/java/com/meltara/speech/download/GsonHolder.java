/*
 * Holds one shared Gson instance, built once when the class loads, whose String deserializer does
 * not fail on non-string JSON.
 */
package com.meltara.speech.download;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class GsonHolder {

    public static Gson gson;

    static {
        gson = new GsonBuilder().registerTypeAdapter(String.class, new JsonDeserializer() {
            @Override
            public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
                String str;
                try {
                    str = json.getAsString();
                } catch (Exception e) {
                    e.printStackTrace();
                    // Objects cannot be read as a string, so the element's JSON text is used
                    // instead; for example {"a":1} becomes the string {"a":1}.
                    str = json.toString();
                }
                return str;
            }

        }).create();
    }

}
