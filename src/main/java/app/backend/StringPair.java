/*
 * Immutable pair of nullable strings with value equality: two pairs are equal when both keys and
 * both values match, with two nulls counting as a match.
 */
package app.backend;

public final class StringPair {
    public final String key;
    public final String value;

    public StringPair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            StringPair other = (StringPair) o;
            String current = this.key;
            // Null matches only null, so ("a", null) equals ("a", null) but not ("a", "").
            if (current != null) {
                if (!current.equals(other.key)) {
                    return false;
                }
            } else if (other.key != null) {
                return false;
            }

            current = this.value;
            String otherValue = other.value;
            if (current != null) {
                if (!current.equals(otherValue)) {
                    return false;
                }
            } else if (otherValue != null) {
                return false;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        String current = this.key;
        int valueHash = 0;
        int keyHash;
        if (current != null) {
            keyHash = current.hashCode();
        } else {
            keyHash = 0;
        }

        current = this.value;
        if (current != null) {
            valueHash = current.hashCode();
        }

        // A null part counts as 0: key null and value null give 0, and key "a" (hash 97) with a
        // null value gives 97 * 31 = 3007.
        return keyHash * 31 + valueHash;
    }
}
