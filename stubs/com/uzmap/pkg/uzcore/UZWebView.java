// Stand-in for the APICloud app engine: the app's current window.
package com.uzmap.pkg.uzcore;

import android.widget.RelativeLayout;

import org.json.JSONObject;

public class UZWebView extends RelativeLayout {
    // the app's config, features by name: {"tencentAds": {"BannerPosID": "..."}}
    private final JSONObject config;

    public UZWebView(UZAppActivity activity, JSONObject config) {
        super(activity);
        this.config = config;
    }

    // "" when the feature or key is absent
    public String getFeatureValue(String feature, String key) {
        JSONObject f = config.optJSONObject(feature);
        return f == null ? "" : f.optString(key);
    }
}
