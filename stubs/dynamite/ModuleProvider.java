// Stand-in for Play services DynamiteModule.VersionPolicy.IVersions (renamed).
package dynamite;

import android.content.Context;

public interface ModuleProvider {
    int getLocalVersion(Context context);

    int getRemoteVersion(Context context, boolean forceStaging);
}
