package com.applovin.impl.mediation.debugger

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.dorvefen.privevo.SettingsFragment
import com.makeopinion.cpxresearchlib.views.CPXWebViewActivity

/**
 * Field a picks the branch. Field b must have the type that branch casts to, or onClick throws
 * ClassCastException.
 */
class c_2(@JvmField val b: Any, @JvmField val a: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        when (a) {
            0 -> b_2.a(b as b_2, di, i)
            1 -> com.applovin.impl.privacy.a.c_2.c(b as Uri, di, i)
            2 -> com.applovin.impl.sdk.b.b_2.f(b as Runnable, di, i)
            // Opens the store listing for this package, then dismisses the dialog.
            3 -> {
                (b as SettingsFragment).startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.dorvefen.privevo")
                    )
                )
                di.dismiss()
            }
            else -> (b as CPXWebViewActivity).finish()
        }
    }
}
