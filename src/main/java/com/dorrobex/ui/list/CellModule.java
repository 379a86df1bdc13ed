/*
 * Provides the "cell" component module. createView builds a CellView from the module's scope, and
 * set applies an optional "cellType" argument to the cell before the base attributes.
 * getProHandler routes through createCellHandler, which yields no handler here.
 */
package com.dorrobex.ui.list;

import android.view.View;

import com.dorrobex.engine.JsonArguments;
import com.dorrobex.engine.ModuleContext;
import com.dorrobex.engine.handler.ProHandler;
import com.dorrobex.engine.ui.ComponentModule;

public class CellModule extends ComponentModule {

    public CellModule(ModuleContext context) {
        super(context);
    }

    @Override
    public View createView(JsonArguments args) {
        return newCellView(args);
    }

    @Override
    public String getType() {
        return "cell";
    }

    @Override
    public void set(View view, JsonArguments arguments) {
        // Callers must pass a CellView; any other view throws ClassCastException.
        setCellAttributes((CellView) view, arguments);
    }

    public void setCellAttributes(CellView cell, JsonArguments args) {
        // The type is applied before the base attributes.
        applyCellType(cell, args);
        super.set(cell, args);
    }

    public CellView newCellView(JsonArguments args) {
        return new CellView(getScope());
    }

    public ProHandler<CellView> createCellHandler(CellView cell) {
        return null;
    }

    private void applyCellType(CellView cell, JsonArguments arguments) {
        String cellType = arguments.optString("cellType");
        // A missing "cellType" leaves the cell's previous type and id unchanged.
        if (cellType != null) {
            cell.setCellType(cellType);
        }
    }

    @Override
    public ProHandler getProHandler(Object object) {
        return createCellHandler(((CellView)object));
    }
}
