// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. A query of one class, run as GET <class path>?where=...&order=...&limit=...
package com.parse;

import com.parse.boltsinternal.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ParseQuery<T extends ParseObject> {

    /** The operators on one key ($select, ...), told apart from a Map compared for equality. */
    private static final class Conditions extends HashMap<String, Object> {
    }

    private final String className;
    private final Map<String, Object> where = new LinkedHashMap<>();
    private String order;
    private int limit = -1;

    private ParseQuery(String className) {
        this.className = className;
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(Class<T> subclass) {
        return new ParseQuery<>(ParseObject.classNameOf(subclass));
    }

    public static <T extends ParseObject> ParseQuery<T> getQuery(String className) {
        return new ParseQuery<>(className);
    }

    public ParseQuery<T> whereEqualTo(String key, Object value) {
        where.put(key, value);
        return this;
    }

    /** Keeps objects whose key equals the keyInQuery value (dotted paths allowed) of an object the other query finds. */
    public ParseQuery<T> whereMatchesKeyInQuery(String key, String keyInQuery, ParseQuery<?> query) {
        Map<String, Object> innerQuery = new HashMap<>();
        innerQuery.put("className", query.className);
        innerQuery.put("where", query.where);
        Map<String, Object> select = new HashMap<>();
        select.put("query", innerQuery);
        select.put("key", keyInQuery);
        addCondition(key, "$select", select);
        return this;
    }

    /** An equality set before on the same key is kept, as $eq next to the new operator. */
    private void addCondition(String key, String operator, Object value) {
        Object existing = where.get(key);
        Conditions conditions;
        if (existing instanceof Conditions) {
            conditions = (Conditions) existing;
        } else {
            conditions = new Conditions();
            if (where.containsKey(key)) conditions.put("$eq", existing);
        }
        conditions.put(operator, value);
        where.put(key, conditions);
    }

    public ParseQuery<T> orderByAscending(String key) {
        order = key;
        return this;
    }

    public ParseQuery<T> setLimit(int limit) {
        this.limit = limit;
        return this;
    }

    public void findInBackground(FindCallback<T> callback) {
        Parse.inBackground(() -> find(limit), callback::done);
    }

    /** Faults with OBJECT_NOT_FOUND when nothing matches. */
    public Task<T> getFirstInBackground() {
        return Task.call(() -> {
            List<T> objects = find(1);
            if (objects.isEmpty()) {
                throw new ParseException(ParseException.OBJECT_NOT_FOUND, "No " + className + " matches the query");
            }
            return objects.get(0);
        }, Parse.EXECUTOR);
    }

    @SuppressWarnings("unchecked")
    private List<T> find(int limit) throws ParseException, UnsupportedEncodingException {
        StringBuilder path = new StringBuilder(ParseObject.restPath(className))
                .append("?where=").append(URLEncoder.encode(ParseEncoder.POINTERS.encode(where).toString(), "UTF-8"));
        if (order != null) path.append("&order=").append(URLEncoder.encode(order, "UTF-8"));
        if (limit >= 0) path.append("&limit=").append(limit);
        JSONObject response = Parse.request("GET", path.toString(), null, ParseUser.currentSessionToken());
        JSONArray results = response.optJSONArray("results");
        List<T> objects = new ArrayList<>();
        for (int i = 0; i < results.length(); i++) {
            objects.add((T) ParseObject.fromJson(className, results.optJSONObject(i)));
        }
        return objects;
    }
}
