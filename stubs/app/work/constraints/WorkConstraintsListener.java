// Stand-in for WorkManager's WorkConstraintsCallback (renamed into the app's packages).
package app.work.constraints;

import java.util.ArrayList;

public interface WorkConstraintsListener {
    void onConstraintsMet(ArrayList<String> workSpecIds);

    void onAllConstraintsNotMet(ArrayList<String> workSpecIds);
}
