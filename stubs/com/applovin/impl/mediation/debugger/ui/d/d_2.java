// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.mediation.debugger.ui.d;

public abstract class d_2 extends android.widget.BaseAdapter {
}
