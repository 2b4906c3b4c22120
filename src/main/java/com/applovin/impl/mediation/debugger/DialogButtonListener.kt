/*
 * Routes a dialog button press to one of five actions picked by kind; the first three branches
 * also receive the dialog and the pressed button index.
 */
package com.applovin.impl.mediation.debugger

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.dorvefen.privevo.SettingsFragment
import com.makeopinion.cpxresearchlib.views.CPXWebViewActivity

/**
 * Field kind picks the branch. Field target must have the type that branch casts to, or onClick throws
 * ClassCastException.
 */
class DialogButtonListener(@JvmField val target: Any, @JvmField val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // Any kind other than 0 to 3, negative values included, falls to the last branch.
        when (kind) {
            0 -> b_2.a(target as b_2, di, i)
            1 -> com.applovin.impl.privacy.a.c_2.c(target as Uri, di, i)
            2 -> com.applovin.impl.sdk.b.b_2.f(target as Runnable, di, i)
            // Kind 3 opens the market details page for com.dorvefen.privevo through the fragment,
            // then dismisses the dialog itself.
            3 -> {
                (target as SettingsFragment).startActivity(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse("market://details?id=com.dorvefen.privevo")
                    )
                )
                di.dismiss()
            }
            else -> (target as CPXWebViewActivity).finish()
        }
    }
}
