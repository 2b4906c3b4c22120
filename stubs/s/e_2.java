// Stand-in for AndroidX SimpleArrayMap (renamed). Renamed members: g = putAll, h = removeAt,
// i = setValueAt.
package s;

import java.util.ArrayList;
import java.util.Objects;

public class e_2 {
    private final ArrayList<Object> keys = new ArrayList<>();
    private final ArrayList<Object> values = new ArrayList<>();

    public e_2(e_2 map) {
        if (map != null) g(map);
    }

    public Object put(Object key, Object value) {
        int index = keys.indexOf(key);
        if (index >= 0) return values.set(index, value);
        keys.add(key);
        values.add(value);
        return null;
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    public void g(e_2 map) {
        for (int i = 0; i < map.keys.size(); i++) put(map.keys.get(i), map.values.get(i));
    }

    public Object h(int index) {
        keys.remove(index);
        return values.remove(index);
    }

    public Object i(int index, Object value) {
        return values.set(index, value);
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (int i = 0; i < keys.size(); i++) result += Objects.hashCode(keys.get(i)) ^ Objects.hashCode(values.get(i));
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof e_2)) return false;
        e_2 map = (e_2) other;
        if (map.keys.size() != keys.size()) return false;
        for (int i = 0; i < keys.size(); i++) {
            int index = map.keys.indexOf(keys.get(i));
            if (index < 0 || !Objects.equals(map.values.get(index), values.get(i))) return false;
        }
        return true;
    }
}
