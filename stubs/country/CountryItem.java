// Stand-in for the country picker's country entry.
package country;

public final class CountryItem {
    /** ISO name code, lower case. */
    public final String code;
    /** Calling code, digits only. */
    public final String phoneCode;
    public final String name;

    public CountryItem(String nameCode, String phoneCode, String name) {
        this.code = nameCode.toLowerCase();
        this.phoneCode = phoneCode;
        this.name = name;
    }

    public boolean equals(CountryItem other) {
        return other != null && code.equals(other.code);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CountryItem && equals((CountryItem) o);
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return name + " (" + code.toUpperCase() + ") +" + phoneCode;
    }
}
