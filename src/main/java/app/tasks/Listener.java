package app.tasks;

/**
 * Owner of a guarded store whose work is submitted through cursorMapper.
 */
public class Listener {
    public Object cursorMapper;
}
