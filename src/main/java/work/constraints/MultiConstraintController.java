/*
 * Serves five constraint kinds from one controller, picked by kind: 0 charging, 1 battery not low,
 * 2 connected network, 3 unmetered network and 4 storage not low. The kind decides three things:
 * which shared tracker is passed to ConstraintController, which work specs count as constrained,
 * and how a tracker state is judged. isStateValid returns true when the state blocks the work. In
 * that case ConstraintController.notifyListener reports every matching id as not met; otherwise it
 * has the listener check them.
 */
package work.constraints;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;

import app.dispatch.EventBuilder;
import app.logging.NetworkType;
import app.model.AlertParams;
import app.work.constraints.NetworkState;

import work.constraints2.BatteryNotLowTracker;
import work.constraints2.ChargingTracker;
import work.constraints2.ConstraintTracker;
import work.constraints2.NetworkStatusTracker;
import work.constraints2.RowMapper;
import work.constraints2.StorageNotLowTracker;

public final class MultiConstraintController extends ConstraintController
{
    public final int kind;

    public MultiConstraintController(Context context, EventBuilder eb, int kind)
    {
        super(trackerFor(context, eb, kind));
        this.kind = kind;
    }

    /**
     * This must be static because it runs as the argument to super(), before any field, including
     * kind, can be read, so the kind parameter decides instead. Kinds 2 and 3 share the network
     * tracker, and any kind outside 1 to 4 gets the charging tracker.
     */
    private static ConstraintTracker trackerFor(Context context, EventBuilder eb, int kind)
    {
        ConstraintTracker tracker;
        switch(kind)
        {
            case 1:
                tracker = (BatteryNotLowTracker) RowMapper.getInstance(context, eb).batteryNotLowTracker;
                break;
            case 2:
            case 3:
                tracker = (NetworkStatusTracker) RowMapper.getInstance(context, eb).networkTracker;
                break;
            case 4:
                tracker = (StorageNotLowTracker) RowMapper.getInstance(context, eb).storageNotLowTracker;
                break;
            default:
                tracker = (ChargingTracker) RowMapper.getInstance(context, eb).chargingTracker;
                break;
        }

        return tracker;
    }

    @Override
    public final boolean isWorkSpecConstrained(@NonNull AlertParams workSpec)
    {
        final boolean constrained;
        switch(kind)
        {
            case 0:
                constrained = workSpec.constraints.charging;
                break;
            case 1:
                constrained = workSpec.constraints.batteryNotLow;
                break;
            case 2:
                constrained = workSpec.constraints.networkType == NetworkType.CONNECTED;
                break;
            case 3:
                NetworkType type = workSpec.constraints.networkType;
                // TEMPORARILY_UNMETERED counts only on API 30 (Android 11) and later.
                constrained = type == NetworkType.UNMETERED || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && type == NetworkType.TEMPORARILY_UNMETERED;
                break;
            default:
                constrained = workSpec.constraints.storageNotLow;
                break;
        }

        return constrained;
    }

    @Override
    public final boolean isStateValid(@NonNull Object state)
    {
        boolean isValid;
        switch(kind)
        {
            case 0:
            case 1:
                // A true state gives false and lets the work run. A false state blocks it.
                isValid = invert((Boolean)state);
                break;
            case 2:
                isValid = checkNetworkState((NetworkState)state);
                break;
            case 3:
                isValid = checkNetworkState((NetworkState)state);
                break;
            default:
                isValid = invert((Boolean)state);
                break;
        }

        return isValid;
    }

    public final boolean invert(Boolean state)
    {
        boolean ret;
        switch(kind)
        {
            case 0:
            case 1:
            default:
                // Every kind takes this same path, so the result is just the negated state. A null
                // Boolean would throw on unboxing.
                ret = state;
                break;
        }

        return !(ret);
    }

    public final boolean checkNetworkState(NetworkState state)
    {
        final boolean isValid;
        switch(kind)
        {
            case 2:
                // From API 26 the network must also be validated, so connected but unvalidated
                // gives true and blocks the work. Earlier versions only require a connection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    isValid = !state.connected || !state.validated;
                }
                else
                {
                    isValid = !state.connected;
                }
                break;
            case 3:
            default:
                // Blocks unless the network is connected and unmetered. For example,
                // connected=true with metered=true gives true.
                isValid = !state.connected || state.metered;
                break;
        }

        return isValid;
    }
}
