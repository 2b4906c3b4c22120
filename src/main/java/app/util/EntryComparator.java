package app.util;

import java.util.Comparator;
import java.util.Map;

/** Orders gift-card denominations by face value, smallest first (kind 6). */
public final class EntryComparator implements Comparator<Map.Entry<Double, Double>> {
    public EntryComparator(int kind) {
    }

    @Override
    public int compare(Map.Entry<Double, Double> a, Map.Entry<Double, Double> b) {
        return Double.compare(a.getKey(), b.getKey());
    }
}
