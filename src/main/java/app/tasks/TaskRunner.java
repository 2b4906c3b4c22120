package app.tasks;

/**
 * Marks the component that schedules and uploads stored events.
 */
public interface TaskRunner {
}
