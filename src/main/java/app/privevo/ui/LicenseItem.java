package app.privevo.ui;

/**
 * One third-party library on the licences screen.
 */
public final class LicenseItem {
    public final CharSequence name;
    public final CharSequence copyright;
    public final CharSequence license;

    public LicenseItem(String name, String copyright, String license) {
        this.name = name;
        this.copyright = copyright;
        this.license = license;
    }
}
