// Stand-in for the GDPR consent dialog library's singleton (renamed into the app's package); the consent is kept in preferences.
package gdpr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

public final class Gdpr {
    private static final Gdpr instance = new Gdpr();
    private static final String PREFS = "gdpr";
    private static final String KEY_STATUS = "consent";

    public Context context;
    private ConsentState state;

    private Gdpr() {
    }

    public static Gdpr getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        state = new ConsentState(prefs().getInt(KEY_STATUS, 1));
    }

    /** The current consent; unknown until the user has chosen. */
    public ConsentState getInfo() {
        if (state == null) {
            state = new ConsentState();
        }
        return state;
    }

    public void setConsentState(ConsentState newState) {
        state = newState;
        if (context != null) {
            prefs().edit().putInt(KEY_STATUS, newState.status).apply();
        }
    }

    /** Asks the user for consent and keeps the answer. */
    public void showDialog(Activity activity, GdprSetup setup) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
            .setTitle("Privacy")
            .setMessage("We use your data to show you personalised ads. Do you agree?")
            .setPositiveButton("Agree", (d, w) -> setConsentState(new ConsentState(4)))
            .setNegativeButton("No", (d, w) -> setConsentState(new ConsentState(2)));
        builder.setNeutralButton("Non-personalised ads", (d, w) -> setConsentState(new ConsentState(3)));
        builder.setCancelable(false).show();
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
