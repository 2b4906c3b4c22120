/*
 * An Interval spanning from and to that also carries an integer code fixed at construction.
 */
package app.privevo.ui;

public final class CodedRange extends Interval
{
	public final int code;

	public CodedRange( long from, int code, long to )
	{
		super( from, to );

		this.code = code;
	}
}
