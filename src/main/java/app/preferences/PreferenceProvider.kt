/*
 * Returns SharedPreferences from the file named in the config, opened in private mode, or the
 * app's default preferences when fileName is null.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

import app.config.PreferenceConfig

class PreferenceProvider(
    val context: Context,
    val config: PreferenceConfig
) {

    fun getPreferences(): SharedPreferences {
        return if (config.fileName != null) {
            context.getSharedPreferences(
                config.fileName,
                Context.MODE_PRIVATE
            )
        } else {
            PreferenceManager.getDefaultSharedPreferences(context)
        }
    }
}
