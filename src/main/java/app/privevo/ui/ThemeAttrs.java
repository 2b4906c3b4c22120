/*
 * Holds two public constant int arrays, of twelve and two values; the class is abstract and has no
 * other members.
 */
package app.privevo.ui;

public abstract class ThemeAttrs {
    public static final int[] THEME_ATTRS = {2130968682, 2130968745, 2130968747, 2130968751, 2130969254, 2130969520, 2130969680, 2130969743, 2130969744, 2130969814, 2130969923, 2130970047};
    public static final int[] EXTRA_THEME_ATTRS = {2130969918, 2130969937};
}
