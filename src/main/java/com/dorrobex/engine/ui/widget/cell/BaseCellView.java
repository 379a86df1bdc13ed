package com.dorrobex.engine.ui.widget.cell;

import com.dorrobex.engine.ModuleContext;
import com.dorrobex.widget.ElementLayout;

// A cell template of a list; its duplicates are the rows that hold the items.
public class BaseCellView extends ElementLayout {

    private final ModuleContext moduleContext;
    /**
     * This stays -1 until setItem, and a template never gets a position.
     */
    private int position = -1;
    private Object item;

    public BaseCellView(ModuleContext context) {
        super(context.getAndroidContext());
        moduleContext = context;
    }

    public void setItem(int position, Object item) {
        this.position = position;
        this.item = item;
    }

    public Object getItem() {
        return item;
    }

    public int getPosition() {
        return position;
    }

    // A new cell of the same class and context with a copy of this one's attributes and size.
    public BaseCellView duplicate() {
        BaseCellView cell;
        try {
            cell = getClass().getConstructor(ModuleContext.class).newInstance(moduleContext);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        cell.numericAttributes.putAll(numericAttributes);
        cell.stringAttributes.putAll(stringAttributes);
        // Copying the size keeps the template's height, which is the row height.
        cell.layout(0, 0, getWidth(), getHeight());
        return cell;
    }
}
