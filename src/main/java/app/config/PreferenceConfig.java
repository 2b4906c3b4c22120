package app.config;

/**
 * Which preferences file a component uses; a null fileName means the default preferences.
 */
public class PreferenceConfig {
    public String fileName;
}
