// Stand-in for the GDPR consent dialog library's singleton under its other renamed name.
package consent;

import gdpr.Gdpr;

public final class ConsentTracker {
    private ConsentTracker() {
    }

    public static Gdpr getInstance() {
        return Gdpr.getInstance();
    }
}
