/*
 * Immutable row of level data: a level number, a reward value and a description text.
 */
package ui.levels;

public final class LevelEntry
{
	public final int level, reward;
	public final String description;

	public LevelEntry(int lvl, int exp, String desc)
	{
		level = lvl;
		reward = exp;
		description = desc;
		return;
	}
}
