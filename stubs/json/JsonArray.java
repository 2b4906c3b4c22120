// Stand-in for Gson's JsonArray (the j8.n_2 arrays are these).
package json;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import j8.o_2;

public class JsonArray extends o_2 implements Iterable<o_2> {
    private final List<o_2> elements = new ArrayList<>();

    public void add(o_2 element) {
        elements.add(element);
    }

    public int size() {
        return elements.size();
    }

    @Override
    public Iterator<o_2> iterator() {
        return elements.iterator();
    }
}
