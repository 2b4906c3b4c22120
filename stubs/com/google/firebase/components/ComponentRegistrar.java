// Stand-in for Firebase ComponentRegistrar (not served here).
package com.google.firebase.components;

import java.util.List;

public interface ComponentRegistrar {
    List getComponents();
}
