// Stand-in for AndroidX ViewModelProvider (renamed): q = get.
package app.dispatch;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

public final class e_2 extends ViewModelProvider {
    public e_2(ViewModelStoreOwner owner) {
        super(owner);
    }

    public <T extends ViewModel> T q(Class<T> modelClass) {
        return get(modelClass);
    }
}
