// Stand-in for the CPX Research SDK's logger: keeps the messages and writes them to the log.
package app.cpx;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class CpxLogger {
    public static final List<String> messages = new ArrayList<>();

    public static synchronized void log(String message) {
        messages.add(message);
        Log.d("CPXResearch", message);
    }
}
