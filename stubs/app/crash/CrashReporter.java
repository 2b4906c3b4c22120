// Stand-in for the Playtime SDK's (renamed) crash reporter: its log tag.
package app.crash;

public final class CrashReporter {
    public static final String tag = "PrivonorCrash";

    private CrashReporter() {
    }
}
