/*
 * Handles the settings switch that turns device authentication on or off. Turning it on never
 * flips the switch directly: the change is refused and an authentication dialog is shown. The
 * switch is set only when onResult receives AUTHENTICATED. With nothing enrolled, the user is sent
 * to the system enrollment screen instead. Turning it off asks for authentication when the device
 * can authenticate, is accepted outright when nothing is enrolled or there is no hardware, and is
 * refused with a log line in the other listed states.
 */
package app.privevo.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.biometric.BiometricManager;
import androidx.preference.Preference;
import androidx.preference.SwitchPreference;

import app.compat.SnackbarBuilder;
import logging.AppLog;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.SettingsFragment;

import java.io.Serializable;

/**
 * Acts as the preference change listener and, in a fresh instance handed to the dialog, as the
 * callback that receives the authentication outcome.
 */
public final class BiometricToggleListener implements Preference.OnPreferenceChangeListener, AuthResultCallback {

	public final SettingsFragment fragment;

	public BiometricToggleListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Only a successful authentication changes state; any other status leaves the switch as it
	 * was.
	 */
	@Override
	public final void onResult(AuthStatus result, String values) {
		int index = SettingsFragment.INITIAL_VALUE;
		if (result == AuthStatus.AUTHENTICATED) {
			SettingsFragment settingsFragment = this.fragment;
			((SwitchPreference) settingsFragment
				.findPreference("biometric"))
				.B(true);
		} else {
			this.fragment.getClass();
		}
	}

	/**
	 * Returns true only for the two disable cases that need no authentication; a false return
	 * makes the preference framework keep the old switch value.
	 */
	@Override
	public final boolean onPreferenceChange(Serializable value) {
		int index = SettingsFragment.INITIAL_VALUE;
		SettingsFragment settingsFragment = this.fragment;
		settingsFragment.getClass();
		boolean isChecked = (Boolean) value;

		if (isChecked) {
			// 33023 = BIOMETRIC_WEAK | DEVICE_CREDENTIAL
			BiometricManager biometricManager = BiometricManager.from(settingsFragment.getActivity());
			// Results other than success and none-enrolled fall out of the switch, and the change
			// is refused without any message.
			switch (biometricManager.canAuthenticate(33023)) {
				case BiometricManager.BIOMETRIC_SUCCESS:
					new AlertDialogBuilder(settingsFragment.getActivity(), 0)
						.showAuth("Enable authentication", new BiometricToggleListener(settingsFragment), true);
					break;
				case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
					// Failures starting the enrollment screen, such as no activity handling the
					// intent, are swallowed, and the switch stays off.
					try {
						// Prompts the user to create credentials that your app
						// accepts.
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
							// Build.VERSION_CODES.R
							// Prompts the user to enroll for both biometric authentication and device credentials.
							Intent enrollIntent = new Intent(Settings.ACTION_BIOMETRIC_ENROLL);
							enrollIntent.putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, 33023);

							settingsFragment.startActivityForResult(enrollIntent, 131313);
						} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
							// Build.VERSION_CODES.P
							// Creates a new fingerprint registration request
							Intent enrollIntent = new Intent("android.settings.FINGERPRINT_ENROLL");

							settingsFragment.startActivityForResult(enrollIntent, 131313);
						} else {
							// Below Android P no enrollment intent is tried, so the user only gets
							// a five-second red message asking them to set up a lock method.
							SnackbarBuilder snackbar = SnackbarBuilder.create(settingsFragment.getActivity());
							snackbar.setTitle("ERROR");
							snackbar.setText("Please setup Fingerprint/Pattern/PIN Authentication in your device settings.");
							snackbar.enableSwipeToDismiss();
							snackbar.setDuration(5000L);
							snackbar.enableIcon();
							snackbar.setBackgroundColorRes(R.color.red);
							snackbar.show();
						}
					} catch (Exception ignored) {}
					break;
			}
		} else {
			BiometricManager biometricManager = BiometricManager.from(settingsFragment.getActivity());
			switch (biometricManager.canAuthenticate(33023)) {
				case BiometricManager.BIOMETRIC_STATUS_UNKNOWN:
					AppLog.log(2, "User wants disable authentication. BIOMETRIC_STATUS_UNKNOWN. Biometric NOT disabled.");
					break;
				case BiometricManager.BIOMETRIC_SUCCESS:
					// The change is refused here; the callback given to the dialog receives the
					// authentication outcome.
					new AlertDialogBuilder(settingsFragment.getActivity(), 0)
						.showAuth("Disable authentication", new androidx.fragment.app.KindCallback(15, settingsFragment, "User wants disable authentication. BIOMETRIC_SUCCESS. "), false);
					break;
				case BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED:
					AppLog.log(2, "User wants disable authentication. BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED. Biometric NOT disabled.");
					break;
				case BiometricManager.BIOMETRIC_ERROR_UNSUPPORTED:
					// For devices that do not support biometric authentication
					AppLog.log(2, "User wants disable authentication. BIOMETRIC_ERROR_UNSUPPORTED. Biometric NOT disabled.");
					break;
				case BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE:
					AppLog.log(2, "User wants disable authentication. BIOMETRIC_ERROR_HW_UNAVAILABLE. Biometric NOT disabled.");
					break;
				case BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED:
					// With nothing enrolled or no hardware, authentication can never succeed, so
					// the switch may turn off without it.
					AppLog.log(2, "User wants disable authentication. BIOMETRIC_ERROR_NONE_ENROLLED Biometric disabled.");
					return true;
				case BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE:
					AppLog.log(2, "User wants disable authentication. BIOMETRIC_ERROR_NO_HARDWARE. Biometric disabled.");
					return true;
				default:
					AppLog.log(2, "User wants disable authentication. default. Biometric NOT disabled.");
					break;
			}
		}
		return false;
	}

}
