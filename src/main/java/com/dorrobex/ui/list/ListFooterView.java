/*
 * A LayoutGroup subclass with only a constructor that takes the page's ModuleContext.
 */
package com.dorrobex.ui.list;

import com.dorrobex.engine.ModuleContext;
import com.dorrobex.ui.layout.LayoutGroup;

public class ListFooterView extends LayoutGroup {

    public ListFooterView(ModuleContext context) {
        super(context);
    }
}
