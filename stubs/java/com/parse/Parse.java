// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. This file holds the set-up, the HTTP client, the background executor and the small on-disk
// store of the current user and installation.
package com.parse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A REST call here is sent again at once after a connection failure, up to maxRetries times, and
 * not at all when maxRetries is left at zero. The Parse SDK retries by default and waits longer
 * before each new try.
 */
public class Parse {

    public static final class Configuration {
        final Context context;
        final String applicationId;
        final String server;
        final boolean localDataStoreEnabled;
        final int maxRetries;

        private Configuration(Builder builder) {
            context = builder.context;
            applicationId = builder.applicationId;
            server = builder.server.endsWith("/") ? builder.server : builder.server + "/";
            localDataStoreEnabled = builder.localDataStoreEnabled;
            maxRetries = builder.maxRetries;
        }

        public static final class Builder {
            private final Context context;
            private String applicationId;
            private String server;
            private boolean localDataStoreEnabled;
            private int maxRetries;

            public Builder(Context context) {
                this.context = context;
            }

            public Builder applicationId(String applicationId) {
                this.applicationId = applicationId;
                return this;
            }

            public Builder server(String server) {
                this.server = server;
                return this;
            }

            /** Recorded only: nothing in the app pins objects or queries a local store. */
            public Builder enableLocalDataStore() {
                this.localDataStoreEnabled = true;
                return this;
            }

            /** How many times a request is sent again after a connection failure. */
            public Builder maxRetries(int maxRetries) {
                this.maxRetries = maxRetries;
                return this;
            }

            public Configuration build() {
                return new Configuration(this);
            }
        }
    }

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /** Runs the "InBackground" work; also schedules saveEventually's and deleteEventually's retries. */
    static final ScheduledExecutorService EXECUTOR = Executors.newScheduledThreadPool(8, runnable -> {
        Thread thread = new Thread(runnable, "parse-background");
        thread.setDaemon(true);
        return thread;
    });

    private static volatile Configuration configuration;
    private static OkHttpClient client;

    public static void initialize(Configuration configuration) {
        Parse.configuration = configuration;
        if (client == null) {
            client = new OkHttpClient();
        }
        // A new configuration may come with a new files dir: reload the saved user and installation.
        ParseUser.forgetCurrentUser();
        ParseInstallation.forgetCurrentInstallation();
    }

    public static Context getApplicationContext() {
        // Before initialize has run, this fails with a NullPointerException. The Parse SDK throws
        // an IllegalStateException there that asks for initialize to be called first.
        return configuration.context.getApplicationContext();
    }

    // ---- background work, answered on the main looper ----

    static <T> void inBackground(Callable<T> work, FunctionCallback<T> callback) {
        EXECUTOR.execute(() -> {
            T result = null;
            ParseException error = null;
            try {
                result = work.call();
            } catch (ParseException e) {
                error = e;
            } catch (Exception e) {
                error = new ParseException(ParseException.OTHER_CAUSE, e.toString(), e);
            }
            T finalResult = result;
            ParseException finalError = error;
            if (callback != null) {
                new Handler(Looper.getMainLooper()).post(() -> callback.done(finalResult, finalError));
            }
        });
    }

    // ---- REST ----

    static JSONObject request(String method, String path, JSONObject body, String sessionToken) throws ParseException {
        RequestBody content = body == null && (method.equals("GET") || method.equals("DELETE"))
                ? null
                : RequestBody.create((body != null ? body : new JSONObject()).toString(), JSON);
        return send(method, path, content, sessionToken);
    }

    static JSONObject send(String method, String path, RequestBody content, String sessionToken) throws ParseException {
        Configuration config = configuration;
        Request.Builder builder = new Request.Builder()
                .url(config.server + path)
                .method(method, content)
                .header("X-Parse-Application-Id", config.applicationId)
                .header("X-Parse-Installation-Id", ParseInstallation.getCurrentInstallation().getInstallationId());
        if (sessionToken != null) {
            builder.header("X-Parse-Session-Token", sessionToken);
        }
        Request request = builder.build();
        for (int attempt = 0; ; attempt++) {
            try (Response response = client.newCall(request).execute()) {
                String text = response.body().string();
                JSONObject json = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                if (!response.isSuccessful()) {
                    throw new ParseException(json.optInt("code", ParseException.OTHER_CAUSE),
                            json.optString("error", "HTTP " + response.code()));
                }
                return json;
            } catch (IOException e) {
                if (attempt >= config.maxRetries) {
                    throw new ParseException(ParseException.CONNECTION_FAILED, String.valueOf(e.getMessage()), e);
                }
            } catch (JSONException e) {
                throw new ParseException(ParseException.OTHER_CAUSE, "The server's answer is not JSON: " + e.getMessage(), e);
            }
        }
    }

    static byte[] download(String url) throws ParseException {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new ParseException(ParseException.OTHER_CAUSE, "Download of " + url + " failed: HTTP " + response.code());
            }
            return response.body().bytes();
        } catch (IOException e) {
            throw new ParseException(ParseException.CONNECTION_FAILED, String.valueOf(e.getMessage()), e);
        }
    }

    // ---- files under <files dir>/com.parse ----

    private static File storeDir() {
        return new File(configuration.context.getFilesDir(), "com.parse");
    }

    static String readFile(String name) {
        File file = new File(storeDir(), name);
        try {
            return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            PLog.e("Parse", "Cannot read " + file, e);
            return null;
        }
    }

    static void writeFile(String name, String content) {
        File dir = storeDir();
        dir.mkdirs();
        try {
            Files.write(new File(dir, name).toPath(), content.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            PLog.e("Parse", "Cannot write " + name, e);
        }
    }

    static void deleteFile(String name) {
        new File(storeDir(), name).delete();
    }
}
