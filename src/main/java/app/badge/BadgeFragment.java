/*
 * Shows the user's badges in a vertical list that is fetched from the server when the view is
 * created, and lets the user pick a badge title and a badge to show in chat. parseBadges turns the
 * server's JSON array into Badge objects. Checkbox listeners change those objects and set dirty.
 * onPause then sends the chosen ids back in one request and clears the flag. The adapter's item
 * list is the state shared by the rows, the listeners and onPause.
 */
package app.badge;

import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;

import app.api.ApiRequest;
import app.api.ServerApi;

import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.ServerResponseHandler;

import app.ui.color.ColorCompat;
import app.ui.color.ResourceCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgeFragment extends Fragment {
    public ConstraintLayout rootLayout;
    public View progressBar;
    public RecyclerView badgeList;
    public TextView emptyView;
    public MultiTypeAdapter adapter;
    /**
     * Set true by a checkbox listener after a change the user made; onPause sends an update only
     * while it is set.
     */
    public boolean dirty;

    public BadgeFragment() {
        this.dirty = false;
    }

    /**
     * Parses a JSON array of badge objects with single-letter keys. The first parse error ends the
     * loop and is sent as a debug log, but the badges read so far are still returned. With three
     * entries where the second lacks "d", the list holds only the first. Input that is not a JSON
     * array gives an empty list.
     */
    public static ArrayList parseBadges(String json) {
        ArrayList list = new ArrayList();
        int index = 0;
        
        try {
            JSONArray badgeArray = new JSONArray(json);
            for (index = 0; index < badgeArray.length(); index++) {
                JSONObject badge = badgeArray.getJSONObject(index);
                int id = badge.getInt("i");
                int type = badge.getInt("t");
                String imageBase64 = badge.getString("l");
                String title = badge.getString("n");
                long timestamp = badge.getLong("a");
                String description = badge.getString("d");
                boolean usetextbadge = badge.getBoolean("u");
                boolean useimagebadge = badge.getBoolean("b");
                Badge item = new Badge(id, type, title, timestamp, description, imageBase64, usetextbadge, useimagebadge);

                list.add(item);
            }
        } catch (JSONException e) {
            ServerApi.sendDebugLog("BADGES", "Error: " + e.getMessage());
        }
        return list;
    }
    
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View background = inflater.inflate(R.layout.fragment_badge, container, false);
        return background;
    }

    @Override
    public final void onPause() {
        // Nothing is sent when no checkbox was changed, so leaving the screen without edits makes
        // no request.
        if (this.dirty) {
            int titleId = 0;
            int badgeId = 0;
            // The last item with a flag set supplies the id. With no flag set the id stays 0, and
            // that is how a cleared selection is reported.
            for (Badge badge : (List<Badge>)this.adapter.items) {
                if (badge.useTitle) {
                    titleId = badge.id;
                }
                if (badge.useBadge) {
                    badgeId = badge.id;
                }
            }
            try {
                JSONObject request = new JSONObject();
                request.put("type", "update_badge_use_2");
                request.put("at", titleId);
                request.put("ab", badgeId);
                new ApiRequest("/data", request, 42, new ServerResponseHandler(this, 12), 1).execute(0);
            }
            catch (JSONException ignored) {
            }
            // Cleared whether or not the request could be built; a later change sets it again.
            this.dirty = false;
        }
        super.onPause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((MainActivity) getActivity()).setToolbarTitle("Badges");
        this.rootLayout = (ConstraintLayout) view.findViewById(R.id.root);
        this.progressBar = view.findViewById(R.id.progress_bar);
        this.emptyView = (TextView) view.findViewById(R.id.textView_nothing);
        this.badgeList = (RecyclerView) view.findViewById(R.id.badges);
        this.badgeList.i(new SpacingDecoration(this));

        // The adapter starts with an empty list, and the view holders and onPause all work on this
        // same list.
        ArrayList items = new ArrayList();
        this.adapter = new MultiTypeAdapter(this, items, 4);
        getActivity();
        LinearLayoutManager layoutManager = new LinearLayoutManager(1);

        this.badgeList.setLayoutManager(layoutManager);
        this.badgeList.setAdapter(this.adapter);
        this.badgeList.setHasFixedSize(true);

        // Divider
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this.badgeList.getContext());
        Resources resources = this.getResources();
        ThreadLocal cache = ResourceCache.cache;
        // Both gradient stops get this one color, so the drawable is a flat fill, and setSize(1,
        // 1) gives it a one-pixel intrinsic size.
        int bluewhite = ColorCompat.getColor(resources, R.color.bluewhite, null);
        int colors[] = {bluewhite, bluewhite};
        GradientDrawable background = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        background.setSize(1, 1);
        itemDecoration.a = background;
        this.badgeList.i(itemDecoration);

        AlertDialogBuilder placeholder = new AlertDialogBuilder(this, 17);
        // The badge fetch starts only after the list, adapter and decorations are in place.
        new ApiRequest("/getdata", "data=badges", 42, placeholder, 0).execute(0);
    }
}
