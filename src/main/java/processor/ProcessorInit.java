package processor;

/**
 * Called before the annotation processor runs. The processor keeps no global state, so there is
 * nothing to set up.
 */
public final class ProcessorInit {
    public static void ensureInitialized() {
    }
}
