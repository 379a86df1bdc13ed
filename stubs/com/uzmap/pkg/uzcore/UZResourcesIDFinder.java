// Stand-in for the APICloud app engine: finds the app's resources by name.
package com.uzmap.pkg.uzcore;

import android.content.Context;

public class UZResourcesIDFinder {
    private static final String[] TYPES = {"id", "anim", "layout", "drawable", "string"};
    private static Context app;

    static void init(Context context) {
        app = context.getApplicationContext();
    }

    // the app's resource id for that name, 0 if none
    public static int getResIdID(String name) {
        if (app != null) {
            for (String type : TYPES) {
                int id = app.getResources().getIdentifier(name, type, app.getPackageName());
                if (id != 0) {
                    return id;
                }
            }
        }
        return 0;
    }
}
