// Stand-in for Gson's JsonPrimitive (obfuscated name): a string, number or boolean.
package j8;

public final class s_2 extends o_2 {
    public final Object value;

    public s_2(Object value) {
        this.value = value;
    }

    @Override
    public boolean b() {
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean(f());
    }

    @Override
    public int c() {
        return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(f());
    }

    public long asLong() {
        return value instanceof Number ? ((Number) value).longValue() : Long.parseLong(f());
    }

    public double asDouble() {
        return value instanceof Number ? ((Number) value).doubleValue() : Double.parseDouble(f());
    }

    @Override
    public String f() {
        return String.valueOf(value);
    }

    @Override
    public String toString() {
        return f();
    }
}
