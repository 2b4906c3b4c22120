// Stand-in for AndroidX AppCompatEditText (renamed).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class b0_2 extends EditText {
    public b0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
