/*
 * Shared one-element attribute arrays; checkedAttrs and enabledAttrs hold the same value.
 */
package ui.attrs;

public abstract class StateAttrs
{
	public static final int[] checkedAttrs = new int[] {16842755},
														enabledAttrs = new int[] {16842755},
														activatedAttrs = new int[] {2130969076};
}
