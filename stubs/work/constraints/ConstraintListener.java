// Stand-in for WorkManager's OnConstraintUpdatedCallback (renamed): told which work items had a constraint met.
package work.constraints;

import java.util.ArrayList;

public interface ConstraintListener extends ValueSource {
    void checkConstraints(ArrayList workSpecIds);
}
