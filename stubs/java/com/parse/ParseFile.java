// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. A file: a local one until saved (POST files/<name>), then the name and url the server gave.
package com.parse;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.Source;
import okio.Okio;

public class ParseFile {

    private final File file;
    private final String contentType;
    private String name;
    private String url;

    public ParseFile(File file) {
        this(file, null);
    }

    public ParseFile(File file, String contentType) {
        this.file = file;
        this.contentType = contentType;
    }

    ParseFile(String name, String url) {
        this.file = null;
        this.contentType = null;
        this.name = name;
        this.url = url;
    }

    public synchronized String getName() {
        return name != null ? name : file.getName();
    }

    public synchronized String getUrl() {
        return url;
    }

    /** True until the file is on the server. */
    public synchronized boolean isDirty() {
        return url == null;
    }

    /**
     * A null saveCallback is not accepted here. The Parse SDK, given a null callback, just runs
     * the save.
     */
    public void saveInBackground(SaveCallback saveCallback, ProgressCallback progressCallback) {
        Parse.inBackground(() -> {
            saveNow(progressCallback);
            return null;
        }, (result, e) -> saveCallback.done(e));
    }

    public void getDataInBackground(GetDataCallback callback) {
        Parse.inBackground(() -> isDirty() ? Files.readAllBytes(file.toPath()) : Parse.download(getUrl()), callback::done);
    }

    /** Uploads the file, telling progress (on the main looper) each time the percentage sent changes. */
    void saveNow(ProgressCallback progress) throws ParseException {
        MediaType type = contentType != null ? MediaType.parse(contentType) : null;
        RequestBody body = new RequestBody() {
            @Override
            public MediaType contentType() {
                return type;
            }

            @Override
            public long contentLength() {
                return file.length();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = Math.max(contentLength(), 1);
                long sent = 0;
                int lastPercent = -1;
                try (Source source = Okio.source(file)) {
                    Buffer buffer = new Buffer();
                    for (long read; (read = source.read(buffer, 8192)) != -1; ) {
                        sink.write(buffer, read);
                        sent += read;
                        int percent = (int) (sent * 100 / total);
                        if (progress != null && percent != lastPercent) {
                            lastPercent = percent;
                            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> progress.done(percent));
                        }
                    }
                }
            }
        };
        org.json.JSONObject response = Parse.send("POST", "files/" + getName(), body, ParseUser.currentSessionToken());
        synchronized (this) {
            name = response.optString("name", getName());
            url = response.optString("url", null);
        }
    }
}
