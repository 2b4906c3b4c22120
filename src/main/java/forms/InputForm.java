package forms;

import android.view.View;

/**
 * A form whose action view (kept INVISIBLE until then) appears once something is typed.
 */
public class InputForm {
    public View actionView;
}
