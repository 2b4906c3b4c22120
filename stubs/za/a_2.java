// Stand-in for the obfuscated ACRA entry point; a(...) hands on to the real org.acra.ACRA.init.
package za;

import android.app.Application;

import org.acra.ACRA;
import org.acra.config.CoreConfiguration;

public final class a_2 {
    public static final a_2 a = new a_2();

    private a_2() {
    }

    public static void a(Application app, CoreConfiguration config, boolean checkReportsOnStart) {
        ACRA.init(app, config, checkReportsOnStart);
    }
}
