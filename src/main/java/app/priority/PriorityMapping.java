package app.priority;

/**
 * Priority of a stored event; the stored value is the ordinal.
 */
public enum PriorityMapping {
    DEFAULT, VERY_LOW, HIGHEST;

    public static PriorityMapping fromValue(int value) {
        PriorityMapping[] all = values();
        if (value < 0 || value >= all.length) {
            throw new IllegalArgumentException("Unknown priority: " + value);
        }
        return all[value];
    }
}
