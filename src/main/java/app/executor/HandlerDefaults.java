package app.executor;

import app.logging.AppLogger;

/** Holds the default handler used by {@link NamedThreadFactory}. */
public interface HandlerDefaults {

    /**
     * Interface fields are implicitly static and final, so every factory shares this one instance.
     */
    AppLogger defaultHandler = new AppLogger(11);
}
