// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.mediation.debugger.ui.b;

public abstract class b_2 extends android.widget.BaseAdapter {
}
