package app.config;

/**
 * The store the background event scheduler keeps its pending events in.
 */
public interface SettingsStore {
}
