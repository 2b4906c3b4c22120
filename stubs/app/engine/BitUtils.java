// Stand-in for Glide's LoadPath: the decode paths from one data class to a transcode class.
package app.engine;

import java.util.List;

public final class BitUtils {
    public final Class dataClass;
    public final Class resourceClass;
    public final Class transcodeClass;
    public final List<DecodePath> decodePaths;
    public final Object listPool;

    public BitUtils(Class dataClass, Class resourceClass, Class transcodeClass, List<DecodePath> decodePaths, Object listPool) {
        this.dataClass = dataClass;
        this.resourceClass = resourceClass;
        this.transcodeClass = transcodeClass;
        this.decodePaths = decodePaths;
        this.listPool = listPool;
    }
}
