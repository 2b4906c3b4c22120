// Stand-in for WorkManager's ConstraintController.OnConstraintUpdatedCallback (renamed; the controllers' listener).
package work.constraints;

public interface ValueSource {
}
