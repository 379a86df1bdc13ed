// Stand-in for the APICloud app engine: the host activity of an app.
package com.uzmap.pkg.uzcore;

import android.app.Activity;
import android.os.Bundle;

public class UZAppActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UZResourcesIDFinder.init(this);
    }
}
