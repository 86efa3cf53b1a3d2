// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. Turns app values into the server's JSON; a subclass decides how related objects are
// written, POINTERS writes them as pointers.
package com.parse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Date;
import java.util.Map;

public abstract class ParseEncoder {

    static final ParseEncoder POINTERS = new ParseEncoder() {
        @Override
        protected JSONObject encodeRelatedObject(ParseObject object) {
            String objectId = object.getObjectId();
            if (objectId == null) {
                throw new IllegalStateException("An unsaved " + object.getClassName() + " cannot be written as a pointer");
            }
            try {
                return new JSONObject().put("__type", "Pointer").put("className", object.getClassName()).put("objectId", objectId);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }
    };

    protected abstract JSONObject encodeRelatedObject(ParseObject object);

    public Object encode(Object value) {
        try {
            if (value == null || value == JSONObject.NULL) {
                return JSONObject.NULL;
            }
            if (value instanceof String || value instanceof Number || value instanceof Boolean
                    || value instanceof JSONObject || value instanceof JSONArray) {
                return value;
            }
            if (value instanceof ParseObject) {
                return encodeRelatedObject((ParseObject) value);
            }
            if (value instanceof ParseFile) {
                ParseFile file = (ParseFile) value;
                return new JSONObject().put("__type", "File").put("name", file.getName()).put("url", file.getUrl());
            }
            if (value instanceof Date) {
                return new JSONObject().put("__type", "Date").put("iso", ParseDecoder.iso((Date) value));
            }
            if (value instanceof Map) {
                JSONObject object = new JSONObject();
                for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                    object.put(String.valueOf(entry.getKey()), encode(entry.getValue()));
                }
                return object;
            }
            if (value instanceof Collection) {
                JSONArray array = new JSONArray();
                for (Object item : (Collection<?>) value) {
                    array.put(encode(item));
                }
                return array;
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        // Unlike the Parse SDK's encoder, which also writes byte arrays, geo points and ACLs, a
        // value of any type not handled above fails here with an IllegalArgumentException.
        throw new IllegalArgumentException("A " + value.getClass().getName() + " cannot be stored in Parse");
    }
}
