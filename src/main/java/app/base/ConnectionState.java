/*
 * Passes a delegate to the superclass and stores a fixed flag, which isRtlDefault returns
 * unchanged.
 */
package app.base;

import n7.EditTextDelegate;

public final class ConnectionState extends TextUtilsCompat
{
	public final boolean connected;

	public ConnectionState(EditTextDelegate a, boolean b)
	{
		super(a);
		connected = b;
	}

	@Override
	public final boolean isRtlDefault()
	{
		return connected;
	}
}
