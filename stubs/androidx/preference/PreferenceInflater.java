// Stand-in for AndroidX PreferenceInflater (not served here): builds a preference tree from an XML resource.
package androidx.preference;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;

public final class PreferenceInflater {
    private PreferenceInflater() {
    }

    public static PreferenceScreen inflate(Context context, int xmlRes) {
        PreferenceScreen root = null;
        ArrayDeque<PreferenceGroup> parents = new ArrayDeque<>();
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            AttributeSet attrs = Xml.asAttributeSet(parser);
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    Preference p = create(context, parser.getName(), attrs);
                    p.attach();
                    if (root == null) {
                        root = p instanceof PreferenceScreen ? (PreferenceScreen) p : new PreferenceScreen(context, null);
                        if (root != p) root.children.add(p);
                    } else {
                        parents.peek().children.add(p);
                    }
                    parents.push(p instanceof PreferenceGroup ? (PreferenceGroup) p : root);
                } else if (event == XmlPullParser.END_TAG) {
                    parents.pop();
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot inflate preference XML", e);
        }
        return root;
    }

    private static Preference create(Context context, String name, AttributeSet attrs) throws Exception {
        String className = name.indexOf('.') >= 0 ? name : "androidx.preference." + name;
        return (Preference) Class.forName(className).getConstructor(Context.class, AttributeSet.class).newInstance(context, attrs);
    }
}
