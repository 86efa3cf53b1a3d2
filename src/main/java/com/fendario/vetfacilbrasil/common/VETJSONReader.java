package com.fendario.vetfacilbrasil.common;

import com.fendario.vetfacilbrasil.MyApplication;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Typed reads from JSON objects. A missing key, a JSON null or a value of another type gives the
 * default: "" for strings, 0 for numbers and false for booleans unless a default is passed.
 */
public class VETJSONReader {

    private static Object value(JSONObject json, String key) {
        if (json == null || key == null || json.isNull(key)) return null;
        return json.opt(key);
    }

    /**
     * Numbers and booleans are read as their text, e.g. 12 gives "12".
     */
    public static String getString(JSONObject json, String key, String defaultValue) {
        Object value = value(json, key);
        if (value instanceof String) return (String) value;
        if (value instanceof Number || value instanceof Boolean) return value.toString();
        return defaultValue;
    }

    public static String getString(JSONObject json, String key) {
        return getString(json, key, "");
    }

    /**
     * Decimal numbers are truncated, e.g. 2.9 gives 2.
     */
    public static Integer getInteger(JSONObject json, String key, Integer defaultValue) {
        Object value = value(json, key);
        return (value instanceof Number) ? Integer.valueOf(((Number) value).intValue()) : defaultValue;
    }

    public static int getInteger(JSONObject json, String key) {
        return getInteger(json, key, 0);
    }

    public static Double getDouble(JSONObject json, String key, Double defaultValue) {
        Object value = value(json, key);
        return (value instanceof Number) ? Double.valueOf(((Number) value).doubleValue()) : defaultValue;
    }

    public static double getDouble(JSONObject json, String key) {
        return getDouble(json, key, 0.0);
    }

    public static Boolean getBoolean(JSONObject json, String key, Boolean defaultValue) {
        Object value = value(json, key);
        return (value instanceof Boolean) ? (Boolean) value : defaultValue;
    }

    public static boolean getBoolean(JSONObject json, String key) {
        return getBoolean(json, key, false);
    }

    /**
     * Reads a Parse date (GMT, milliseconds, e.g. 2024-01-01T00:00:00.000Z), either
     * {"__type":"Date","iso":"..."} or the text itself. Anything that does not parse gives the
     * default.
     */
    public static Date getDate(JSONObject json, String key, Date defaultValue) {
        Object value = value(json, key);
        String iso = null;
        if (value instanceof JSONObject) {
            iso = getString((JSONObject) value, "iso", null);
        } else if (value instanceof String) {
            iso = (String) value;
        }
        if (iso == null) return defaultValue;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        try {
            return format.parse(iso);
        } catch (ParseException e) {
            return defaultValue;
        }
    }

    public static JSONObject getJSONObject(JSONObject json, String key) {
        Object value = value(json, key);
        return (value instanceof JSONObject) ? (JSONObject) value : null;
    }

    /**
     * The objects of the array under key; other elements are skipped. Missing key gives an empty
     * list.
     */
    public static ArrayList<JSONObject> getListFromJSONArray(JSONObject json, String key) {
        ArrayList<JSONObject> list = new ArrayList<>();
        for (Object item : getListOfObjectFromJSONArray(json, key)) {
            if (item instanceof JSONObject) list.add((JSONObject) item);
        }
        return list;
    }

    public static ArrayList<Object> getListOfObjectFromJSONArray(JSONObject json, String key) {
        ArrayList<Object> list = new ArrayList<>();
        Object value = value(json, key);
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                list.add(array.opt(i));
            }
        }
        return list;
    }

    private static String readAssetFile(String fileName) throws IOException {
        try (InputStream input = MyApplication.Companion.getInstance().getAssets().open(fileName)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) > 0) {
                output.write(buffer, 0, read);
            }
            return new String(output.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Throws when the asset is missing or is not a JSON object.
     */
    public static JSONObject getJSONObjectFromAssetFile(String fileName) throws IOException, JSONException {
        return new JSONObject(readAssetFile(fileName));
    }

    /**
     * The elements of the JSON array in the asset file, as text (JSON null stays null). A missing
     * or unreadable file gives an empty list.
     */
    public static ArrayList<String> getJSONArrayOfStringsFromFileName(String fileName) {
        ArrayList<String> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(readAssetFile(fileName));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.isNull(i) ? null : array.opt(i).toString());
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return list;
    }
}
