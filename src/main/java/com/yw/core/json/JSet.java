/*
 * An ArrayList converted to and from a JSON array exactly as JList is; JsonHelper tells the two
 * apart only by exact class.
 */
package com.yw.core.json;

import java.util.ArrayList;

import org.json.JSONArray;

public final class JSet<T> extends ArrayList<T> {
    protected void fromJsonArray(JSONArray data, Class cls) {
        JsonHelper.readCollection(data, this, cls);
    }

    protected JSONArray toJsonArray(Class cls) {
        JSONArray arr = new JSONArray();
        JsonHelper.writeCollection(arr, this, cls);
        return arr;
    }
}
