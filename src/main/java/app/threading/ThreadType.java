package app.threading;

/**
 * Which executor a task runs on: the main thread or the background pool.
 */
public enum ThreadType {
    MAIN, IO
}
