// Stand-in for Play services DynamiteModule's local-version lookup (obfuscated name).
package app.dynamite;

import android.content.Context;

public final class d_2 {
    private d_2() {
    }

    /** The version of a module bundled in the app, read from its descriptor class; 0 when there is none. */
    public static int a(Context context, String moduleId) {
        try {
            Class<?> descriptor = context.getClassLoader()
                    .loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }
}
