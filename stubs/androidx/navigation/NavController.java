// Stand-in for AndroidX NavController (not served here): reads a navigation graph and swaps fragment destinations.
package androidx.navigation;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayDeque;

public class NavController {
    private final NavHostFragment host;
    private NavGraph graph;

    public NavController(NavHostFragment host) {
        this.host = host;
    }

    /** Reads the graph XML and shows its start destination. */
    public void setGraph(int graphRes) {
        graph = parse(host.requireContext(), graphRes);
        NavDestination start = graph.findNode(graph.startDestinationId);
        if (start == null) throw new IllegalStateException("No start destination in the navigation graph");
        show(start, null, false);
    }

    public void navigate(int resId, Bundle args) {
        if (graph == null) throw new IllegalStateException("NavController has no graph");
        NavDestination current = currentDestination(graph);
        int destId = current.actions.get(resId, resId);
        NavDestination dest = graph.findNode(destId);
        if (dest == null || dest.className == null) {
            throw new IllegalArgumentException("Navigation action/destination " + host.getResources().getResourceName(resId) + " cannot be found from the current destination");
        }
        show(dest, args, true);
    }

    private void show(NavDestination dest, Bundle args, boolean addToBackStack) {
        Fragment fragment;
        try {
            fragment = (Fragment) Class.forName(dest.className).getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create destination " + dest.className, e);
        }
        fragment.setArguments(args);
        if (addToBackStack) {
            host.getChildFragmentManager().beginTransaction().replace(host.containerId(), fragment).addToBackStack(null).commit();
        } else {
            host.getChildFragmentManager().beginTransaction().replace(host.containerId(), fragment).commit();
        }
    }

    /** The destination whose fragment is shown now (the back stack may have been popped meanwhile). */
    private NavDestination currentDestination(NavGraph g) {
        Fragment shown = host.getChildFragmentManager().findFragmentById(host.containerId());
        if (shown == null) return g;
        for (int k = 0; k < g.nodes.size(); k++) {
            NavDestination node = g.nodes.valueAt(k);
            if (shown.getClass().getName().equals(node.className)) return node;
            if (node instanceof NavGraph) {
                NavDestination inner = currentDestination((NavGraph) node);
                if (inner != node) return inner;
            }
        }
        return g;
    }

    private static NavGraph parse(Context context, int graphRes) {
        NavGraph root = null;
        ArrayDeque<NavDestination> open = new ArrayDeque<>();
        try (XmlResourceParser parser = context.getResources().getXml(graphRes)) {
            for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.END_TAG) {
                    open.pop();
                    continue;
                }
                if (event != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                NavDestination node = "navigation".equals(tag) ? new NavGraph() : new NavDestination();
                int destination = 0;
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    String name = parser.getAttributeName(i);
                    if ("id".equals(name)) node.id = parser.getAttributeResourceValue(i, 0);
                    else if ("name".equals(name)) node.className = parser.getAttributeValue(i);
                    else if ("startDestination".equals(name)) ((NavGraph) node).startDestinationId = parser.getAttributeResourceValue(i, 0);
                    else if ("destination".equals(name)) destination = parser.getAttributeResourceValue(i, 0);
                }
                NavDestination parent = open.peek();
                if ("action".equals(tag)) {
                    if (parent != null) parent.actions.put(node.id, destination);
                } else if (parent instanceof NavGraph && !"argument".equals(tag) && !"deepLink".equals(tag)) {
                    node.parent = (NavGraph) parent;
                    ((NavGraph) parent).nodes.put(node.id, node);
                }
                if (root == null && node instanceof NavGraph) root = (NavGraph) node;
                open.push(node);
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read navigation graph", e);
        }
        return root;
    }
}
