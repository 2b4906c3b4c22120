// Stand-in for AndroidX FragmentContainerView (not served here): a layout that adds the fragment
// named by its android:name when inflated.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    public FragmentContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    FragmentContainerView(Context context, AttributeSet attrs, FragmentManager manager) {
        this(context, attrs);
        String name = attrs.getAttributeValue(ANDROID, "name");
        if (name == null) name = attrs.getAttributeValue(null, "class");
        if (name == null) return;
        if (getId() == View.NO_ID) throw new IllegalStateException("FragmentContainerView must have an android:id to add Fragment " + name);
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(name, true, context.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Unable to instantiate fragment " + name, e);
        }
        fragment.onInflate(context, attrs, null);
        fragment.inflatedContainer = this;
        manager.beginTransaction().add(getId(), fragment, attrs.getAttributeValue(ANDROID, "tag")).commitNow();
    }
}
