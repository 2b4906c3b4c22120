/*
 * Key made of a label string and a category object: two keys are equal only when they hold the
 * very same category instance (compared by reference) and equal labels, and the hash code mixes
 * both.
 */
package app.model;

import app.types.StringUtils;

public final class ItemKey
{
    public String label;
	public StringUtils category;

    @Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
			return true;
		
		if (!(obj instanceof ItemKey))
			return false;
		
		ItemKey other = (ItemKey) obj;
		if (category != other.category)
			return false;
		
		if (!label.equals(other.label))
			return false;
		
		return true;
	}

	@Override
	public final int hashCode()
	{
		int result = label.hashCode();
		result = 31 * result + category.hashCode();
		return result;
	}
}
