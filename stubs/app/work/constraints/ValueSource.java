// Stand-in for WorkManager's WorkConstraintsCallback under its other renamed name (the tracker's listener).
package app.work.constraints;

public interface ValueSource extends WorkConstraintsListener {
}
