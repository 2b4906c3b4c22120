/*
 * Wraps a SharedPreferences so typed reads survive a value stored under another type. Each getter
 * first reads its own type; on ClassCastException it tries the other stored types in a fixed order
 * and converts the result, and any other exception is logged and the default returned. Editing,
 * listeners, contains and getAll pass straight through to the delegate.
 */
package app.backend;

import android.content.SharedPreferences;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class SafePreferences implements SharedPreferences {
    public final SharedPreferences delegate;

    public SafePreferences(final SharedPreferences delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean contains(final String key) {
        return this.delegate.contains(key);
    }

    /**
     * The editor comes straight from the delegate, so writes are not converted or guarded.
     */
    @Override
    public Editor edit() {
        return this.delegate.edit();
    }

    @Override
    public Map<String, ?> getAll() {
        return this.delegate.getAll();
    }

    @Override
    public boolean getBoolean(final String key, final boolean defValue) {
        final SharedPreferences delegate = this.delegate;
        try {
            // Fallback order is string, then long, int and float. A string is trimmed and
            // lower-cased in the root locale, so " YES " gives true and "False" gives false;
            // numbers give true when nonzero.
            try {
                return delegate.getBoolean(key, defValue);
            } catch (ClassCastException unused0) {
                try {
                    final String value = delegate.getString(key, Boolean.toString(defValue));
                    if (value == null) {
                        return defValue;
                    }
                    // A string matching none of the four words, such as "1", falls out of the
                    // chain and returns defValue without trying the numeric types.
                    switch (value.toLowerCase(Locale.ROOT).trim()) {
                        case "yes":
                        case "true":
                            return true;
                        case "no":
                        case "false":
                            return false;
                    }
                } catch (ClassCastException unused) {
                    try {
                        return delegate.getLong(key, 0L) != 0;
                    } catch (ClassCastException ignored) {
                        try {
                            return delegate.getInt(key, 0) != 0;
                        } catch (ClassCastException _ignored) {
                            try {
                                return delegate.getFloat(key, 0.0f) != 0.0f;
                            } catch (ClassCastException lastIgnored) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Could not retrieve boolean from Shared Preferences", e);
        }
        return defValue;
    }

    @Override
    public float getFloat(final String key, final float defValue) {
        final SharedPreferences delegate = this.delegate;
        try {
            try {
                // After float it tries boolean as 1 or 0, a string parsed as a float, then int and
                // long. The fallback defaults are not used, because a cast failure means the key
                // exists. E.g. "2.5" gives 2.5, while "abc" throws NumberFormatException, which
                // the outer catch logs before returning defValue.
                return delegate.getFloat(key, defValue);
            } catch (ClassCastException e) {
                try {
                    return delegate.getBoolean(key, false) ? 1.0f : 0.0f;
                } catch (ClassCastException e2) {
                    try {
                        return Float.parseFloat(delegate.getString(key, "0"));
                    } catch (ClassCastException e3) {
                        try {
                            return delegate.getInt(key, 0);
                        } catch (ClassCastException e4) {
                            try {
                                return delegate.getLong(key, 0L);
                            } catch (ClassCastException e5) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Could not retrieve float from Shared Preferences", e);
        }
        return defValue;
    }

    @Override
    public int getInt(final String key, final int defValue) {
        final SharedPreferences delegate = this.delegate;
        try {
            try {
                // Same order as getFloat, but the string must be a whole number, so "2.5" ends in
                // the logged default. A float is truncated toward zero, 3.9 giving 3, and a long
                // keeps only its low 32 bits, 4294967297 giving 1.
                return delegate.getInt(key, defValue);
            } catch (ClassCastException e) {
                try {
                    return delegate.getBoolean(key, false) ? 1 : 0;
                } catch (ClassCastException e2) {
                    try {
                        return Integer.parseInt(delegate.getString(key, "0"));
                    } catch (ClassCastException e3) {
                        try {
                            return (int) delegate.getFloat(key, 0.0f);
                        } catch (ClassCastException e4) {
                            try {
                                return (int) delegate.getLong(key, 0L);
                            } catch (ClassCastException e5) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Could not retrieve int from Shared Preferences", e);
        }
        return defValue;
    }

    @Override
    public long getLong(final String key, final long defValue) {
        final SharedPreferences delegate = this.delegate;
        try {
            try {
                // Order is boolean, a string parsed with Long.parseLong, a float truncated toward
                // zero, then an int widened; e.g. a stored int 7 gives 7.
                return delegate.getLong(key, defValue);
            } catch (ClassCastException e) {
                try {
                    return delegate.getBoolean(key, false) ? 1 : 0;
                } catch (ClassCastException e2) {
                    try {
                        return Long.parseLong(delegate.getString(key, "0"));
                    } catch (ClassCastException e3) {
                        try {
                            return (long) delegate.getFloat(key, 0.0f);
                        } catch (ClassCastException e4) {
                            try {
                                return delegate.getInt(key, 0);
                            } catch (ClassCastException e5) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Could not retrieve long from Shared Preferences", e);
        }
        return defValue;
    }

    @Override
    public String getString(final String key, final String defValue) {
        final SharedPreferences delegate = this.delegate;
        try {
            try {
                // Other types come back as text, trying boolean, int, long and float in turn, e.g.
                // int 42 gives "42" and float 1.5 gives "1.5". Failures here are logged as errors,
                // unlike the other getters' warnings.
                return delegate.getString(key, defValue);
            } catch (ClassCastException e) {
                try {
                    return Boolean.toString(delegate.getBoolean(key, false));
                } catch (ClassCastException e2) {
                    try {
                        return Integer.toString(delegate.getInt(key, 0));
                    } catch (ClassCastException e3) {
                        try {
                            return Long.toString(delegate.getLong(key, 0L));
                        } catch (ClassCastException e4) {
                            try {
                                return Float.toString(delegate.getFloat(key, 0.0f));
                            } catch (ClassCastException e5) {
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            Logger2.logErrorWithCause("Playtime", "Could not retrieve String from Shared Preferences", e);
        }
        return defValue;
    }

    @Override
    public Set<String> getStringSet(final String key, final Set<String> defValues) {
        try {
            // Only the set type is read; any exception, a cast failure included, is logged and
            // defValues returned.
            return this.delegate.getStringSet(key, defValues);
        } catch (Exception e) {
            Logger2.logWarningWithCause("Playtime", "Could not retrieve String Set from Shared Preferences", e);
            return defValues;
        }
    }

    @Override
    public void registerOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        // The listener is registered on the delegate, so change callbacks receive the delegate,
        // not this wrapper, as their preferences argument.
        this.delegate.registerOnSharedPreferenceChangeListener(listener);
    }

    @Override
    public void unregisterOnSharedPreferenceChangeListener(final OnSharedPreferenceChangeListener listener) {
        this.delegate.unregisterOnSharedPreferenceChangeListener(listener);
    }
}
