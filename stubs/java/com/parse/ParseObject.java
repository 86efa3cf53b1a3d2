// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. An object of a server class: the values last read from or saved to the server, the local
// changes not yet saved, and the REST calls that save, fetch and delete it.
package com.parse;

import com.parse.boltsinternal.Task;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class ParseObject {

    private static final Map<String, Class<? extends ParseObject>> SUBCLASSES = new ConcurrentHashMap<>();
    /** The pending change of a removed key. */
    private static final Object DELETE = new Object();

    private final String className;
    private String objectId;
    private Date createdAt;
    private Date updatedAt;
    private final Map<String, Object> serverData = new HashMap<>();
    private final Map<String, Object> operations = new HashMap<>();
    /** serverData with the pending operations applied: what the getters read. */
    private final Map<String, Object> estimatedData = new HashMap<>();
    private final Object saveLock = new Object();

    public ParseObject() {
        this.className = classNameOf(getClass());
    }

    public ParseObject(String className) {
        this.className = className;
    }

    static String classNameOf(Class<?> type) {
        ParseClassName name = type.getAnnotation(ParseClassName.class);
        // A subclass without the annotation falls back to its simple class name here. The Parse
        // SDK instead rejects a subclass that has no ParseClassName annotation.
        return name != null ? name.value() : type.getSimpleName();
    }

    /** Objects of the subclass's class arriving from the server are built as the subclass. */
    public static void registerSubclass(Class<? extends ParseObject> subclass) {
        SUBCLASSES.put(classNameOf(subclass), subclass);
    }

    static ParseObject newInstance(String className) {
        Class<? extends ParseObject> type = SUBCLASSES.get(className);
        if (type == null) {
            if ("_User".equals(className)) return new ParseUser();
            if ("_Installation".equals(className)) return new ParseInstallation();
            return new ParseObject(className);
        }
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create a " + type.getName(), e);
        }
    }

    public static ParseObject createWithoutData(String className, String objectId) {
        ParseObject object = newInstance(className);
        object.objectId = objectId;
        return object;
    }

    /** An object built from its REST representation (a query result, an "Object" or a saved copy). */
    static ParseObject fromJson(String className, JSONObject json) {
        ParseObject object = newInstance(className);
        synchronized (object) {
            object.merge(json, true);
        }
        return object;
    }

    static String restPath(String className) {
        switch (className) {
            case "_User": return "users";
            case "_Installation": return "installations";
            default: return "classes/" + className;
        }
    }

    // ---- values ----

    public String getClassName() {
        return className;
    }

    public synchronized String getObjectId() {
        return objectId;
    }

    public synchronized Date getCreatedAt() {
        return createdAt;
    }

    public synchronized Date getUpdatedAt() {
        return updatedAt;
    }

    /** True while the object is not on the server or has changes not saved yet. */
    public synchronized boolean isDirty() {
        return objectId == null || !operations.isEmpty();
    }

    public synchronized Object get(String key) {
        return estimatedData.get(key);
    }

    public synchronized boolean containsKey(String key) {
        return estimatedData.containsKey(key);
    }

    public boolean has(String key) {
        return containsKey(key);
    }

    public synchronized Set<String> keySet() {
        return Collections.unmodifiableSet(new HashSet<>(estimatedData.keySet()));
    }

    public synchronized void put(String key, Object value) {
        // Unlike the Parse SDK, which rejects a null value and values of types it cannot store,
        // put accepts anything here. An unencodable value only fails later, when saveNow encodes
        // it through ParseEncoder.POINTERS.
        estimatedData.put(key, value);
        operations.put(key, value);
    }

    public synchronized void remove(String key) {
        estimatedData.remove(key);
        operations.put(key, DELETE);
    }

    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public int getInt(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public double getDouble(String key) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : 0;
    }

    public Number getNumber(String key) {
        Object value = get(key);
        return value instanceof Number ? (Number) value : null;
    }

    public boolean getBoolean(String key) {
        Object value = get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public Date getDate(String key) {
        Object value = get(key);
        return value instanceof Date ? (Date) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        Object value = get(key);
        if (value instanceof JSONArray) value = ParseDecoder.get().decode(value);
        return value instanceof List ? (List<T>) value : null;
    }

    public JSONArray getJSONArray(String key) {
        Object value = get(key);
        if (value instanceof List) value = ParseEncoder.POINTERS.encode(value);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    public JSONObject getJSONObject(String key) {
        Object value = get(key);
        if (value instanceof Map) value = ParseEncoder.POINTERS.encode(value);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public ParseObject getParseObject(String key) {
        Object value = get(key);
        return value instanceof ParseObject ? (ParseObject) value : null;
    }

    public ParseUser getParseUser(String key) {
        Object value = get(key);
        return value instanceof ParseUser ? (ParseUser) value : null;
    }

    public ParseFile getParseFile(String key) {
        Object value = get(key);
        return value instanceof ParseFile ? (ParseFile) value : null;
    }

    // ---- server round trips ----

    public Task<Void> saveInBackground() {
        return Task.call(() -> {
            saveNow();
            return null;
        }, Parse.EXECUTOR);
    }

    /**
     * A null callback is not accepted here, nor by fetchInBackground or deleteInBackground below.
     * The Parse SDK, given a null callback, just runs the operation.
     */
    public void saveInBackground(SaveCallback callback) {
        Parse.inBackground(() -> {
            saveNow();
            return null;
        }, (result, e) -> callback.done(e));
    }

    public <T extends ParseObject> void fetchInBackground(GetCallback<T> callback) {
        Parse.inBackground(() -> {
            fetchNow();
            @SuppressWarnings("unchecked") T self = (T) this;
            return self;
        }, callback::done);
    }

    public void deleteInBackground(DeleteCallback callback) {
        Parse.inBackground(() -> {
            deleteNow();
            return null;
        }, (result, e) -> callback.done(e));
    }

    /** Saves in the background; while the server can't be reached it tries again every minute. */
    public void saveEventually() {
        // Unlike the Parse SDK, which keeps eventual commands on disk so they survive a restart,
        // the retry here exists only as a task scheduled on Parse.EXECUTOR. A pending save or
        // delete is therefore lost if the process ends.
        eventually("saveEventually", this::saveNow);
    }

    /** Deletes in the background; while the server can't be reached it tries again every minute. */
    public void deleteEventually() {
        eventually("deleteEventually", this::deleteNow);
    }

    private interface Operation {
        void run() throws ParseException;
    }

    private void eventually(String name, Operation operation) {
        Parse.EXECUTOR.execute(() -> {
            try {
                operation.run();
            } catch (ParseException e) {
                if (e.getCode() == ParseException.CONNECTION_FAILED) {
                    Parse.EXECUTOR.schedule(() -> eventually(name, operation), 1, TimeUnit.MINUTES);
                } else {
                    PLog.e("ParseObject", name + " of " + className + " failed", e);
                }
            }
        });
    }

    /** Creates (POST) or updates (PUT) the object with its pending changes; unsaved objects and files it holds are saved first. */
    void saveNow() throws ParseException {
        synchronized (saveLock) {
            willSave();
            Map<String, Object> sent;
            String id;
            synchronized (this) {
                sent = new HashMap<>(operations);
                id = objectId;
            }
            for (Object value : sent.values()) {
                saveChildren(value);
            }
            if (id != null && sent.isEmpty()) {
                return;
            }
            JSONObject body = new JSONObject();
            try {
                for (Map.Entry<String, Object> operation : sent.entrySet()) {
                    body.put(operation.getKey(), operation.getValue() == DELETE
                            ? new JSONObject().put("__op", "Delete")
                            : ParseEncoder.POINTERS.encode(operation.getValue()));
                }
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
            JSONObject response = id == null
                    ? Parse.request("POST", restPath(className), body, requestSessionToken())
                    : Parse.request("PUT", restPath(className) + "/" + id, body, requestSessionToken());
            synchronized (this) {
                for (Map.Entry<String, Object> operation : sent.entrySet()) {
                    if (operation.getValue() == DELETE) {
                        serverData.remove(operation.getKey());
                    } else {
                        serverData.put(operation.getKey(), operation.getValue());
                    }
                    operations.remove(operation.getKey(), operation.getValue());
                }
                merge(response, false);
            }
            afterServerResponse(id == null);
        }
    }

    private static void saveChildren(Object value) throws ParseException {
        if (value instanceof ParseObject) {
            ParseObject child = (ParseObject) value;
            if (child.getObjectId() == null) child.saveNow();
        } else if (value instanceof ParseFile) {
            ParseFile file = (ParseFile) value;
            if (file.isDirty()) file.saveNow(null);
        } else if (value instanceof Collection) {
            for (Object item : (Collection<?>) value) saveChildren(item);
        } else if (value instanceof Map) {
            for (Object item : ((Map<?, ?>) value).values()) saveChildren(item);
        }
    }

    void fetchNow() throws ParseException {
        String id = getObjectId();
        if (id == null) {
            throw new ParseException(ParseException.OBJECT_NOT_FOUND, "A " + className + " without objectId cannot be fetched");
        }
        JSONObject response = Parse.request("GET", restPath(className) + "/" + id, null, requestSessionToken());
        synchronized (this) {
            merge(response, true);
        }
        afterServerResponse(false);
    }

    void deleteNow() throws ParseException {
        String id = getObjectId();
        if (id != null) {
            Parse.request("DELETE", restPath(className) + "/" + id, null, requestSessionToken());
        }
    }

    // ---- hooks for ParseUser and ParseInstallation ----

    String requestSessionToken() {
        return ParseUser.currentSessionToken();
    }

    void willSave() {
    }

    void afterServerResponse(boolean created) {
    }

    /** Takes a server field that is not data (e.g. a user's sessionToken); false for data fields. */
    boolean mergeSpecial(String key, Object value) {
        return false;
    }

    /** Drops a key locally without sending its removal (e.g. a password once it is saved). */
    synchronized void forget(String key) {
        serverData.remove(key);
        operations.remove(key);
        estimatedData.remove(key);
    }

    // ---- REST representation (caller holds the object's lock for merge) ----

    void merge(JSONObject json, boolean complete) {
        if (complete) serverData.clear();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            Object value = json.opt(key);
            switch (key) {
                case "__type":
                case "className":
                // An ACL sent by the server is dropped here. The Parse SDK instead keeps it as the
                // object's ParseACL.
                case "ACL":
                    break;
                case "objectId":
                    objectId = (String) value;
                    break;
                case "createdAt":
                    createdAt = ParseDecoder.date(value);
                    break;
                case "updatedAt":
                    updatedAt = ParseDecoder.date(value);
                    break;
                default:
                    if (!mergeSpecial(key, value)) {
                        serverData.put(key, ParseDecoder.get().decode(value));
                    }
            }
        }
        estimatedData.clear();
        estimatedData.putAll(serverData);
        for (Map.Entry<String, Object> operation : operations.entrySet()) {
            if (operation.getValue() == DELETE) {
                estimatedData.remove(operation.getKey());
            } else {
                estimatedData.put(operation.getKey(), operation.getValue());
            }
        }
    }

    /** The server-side state as REST JSON, for the saved copies of the current user and installation. */
    synchronized JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (Map.Entry<String, Object> entry : serverData.entrySet()) {
                json.put(entry.getKey(), ParseEncoder.POINTERS.encode(entry.getValue()));
            }
            json.put("objectId", objectId);
            if (createdAt != null) json.put("createdAt", ParseDecoder.iso(createdAt));
            if (updatedAt != null) json.put("updatedAt", ParseDecoder.iso(updatedAt));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return json;
    }
}
