// Stand-in for the Parse Android SDK (no registry serves it): talks to a Parse Server over its REST
// API. The app's config parameters: GET config.
package com.parse;

import com.parse.boltsinternal.Task;

import java.util.Map;

public class ParseConfig {

    final Map<String, Object> params;

    private ParseConfig(Map<String, Object> params) {
        this.params = params;
    }

    @SuppressWarnings("unchecked")
    public static Task<ParseConfig> getInBackground() {
        return Task.call(() -> new ParseConfig((Map<String, Object>) ParseDecoder.get().decode(
                Parse.request("GET", "config", null, ParseUser.currentSessionToken()).optJSONObject("params"))), Parse.EXECUTOR);
    }
}
