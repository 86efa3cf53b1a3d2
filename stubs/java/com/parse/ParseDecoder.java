// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Turns the server's JSON into app values: Date, Pointer, Object (as the registered
// subclass), File; other objects become HashMaps and arrays ArrayLists.
package com.parse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public class ParseDecoder {

    private static final ParseDecoder INSTANCE = new ParseDecoder();

    public static ParseDecoder get() {
        return INSTANCE;
    }

    public Object decode(Object json) {
        if (json == null || json == JSONObject.NULL) {
            return null;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(decode(array.opt(i)));
            }
            return list;
        }
        if (!(json instanceof JSONObject)) {
            return json;
        }
        JSONObject object = (JSONObject) json;
        String type = object.optString("__type", null);
        if ("Date".equals(type)) {
            return date(object);
        }
        if ("Pointer".equals(type)) {
            return ParseObject.createWithoutData(object.optString("className"), object.optString("objectId"));
        }
        if ("Object".equals(type)) {
            return ParseObject.fromJson(object.optString("className"), object);
        }
        if ("File".equals(type)) {
            return new ParseFile(object.optString("name"), object.optString("url", null));
        }
        Map<String, Object> map = new HashMap<>();
        for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, decode(object.opt(key)));
        }
        return map;
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    /** A date given as an ISO string or as {"__type":"Date","iso":...}. */
    static Date date(Object value) {
        String iso = value instanceof JSONObject ? ((JSONObject) value).optString("iso", null) : (String) value;
        try {
            return iso != null ? isoFormat().parse(iso) : null;
        } catch (java.text.ParseException e) {
            return null;
        }
    }

    static String iso(Date date) {
        return isoFormat().format(date);
    }
}
