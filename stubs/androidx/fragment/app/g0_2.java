// Stand-in for the AndroidX activity layer below FragmentActivity (renamed).
package androidx.fragment.app;

import androidx.activity.ComponentActivity;

public abstract class g0_2 extends ComponentActivity {
}
