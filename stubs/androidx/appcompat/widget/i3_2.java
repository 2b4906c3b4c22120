// Stand-in for AndroidX Toolbar's item-click callback (renamed).
package androidx.appcompat.widget;

public interface i3_2 {
}
