package enums;

/** Compares a status given as an enum (by ordinal) or a number with its int code. */
public final class IntEnums {
    private IntEnums() {
    }

    public static boolean isEqual(Object status, int code) {
        if (status instanceof Enum) {
            return ((Enum<?>) status).ordinal() == code;
        }
        return status instanceof Number && ((Number) status).intValue() == code;
    }
}
