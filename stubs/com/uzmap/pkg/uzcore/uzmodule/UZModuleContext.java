// Stand-in for the APICloud app engine: the arguments of one JS call and its callback.
package com.uzmap.pkg.uzcore.uzmodule;

import com.uzmap.pkg.uzcore.UZWebView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONObject;

public class UZModuleContext {

    // the script function that gets this call's results; err is null for success
    public interface Callback {
        void onResult(JSONObject ret, JSONObject err, boolean delete);
    }

    private final JSONObject args;
    private final UZWebView webView;
    private Callback callback;

    public UZModuleContext(JSONObject args, UZWebView webView, Callback callback) {
        this.args = args;
        this.webView = webView;
        this.callback = callback;
    }

    public int optInt(String key) {
        return args.optInt(key);
    }

    public int optInt(String key, int def) {
        return args.optInt(key, def);
    }

    public String optString(String key) {
        return args.optString(key);
    }

    public String optString(String key, String def) {
        return args.optString(key, def);
    }

    public boolean optBoolean(String key, boolean def) {
        return args.optBoolean(key, def);
    }

    public JSONArray optJSONArray(String key) {
        return args.optJSONArray(key);
    }

    public void success(JSONObject ret, boolean delete) {
        error(ret, null, delete);
    }

    public void error(JSONObject ret, JSONObject err, boolean delete) {
        Callback c = callback;
        if (c != null) {
            if (delete) {
                callback = null; // released: later results are dropped
            }
            c.onResult(ret, err, delete);
        }
    }

    // widget://rest is the file widget/rest in the app's files; other paths stay as they are
    public String makeRealPath(String path) {
        if (path != null && path.startsWith("widget://")) {
            return new File(webView.getContext().getFilesDir(), "widget/" + path.substring(9)).getPath();
        }
        return path;
    }
}
