/*
 * Shows a user's profile. On creation it saves the current toolbar title, then sets the title to
 * "Profile". Once the view exists, it sends a /getdata request for the user id taken from the
 * fragment arguments. bindProfile fills every view from a ProfileData. At the end it hides the
 * progress bar and shows the main layout, so the content appears only after everything is set.
 */
package app.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.R;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import app.privevo.ui.MenuCallbacks;
import app.privevo.ui.MultiTypeAdapter;
import app.privevo.ui.ServerResponseHandler;
import app.privevo.ui.Utils;

import app.api.ApiRequest;

import java.util.Locale;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

public class ProfileFragment extends Fragment {
    public NestedScrollView layoutMain;
    public View progressBar;
    /** The title of the screen that the profile was opened over, which Back brings back. */
    public CharSequence previousTitle;

    @Override
    public final void onResume() {
        super.onResume();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // The menu provider is tied to the view lifecycle and is active only while RESUMED, so it
        // is removed along with the view.
        requireActivity().addMenuProvider(new MenuCallbacks(this, 7),
                getViewLifecycleOwner(), Lifecycle.State.RESUMED);

        // The old title must be read before setTitle replaces it, or the value kept for Back would
        // already be "Profile".
        previousTitle = ((MainActivity) requireActivity()).toolbar.getTitle();
        ((MainActivity) requireActivity()).toolbar.setTitle("Profile");
        return inflater.inflate(R.layout.fragment_profile, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        layoutMain = view.findViewById(R.id.layout_main);
        progressBar = view.findViewById(R.id.progress_bar);

        Bundle bundle = getArguments();
        // Without arguments no request is sent, so nothing in this fragment calls bindProfile and
        // the content stays as the layout inflated it.
        if (bundle != null) {
            // A missing "userid" falls back to 0, and the request is still sent with extra=0.
            int userId = bundle.getInt("userid", 0);

            // Locale.US keeps the digits ASCII whatever the device locale is; user id 57 gives
            // "data=profile&extra=57".
            final String params = "data=profile&" + String.format(Locale.US, "extra=%d", userId);
            new ApiRequest("/getdata",
                    params, 42, new ServerResponseHandler(this, 24), 0).execute(0);
        }
    }

    public final void bindProfile(ProfileData profileData) {
        // Returns early if the fragment is no longer visible, for example when the response
        // arrives after the user has left, so getView() is only used while the view is shown.
        if (!isVisible()) return;

        final RecyclerView recyclerView = getView().findViewById(R.id.recyclerView);
        TextView usernameTextView = getView().findViewById(R.id.username);
        ImageView avatar = getView().findViewById(R.id.avatar);
        TextView avatarText = getView().findViewById(R.id.avatar_text);
        ImageView badge = getView().findViewById(R.id.badge);
        View plantedIcon = getView().findViewById(R.id.planted_icon);
        TextView planted = getView().findViewById(R.id.planted);

        usernameTextView.setText(profileData.username);

        if (!profileData.avatarUrl.isEmpty()) {
            // The background is cleared first, because an earlier failed load may have set the
            // info icon through AvatarLoadListener.
            avatar.setBackgroundResource(android.R.color.transparent);
            ((RequestBuilder) com.bumptech.glide.Glide.with(getView()).load(profileData.avatarUrl)
                    .o(100))
                    .listener(new AvatarLoadListener(avatar))
                    .D_2(RequestOptions.circleCropTransform()).into(avatar);
            // The initials text is hidden whenever an avatar URL is present, even before the image
            // has loaded.
            avatarText.setVisibility(View.GONE);
        }

        else
        {
            // initials: first letter, plus the letter after the first space
            String initials = String.valueOf(profileData.username.charAt(0));
            // Only a space followed by at least one more character adds a second letter: "red fox"
            // gives "rf", while "fox" and "fox " both give "f".
            int spaceIndex = profileData.username.indexOf(' ');

            if (spaceIndex != -1 && spaceIndex + 1 < profileData.username.length()) {
                initials = Utils.newBuilderWith(initials)
                        .append(String.valueOf(profileData.username.charAt(spaceIndex + 1)))
                        .toString();
            }

            // cancel and remove any existing request
            RequestManager requestHolder = com.bumptech.glide.Glide.with(getView());
            // Clearing the target means an earlier avatar load can no longer finish and draw over
            // the initials.
            requestHolder.clear(new DrawableImageViewTarget(avatar));

            avatarText.setText(initials);
            avatarText.setVisibility(View.VISIBLE);
        }

        // When the badge is empty its visibility is left as the layout sets it.
        if (!profileData.badge.isEmpty()) {
            badge.setVisibility(View.VISIBLE);
            // A badge starting with "d" is looked up as a resource name in this app's package,
            // with no default type; any other badge string is handed to Glide to load.
            if (profileData.badge.startsWith("d")) {
                final Context context = badge.getContext();
                // getIdentifier returns 0 when no resource matches the name.
                final int id = context.getResources().getIdentifier(profileData.badge,null,context.getPackageName());
                badge.setImageResource(id);
            }
            else
                com.bumptech.glide.Glide.with(getView()).load(profileData.badge)
                        .into(badge);
        }

        // A private profile hides the list, header, activity, level and both earnings views, and
        // reuses the joined view for the notice.
        if (profileData.privateProfile) {
            recyclerView.setVisibility(View.GONE);
            getView().findViewById(R.id.item_header).setVisibility(View.GONE);
            getView().findViewById(R.id.activity).setVisibility(View.GONE);
            getView().findViewById(R.id.lvl).setVisibility(View.GONE);
            getView().findViewById(R.id.earnings).setVisibility(View.GONE);
            getView().findViewById(R.id.earned).setVisibility(View.GONE);

            final TextView joined = getView().findViewById(R.id.joined);
            joined.setText("This profile is private");
        } else {
            TextView lvl = getView().findViewById(R.id.lvl);
            lvl.setText(String.format(Locale.US, "LVL %d", profileData.level));

            final String joinedText;
            final TextView joined = getView().findViewById(R.id.joined);
            // Each band uses integer division, so results round down: 59 s gives "Joined 0 minutes
            // ago" and 5400 s gives "Joined 1 hour ago".
            if (profileData.joinedSeconds < 3600L /* 1 hr */) {
                final long minutes = profileData.joinedSeconds / 60L;
                joinedText = minutes == 1L
                        ? String.format(Locale.US, "Joined %d minute ago", minutes)
                        : String.format(Locale.US, "Joined %d minutes ago", minutes);
            } else if (profileData.joinedSeconds < 3600L * 24L /* 1 day */) {
                final long hours = profileData.joinedSeconds / 3600L;
                joinedText = hours == 1L
                        ? String.format(Locale.US, "Joined %d hour ago", hours)
                        : String.format(Locale.US, "Joined %d hours ago", hours);
            } else if (profileData.joinedSeconds < 2629800L /* 1 month */) {
                // A month here is 2629800 s, about 30.44 days, so the day band tops out at 30
                // days.
                final long days = profileData.joinedSeconds / (3600L * 24L);
                joinedText = days == 1L
                        ? String.format(Locale.US, "Joined %d day ago", days)
                        : String.format(Locale.US, "Joined %d days ago", days);
            } else if (profileData.joinedSeconds < 31557600L /* 1 year */) {
                // A year is 31557600 s, that is 365.25 days; 63115200 s gives "Joined 2 years
                // ago".
                final long months = profileData.joinedSeconds / 2629800L;
                joinedText = months == 1L
                        ? String.format(Locale.US, "Joined %d month ago", months)
                        : String.format(Locale.US, "Joined %d months ago", months);
            } else {
                final long years = profileData.joinedSeconds / 31557600L;
                joinedText = years == 1L
                        ? String.format(Locale.US, "Joined %d year ago", years)
                        : String.format(Locale.US, "Joined %d years ago", years);
            }
            joined.setText(joinedText);

            final TextView earned = getView().findViewById(R.id.earned);
            final String earningsText;
            // Each band keeps about three significant digits and starts where rounding reaches it.
            // For example, 150_000_000 gives "150M", 12_345_678 gives "12.3M", 999_999 gives
            // "1.00M", 12_345 gives "12.3K", and 999 stays "999".
            if (profileData.earnings >= 99_950_000L)
                earningsText = String.format(Locale.US, "%.0fM", (double) profileData.earnings / 1_000_000);
            else if (profileData.earnings >= 9_995_000L)
                earningsText = String.format(Locale.US, "%.1fM", (double) profileData.earnings / 1_000_000);
            else if (profileData.earnings >= 999_500)
                earningsText = String.format(Locale.US, "%.2fM", (double) profileData.earnings / 1_000_000);
            else if (profileData.earnings >= 99_950)
                earningsText = String.format(Locale.US, "%.0fK", (double) profileData.earnings / 1_000);
            else if (profileData.earnings >= 9_995)
                earningsText = String.format(Locale.US, "%.1fK", (double) profileData.earnings / 1_000);
            else if (profileData.earnings >= 1_000)
                earningsText = String.format(Locale.US, "%.2fK", (double) profileData.earnings / 1_000);
            else
                earningsText = String.valueOf(profileData.earnings);

            // Negative earnings match no band and are shown as raw digits.
            earned.setText(earningsText);
        }

        // A planted score of -1 means none, and private profiles hide it too; 3.14159 is shown as
        // "3.14".
        if (!profileData.privateProfile && profileData.plantedScore != -1) {
            planted.setText(String.format(java.util.Locale.US, "%.2f", profileData.plantedScore));
        }
        else {
            plantedIcon.setVisibility(View.GONE);
            planted.setVisibility(View.GONE);
        }

        // A new layout manager and adapter are set on every bind, so the list is always rebuilt
        // from this profile's items.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MultiTypeAdapter((Object) this, profileData.items, 16));

        // Swapping the progress bar for the main layout comes last, after every view above has
        // been filled.
        progressBar.setVisibility(View.GONE);
        layoutMain.setVisibility(View.VISIBLE);
    }
}
