// Stand-in for AndroidX ColorStateListInflaterCompat (renamed into an app package).
package app.ui.color;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public final class ValueSource {
    private ValueSource() {
    }

    public static ColorStateList createFromXml(Resources r, XmlResourceParser parser, AttributeSet attrs, Resources.Theme theme)
            throws XmlPullParserException, IOException {
        return ColorStateList.createFromXml(r, parser, theme);
    }
}
