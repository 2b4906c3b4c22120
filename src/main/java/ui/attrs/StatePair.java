/*
 * Immutable holder that keeps a WrapperHolder and a StateInfo together as one value.
 */
package ui.attrs;

import androidx.navigation.WrapperHolder;

public final class StatePair
{
	public final WrapperHolder info;
	public final StateInfo connectionState;

	public StatePair(WrapperHolder walletInfo, StateInfo appConnectionState)
	{
		info = walletInfo;
		connectionState = appConnectionState;
		return;
	}
}
