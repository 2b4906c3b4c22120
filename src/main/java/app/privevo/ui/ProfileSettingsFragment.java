/*
 * Builds the profile settings screen from R.xml.profile_preferences. Clicks on two keys push a new
 * fragment into R.id.frame_layout under a named back-stack entry. Incoming arguments seed two
 * switch preferences and tag each with a settingType string. Divider and background overrides
 * replace whatever the framework passes in with fixed resources.
 */
package app.privevo.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.BackStackRecord;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.account.NanoSwapState;
import app.profile.ProfileFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.views.CustomSwitchPreference;

public class ProfileSettingsFragment extends PreferenceFragmentCompat {
// ------------------------------ FIELDS ------------------------------
    public boolean privateProfile = false, profileTrees = true;

    @Override
    public boolean onPreferenceTreeClick(final Preference preference) {
        super.onPreferenceTreeClick(preference);
        String key = preference.getKey();
        // A preference with no key would make this equals call throw NullPointerException.
        if (key.equals("chat_avatar")) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            BackStackRecord fragmentTransaction =
                    new BackStackRecord(fragmentManager);
            Fragment nanoSwapFragment = new NanoSwapState();
            fragmentTransaction.f(R.id.frame_layout, nanoSwapFragment, null,
                    1);
            // The named entry lets Back return to this settings screen.
            fragmentTransaction.c("SETTINGS");
            fragmentTransaction.e(false);
        }
        else if (key.equals("key_private_profile")) {
            // the switch itself holds this setting, nothing to open
        }
        else if (key.equals("show_profile")) {
            // A missing "rid" yields user id 0. A stored value that is not a plain integer makes
            // parseInt throw NumberFormatException.
            int userId = Integer.parseInt(PreferencesStore.getInstance().getString("rid", "0"));
            Bundle bundle = new Bundle();
            bundle.putInt("userid", userId);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            Fragment fragment = new ProfileFragment();
            fragment.setArguments(bundle);
            BackStackRecord fragmentTransaction =
                    new BackStackRecord(fragmentManager);
            fragmentTransaction.f(R.id.frame_layout, fragment, null,
                    1);
            fragmentTransaction.c("profile_fragment");
            fragmentTransaction.e(false);
        }
        // Every branch returns false, including the clicks that open a fragment.
        return false;
    }

    @Override
    public void onCreatePreferences(final String rootKey) {
        setPreferencesFromResource(R.xml.profile_preferences, rootKey);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Each key falls back to the same default as its field, so a bundle missing a key
            // leaves that flag unchanged.
            privateProfile = bundle.getBoolean("private_profile", false);
            profileTrees = bundle.getBoolean("profile_trees", true);
        }
        // findPreference returns null if the XML lacks the key, so each switch is configured only
        // when present. A preference of another type would fail the cast.
        CustomSwitchPreference pref = (CustomSwitchPreference) findPreference("key_private_profile");
        if (pref != null) {
            pref.setChecked(privateProfile);
            pref.settingType = "private_profile";
        }
        pref = (CustomSwitchPreference) findPreference("key_profile_trees");
        if (pref != null) {
            pref.setChecked(profileTrees);
            // Both switches get the same settingType prefix. Only the tree switch gets the "_tree"
            // suffix, which keeps the two keys apart.
            pref.settingType = "private_profile_tree";
        }
    }

    @Override
    public void setDivider(final Drawable divider) {
        // The divider argument is ignored, and the color resource is always used instead.
        super.setDivider(ResourcesCompat.getDrawable(getResources(), R.color.dividercolorsettings, null));
    }

    @Override
    public void setDividerHeight(final int height) {
        // Any requested height is replaced by 1 pixel.
        super.setDividerHeight(1);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view1 = super.onCreateView(inflater, container, savedInstanceState);
        // Applied to the view returned by super, so the list keeps its standard layout and gets
        // only a new background.
        view1.setBackground(ResourcesCompat.getDrawable(getResources(), R.drawable.layout_background_main, null));
        return view1;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
