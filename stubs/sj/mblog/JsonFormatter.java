// Stand-in for sj.mblog.JsonFormatter (not served by any registry): parses and indents JSON with org.json.
package sj.mblog;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JsonFormatter {
    private JsonFormatter() {
    }

    /** Parses the first JSON object or array found in the text; null when there is none. */
    public static Object parse(String text) {
        if (text == null) return null;
        int o = text.indexOf('{');
        int a = text.indexOf('[');
        try {
            if (o >= 0 && (a < 0 || o < a)) return new JSONObject(text.substring(o));
            if (a >= 0) return new JSONArray(text.substring(a));
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String format(Object json) {
        try {
            if (json instanceof JSONObject) return ((JSONObject) json).toString(2);
            if (json instanceof JSONArray) return ((JSONArray) json).toString(2);
        } catch (Exception ignored) {
        }
        return json == null ? "" : String.valueOf(json);
    }
}
