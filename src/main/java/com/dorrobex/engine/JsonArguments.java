package com.dorrobex.engine;

import org.json.JSONObject;

// The JSON arguments of a module call, or an item of a list.
public class JsonArguments {

    private final JSONObject json;

    public JsonArguments(JSONObject json) {
        this.json = json;
    }

    public boolean hasValue(String key) {
        return json.has(key) && !json.isNull(key);
    }

    // null when the key is absent
    public String optString(String key) {
        return hasValue(key) ? json.optString(key) : null;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
