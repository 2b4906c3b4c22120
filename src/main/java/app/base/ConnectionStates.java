/*
 * Holds four shared ConnectionState instances, one for each pairing of a null or
 * EditTextDelegate.INSTANCE delegate with a false or true flag.
 */
package app.base;

import n7.EditTextDelegate;

public abstract class ConnectionStates
{
	public static final ConnectionState disconnected = new ConnectionState(null, false),
													connectedFallback = new ConnectionState(null, true),
													fallback = new ConnectionState(EditTextDelegate.INSTANCE, false),
													fallbackConnected = new ConnectionState(EditTextDelegate.INSTANCE, true);
}
