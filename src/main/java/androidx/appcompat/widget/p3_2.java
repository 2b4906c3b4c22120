package androidx.appcompat.widget;

/** The seven parts a view state is made from, a to g in constructor order. */
public final class p3_2 {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
