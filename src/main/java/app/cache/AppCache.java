package app.cache;

import java.util.HashMap;

/**
 * The differences between the device's app list and the stored one, by package name: apps to
 * remove from the store and apps to save into it.
 */
public final class AppCache {
    public final HashMap<String, Object> appsToDelete = new HashMap<>();
    public final HashMap<String, Object> appsToSave = new HashMap<>();
}
