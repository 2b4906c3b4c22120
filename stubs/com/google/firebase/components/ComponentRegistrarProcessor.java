// Stand-in for Firebase ComponentRegistrarProcessor (not served here).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrarProcessor {
    List processRegistrar(ComponentRegistrar registrar);
}
