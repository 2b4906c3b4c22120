// Stand-in for Material's sheet state-settling tracker (renamed into this package): the behaviour, the target state and whether a settle step is pending.
package com.google.android.gms.common.api.internal;

public class v_2 {
    public final Object e;
    public int b;
    public boolean c;

    public v_2(Object behavior) {
        this.e = behavior;
    }

    /** continueSettlingToState */
    public void b(int state) {
        this.b = state;
    }
}
