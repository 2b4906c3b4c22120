package app.logging;

/** Log tag of the certificate key store set-up. */
public final class LogTags {
    public static final String tag = "CertKeyStore";

    private LogTags() {
    }
}
