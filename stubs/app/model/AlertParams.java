// Stand-in for WorkManager's WorkSpec (renamed into the app's packages): a work item's id and constraints.
package app.model;

import app.logging.NetworkType;

public class AlertParams {
    /** What a work item needs before it may run. */
    public static class Constraints {
        public NetworkType networkType = NetworkType.NOT_REQUIRED;
        public boolean charging;
        public boolean batteryNotLow;
        public boolean storageNotLow;
    }

    public final String id;
    public final Constraints constraints = new Constraints();

    public AlertParams(String id) {
        this.id = id;
    }
}
