// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Calls a cloud function: POST functions/<name>; the result is decoded, so objects
// come back as their registered subclasses, arrays as ArrayLists and maps as HashMaps.
package com.parse;

import org.json.JSONObject;

import java.util.Map;

public class ParseCloud {

    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        Parse.inBackground(() -> {
            JSONObject body = (JSONObject) ParseEncoder.POINTERS.encode(params);
            JSONObject response = Parse.request("POST", "functions/" + name, body, ParseUser.currentSessionToken());
            @SuppressWarnings("unchecked") T result = (T) ParseDecoder.get().decode(response.opt("result"));
            return result;
        }, callback);
    }
}
