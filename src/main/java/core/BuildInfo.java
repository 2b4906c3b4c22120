package core;

/** The build's constants (what a generated BuildConfig holds), handed to the crash reporter. */
public final class BuildInfo {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dorvefen.privevo";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 293;
    public static final String VERSION_NAME = "6.1";
}
