/*
 * A marker interface with a type parameter and no methods; ComponentModule.getProHandler returns
 * it raw.
 */
package com.dorrobex.engine.handler;

public interface ProHandler<T> {
}
