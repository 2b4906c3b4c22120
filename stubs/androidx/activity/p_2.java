// Stand-in for ComponentActivity's ActivityResultRegistry (renamed).
package androidx.activity;

import androidx.activity.result.ActivityResultRegistry;

public class p_2 extends ActivityResultRegistry {
}
