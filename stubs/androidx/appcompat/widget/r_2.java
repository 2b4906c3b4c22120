// Stand-in for AndroidX ActionMenuView's item-click callback (renamed).
package androidx.appcompat.widget;

public interface r_2 {
}
