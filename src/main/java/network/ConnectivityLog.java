package network;

/** The builder shared by main-thread connectivity log lines. */
public final class ConnectivityLog {
    public static final StringBuilder sharedBuilder = new StringBuilder();

    private ConnectivityLog() {
    }
}
