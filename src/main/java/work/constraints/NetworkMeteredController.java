/*
 * Tracks work whose requested network type is METERED, using the shared network tracker from
 * RowMapper. isStateValid returns false, letting the work run, only when the network is connected
 * and metered on API 26 and later. Before API 26 any connection is enough.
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

public final class NetworkMeteredController extends ConstraintController
{
    public static final String TAG = AppLogger.tagOf("NetworkMeteredCtrlr");


    public NetworkMeteredController(Context context, EventBuilder eb)
    {
        super((NetworkStatusTracker) RowMapper.getInstance(context, eb).networkTracker);
    }

    @Override
    public final boolean isWorkSpecConstrained(@NonNull AlertParams workSpec)
    {
        return workSpec.constraints.networkType == NetworkType.METERED;
    }

    @Override
    public final boolean isStateValid(@NonNull Object value)
    {
        boolean isValid;

        {
            // Starts blocked, and only the matching case below clears it. So connected=true with
            // metered=false on API 26+ stays true.
            boolean result = true;
            NetworkState state = (NetworkState)value;
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.O)
            {
                // This warning is logged on every check made on such devices.
                AppLogger.get().warn(TAG, "Metered network constraint is not supported before API 26, only checking for connected state.");
                if(state.connected)
                {
                    result = false;
                }
            }
            else if(state.connected && state.metered)
            {
                result = false;
            }
            isValid = result;
        }

        return isValid;
    }
}
