/*
 * Holds five int arrays as public static constants on an abstract class with no other members, so
 * callers read them through the class itself.
 */
package app.resourceids;

public abstract class ResourceIds
{
    public static final int[] ATTR_IDS_1 = { 16842960, 2130969085, 2130969149, 2130969162, 2130969369, 2130969654, 2130969655, 2130969656, 2130969657, 2130969658, 2130969704 };

    public static final int[] ATTR_IDS_2 = { 16842755, 16843245, 2130968686, 2130969607 };

    public static final int[] ATTR_IDS_3 = { 16844014, 2130968578, 2130969536, 2130970026 };

    public static final int[] ATTR_IDS_4 = { 2130969791 };

    public static final int[] ATTR_IDS_5 = { 16842753, 16842960, 2130969710 };
}
