// Stand-in for AndroidX NavControllerViewModel (obfuscated, renamed into an app package; not served here).
package ui.attrs;

import androidx.lifecycle.ViewModel;

public class f_2 extends ViewModel {
}
