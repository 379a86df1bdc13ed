/*
 * A plain FrameLayout refresh indicator whose type is fixed when it is built: 0 marks a header,
 * any other value a footer.
 */
package com.dorrobex.engine.ui.widget.scroll;

import android.content.Context;
import android.widget.FrameLayout;

public class IndicatorView extends FrameLayout implements RefreshIndicator {

    private final int type;

    public IndicatorView(Context context, int type) {
        super(context);
        this.type = type;
    }

    @Override
    public int getIndicatorType() {
        return type;
    }
}
