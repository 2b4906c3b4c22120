/*
 * Tracks work whose requested network type is NOT_ROAMING, using the shared network tracker from
 * RowMapper. From API 24, isStateValid lets the work run only on a connected, not-roaming network.
 * Below API 24 it logs a warning and accepts any connection.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.dispatch.EventBuilder;
import app.logging.AppLogger;
import app.logging.NetworkType;
import app.model.AlertParams;
import app.work.constraints.NetworkState;

import work.constraints2.NetworkStatusTracker;
import work.constraints2.RowMapper;

public final class NetworkNotRoamingController extends ConstraintController
{
    public static final String TAG = AppLogger.tagOf("NetworkNotRoamingCtrlr");

    public NetworkNotRoamingController(Context context, EventBuilder eb)
    {
        super((NetworkStatusTracker) RowMapper.getInstance(context, eb).networkTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(@NonNull AlertParams workSpec)
    {
        return workSpec.constraints.networkType == NetworkType.NOT_ROAMING;
    }

    @Override
    public final boolean isStateValid(@NonNull Object value)
    {
        boolean isValid;
        {
            // Defaults to blocked, so a disconnected network, or a roaming one on API 24+, leaves
            // the result true.
            boolean result = true;
            NetworkState state = (NetworkState)value;
            {
                // Build.VERSION_CODES.N is API 24. On older devices the warning repeats on every
                // check.
                if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N)
                {
                    AppLogger.get().warn(TAG, "Not-roaming network constraint is not supported before API 24, only checking for connected state.");
                    if(state.connected)
                    {
                        result = false;
                    }
                }
                else if(state.connected && state.notRoaming)
                {
                    result = false;
                }
                isValid = result;
            }
        }

        return isValid;
    }

}
