// Stand-in for AndroidX FontRequest (renamed): provider authority, package, query, certificates.
package androidx.appcompat.widget;

import java.util.List;

public final class t_2 {
    public final String a;
    public final String b;
    public final String c;
    public final List d;

    public t_2(String providerAuthority, String providerPackage, String query, List certificates) {
        this.a = providerAuthority;
        this.b = providerPackage;
        this.c = query;
        this.d = certificates;
    }
}
