/*
 * Decides whether code runs in the expected process by comparing the current process name with a
 * configured name. An override name, when not blank, takes precedence over the stored current
 * name.
 */
package app.backend;

import android.app.Application;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicReference;

public abstract class ProcessNameCheck {
    public static final AtomicReference<String> currentProcessName = new AtomicReference<String>("");
    public static final AtomicReference<String> overrideProcessName = new AtomicReference<String>("");

    public static boolean isMainProcess() {
        String processName;

        // API 28 and later expose the name directly; older versions read it through reflection,
        // and when that fails a PID-based name is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            processName = Application.getProcessName();
        } else {
            try {
                Class<?> activityThread = Class.forName("android.app.ActivityThread");
                Method currentProcessNameMethod = activityThread.getDeclaredMethod("currentProcessName");
                processName = (String) currentProcessNameMethod.invoke((Object) null);
            } catch (Exception e) {
                processName = com.bumptech.glide.c_2.a("PID").append(android.os.Process.myPid()).toString();
            }
        }

        // A blank process name always gives false.
        return StringUtils.isBlank(processName) ? false : (StringUtils.isBlank(overrideProcessName.get()) ? TimeFormats.processMatches(processName, ProcessNameCheck.currentProcessName.get()) : TimeFormats.processMatches(processName, ProcessNameCheck.overrideProcessName.get()));
    }
}
