/*
 * Holds one reward tier of a package: a level, a duration in seconds, a value and a currency.
 * toBundle copies the five fields under fixed keys, equals and hashCode use all five, and
 * compareTo orders by level alone.
 */
package app.backend;

import android.os.Bundle;

import androidx.annotation.NonNull;

import app.textio.BaseModel;

public final class RewardLevel extends BaseModel implements Comparable {

    public int level;
    public String packageName;
    public long seconds, value;
    public String currency;

    @NonNull
    public Bundle toBundle() {
        // The capacity of 5 matches the five keys written below.
        Bundle b = new Bundle(5);
        b.putInt("level", level);
        b.putString("package_name", packageName);
        b.putLong("seconds", seconds);
        b.putLong("value", value);
        b.putString("currency", currency);

        return b;
    }

    @Override
    public int compareTo(Object o) {
        RewardLevel other = (RewardLevel) o;

        // Sorts ascending by level: this.level 3 against other.level 1 returns 1. Only level is
        // compared, so equal levels return 0 whatever the other fields hold.
        return other.level < level ? 1 : other.level == level ? 0 : -1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && this.getClass() == o.getClass()) {
            RewardLevel that = (RewardLevel) o;
            if (this.level != that.level) {
                return false;
            } else if (this.seconds != that.seconds) {
                return false;
            } else if (this.value != that.value) {
                return false;
            } else if (!SdkUtils.equalsSafe(this.packageName, that.packageName)) {
                return false;
            } else {
                return SdkUtils.equalsSafe(this.currency, that.currency);
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        int result = this.level;
        result = 31 * result + (packageName != null ? packageName.hashCode() : 0);
        // Folds each 64-bit long into an int by xoring its high and low halves, the same form
        // Long.hashCode uses.
        result = 31 * result + (int) (this.seconds ^ this.seconds >>> 32);
        result = 31 * result + (int) (this.value ^ this.value >>> 32);
        result = 31 * result + (currency != null ? currency.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
