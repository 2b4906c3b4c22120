/*
 * Holds one shared DefaultValues, built once at class load from five separate
 * ValueFactory.create() results.
 */
package util;

import app.util.values.ValueFactory;

public abstract class Defaults {
    public static final DefaultValues defaults  = new DefaultValues(ValueFactory.create(), ValueFactory.create(), ValueFactory.create(), ValueFactory.create(), ValueFactory.create());
}
