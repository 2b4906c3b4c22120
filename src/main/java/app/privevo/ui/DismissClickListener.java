/*
 * Dialog button listener whose kind picks the closing call: kind 6 cancels the dialog, and every
 * other kind, including unlisted ones, dismisses it.
 */
package app.privevo.ui;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener
{
	public final int kind;

	public DismissClickListener( int kind )
	{
		this.kind = kind;
	}

	@Override
	public final void onClick( DialogInterface dialog, int which )
	{
		switch ( this.kind )
		{
			case 2:
			case 3:
				dialog.dismiss();
				break;
			case 0:
				dialog.dismiss();
				break;
			case 5:
				dialog.dismiss();
				break;
			case 1:
				dialog.dismiss();
				break;
			case 4:
				dialog.dismiss();
				break;
			case 6:
				// cancel also fires any cancel listener set on the dialog before it closes, which
				// dismiss does not.
				dialog.cancel();
				break;
			case 7:
				dialog.dismiss();
				break;
			case 10:
			case 11:
			case 12:
			case 13:
			case 14:
			default:
				dialog.dismiss();
				break;
		}
	}
}
