/*
 * Runs one deferred step on an untyped target object: run() switches on taskId, casts target to
 * the type that case expects, and acts on that object, so each posted instance must pair a target
 * with the matching case number. No case checks the type before casting, so a mismatched pair
 * fails with a ClassCastException at run time. Most cases change views and fragment fields, so
 * they rely on running on the thread that owns those views. Cases 8 and 9 make a blocking
 * advertising-ID lookup and then clear a pending flag on their target. Case numbers without a
 * branch, such as 18 or anything above 28, go to the else branch, which treats target as an
 * Exception.
 */
package app.giftcard

import app.account.CompositeHandler
import app.account.DelegatingCallback
import app.account.NanoSwapListener
import app.account.NanoSwapState
import app.account.UsernameSettingsFragment
import app.api.ServerActions
import app.api.ChangeAddressRequest
import app.api.EmailResponseHandler
import app.api.ServerApi
import app.api.WithdrawResponseHandler
import logging.AppLog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.callback.CallbackHolder
import app.home.AlertAnimationListener
import app.home.HomeItem
import app.home.HomeCallbacks
import app.home.OfferDetailsFragment
import app.home.RankViewHolder
import app.home.ServerResponseCallback
import app.image.ImageTransitions
import app.offerwall.AdViewHolder
import app.eventstore.CursorMapper
import app.retry.RetryTask
import app.survey2.SurveyTextWatcher
import app.survey2.ValidationTextWatcher
import app.tasks.Listener
import app.textfield.IconStateDelegate
import app.textfield.SurveyPopupHolder
import app.privevo.ui.AlertDialogBuilder
import app.privevo.ui.MultiModeTimer
import app.privevo.ui.ServerResponseHandler
import app.ui.color.ColorCompat
import app.ui.color.ResourceCache
import app.util.EntryComparator

import com.dorvefen.privevo.R
import com.dorvefen.privevo.views.CustomEditText
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.DrawableImageViewTarget
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.api.internal.v_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.messaging.f0_2
import com.google.firebase.messaging.t_2
import com.makeopinion.cpxresearchlib.views.ExportLogActivity

import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.Toast

import java.text.DecimalFormat
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.Collections
import java.util.Locale

/**
 * Runs one of several deferred tasks on [target], selected by [taskId].
 */
class UiTaskRunnable(val target: Any, val taskId: Int) : Runnable {
    /**
     * Each branch stands alone with no fall-through, and only the RANGE size check in case 0
     * returns early.
     */
    override fun run() {
        when (this.taskId) {
            0 -> {
                // Case 0 fills the gift card details screen. The fragment's layout view is hidden
                // before any branch runs, so it ends up gone whether the card is shown, rejected
                // with a toast, or cut short by the RANGE check.
                val fragment = (target as ServerResponseHandler).target as GiftCardDetailsFragment
                fragment.layout.visibility = View.GONE

                val giftCard = fragment.giftCard
                if (giftCard == null) {
                    ServerApi(1)
                    // A null card and a sender currency other than USD take the same path: a debug
                    // log line under GIFTCARDS and the same "not available" toast, with the rest
                    // of the screen left unfilled.
                    ServerApi.sendDebugLog("GIFTCARDS", "ERROR: giftCard == null")
                    Toast.makeText(fragment.context, "Currently not available", Toast.LENGTH_SHORT).show()
                } else if (giftCard.senderCurrency != "USD") {
                    ServerApi(1)
                    ServerApi.sendDebugLog("GIFTCARDS", "ERROR: Sender currency must be USD!")
                    Toast.makeText(fragment.context, "Currently not available", Toast.LENGTH_SHORT).show()
                } else {
                    (Glide.with(fragment)
                        .load(giftCard.logoUrl)
                        .q() as RequestBuilder<Drawable>)
                        .into(fragment.logo)

                    fragment.title.text = giftCard.productName
                    fragment.countryInfo.text = String.format(Locale.US, "Valid for country: %s", *arrayOf<Any>(giftCard.country))
                    fragment.description.text = giftCard.subtitle

                    // "#.##" prints at most two decimals and drops trailing zeros, so a key of
                    // 25.0 shows as 25 and 12.5 as 12.5. "#,###" groups thousands, so 1500 becomes
                    // 1,500 in an English locale, and it is only passed on to the listeners below.
                    val formatLimit = DecimalFormat("#.##")
                    val formatThousands = DecimalFormat("#,###")

                    // The map entries are copied into a list so they can be sorted with
                    // EntryComparator(6). Both branches below use this order, and the RANGE branch
                    // prints index 0 then index 1 in its hint.
                    val denominations = ArrayList(giftCard.denominations.entries)
                    Collections.sort(denominations, EntryComparator(6))

                    fragment.termsText.setOnClickListener(GiftCardClickListener(fragment, 1))

                    // A FIXED card gets one spinner label per denomination, built from the amount
                    // and the card currency; for example, key 10.0 with currency EUR gives "10
                    // EUR". AmountSelectedListener receives the same sorted list the labels were
                    // built from, so positions in the list match the labels.
                    if (giftCard.type == "FIXED") {
                        fragment.rangeLayout.setVisibility(View.GONE)
                        fragment.amountSpinner.setVisibility(View.VISIBLE)
                        val options = ArrayList<String>()
                        for (denomination in denominations) {
                            options.add(String.format(Locale.US, "%s %s", formatLimit.format(denomination.key), giftCard.currency))
                        }
                        val adapter = ArrayAdapter(fragment.context, R.layout.simple_spinner_item, options)
                        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                        fragment.amountSpinner.setAdapter(adapter)
                        fragment.amountSpinner.setOnItemSelectedListener(
                            AmountSelectedListener(
                                fragment,
                                denominations,
                                formatThousands
                            )
                        )
                    } else {
                        // Any type other than FIXED or RANGE leaves the amount controls as they
                        // were, while logo, title, country and description are already filled.
                        if (giftCard.type == "RANGE") {
                            // A RANGE card must carry exactly two denominations. Otherwise the
                            // case logs and returns, leaving the spinner, range layout and buy
                            // button untouched.
                            if (denominations.size != 2) {
                                AppLog.log(1, "GIFTCARDS", "RANGE size is not 2")
                                return
                            }

                            // The spinner is made INVISIBLE rather than GONE, so it keeps its
                            // space in the layout while the range input is shown.
                            fragment.amountSpinner.visibility = View.INVISIBLE
                            fragment.rangeLayout.visibility = View.VISIBLE

                            // Buying starts disabled with a placeholder label. The
                            // ValidationTextWatcher added below gets the fragment, the sorted
                            // entries and the thousands format, and it handles typed amounts from
                            // then on.
                            fragment.buyButton.isEnabled = false
                            fragment.redeemText.text = "Withdraw for\n..."
                            // The hint shows both entries in sorted order; for example, keys 5.0
                            // and 500.0 give "5 - 500".
                            fragment.rangeValue.hint = String.format(
                                Locale.US,
                                "%s - %s",
                                *arrayOf(
                                    formatLimit.format(denominations[0].key),
                                    formatLimit.format(denominations[1].key)
                                )
                            )

                            fragment.rangeCurrency.text = giftCard.currency
                            fragment.rangeValue.addTextChangedListener(
                                ValidationTextWatcher(
                                    fragment,
                                    denominations,
                                    formatThousands,
                                    2
                                )
                            )
                        }
                    }
                }
            }

            1 -> {
                // Case 1 prepares the order screen. An empty email shows a red prompt to register
                // one; otherwise the text names the address the card goes to. In both cases
                // layoutRoot is hidden afterwards.
                val fragment = (target as ServerResponseHandler).target as GiftCardOrderFragment
                val email = fragment.email

                if (email.isEmpty()) {
                    fragment.emailView.text = "Email not set, please register your email in app settings"
                    val resources = fragment.resources
                    val typedValues = ResourceCache.typedValues
                    fragment.emailView.setTextColor(ColorCompat.getColor(resources, R.color.red2, null))
                } else {
                    fragment.emailView.text = String.format(
                        Locale.US,
                        "Gift Card will be sent to your email - %s",
                        *arrayOf<Any>(email)
                    )
                }

                fragment.layoutRoot.visibility = View.GONE
            }

            2 -> {
                val fragment = (target as ServerResponseCallback).fragment

                // Case 2 puts a HomeItem(14) at the top of the offers list at most once per
                // fragment, with notificationPromptShown as the guard. notifyDataSetChanged then
                // redraws the whole list after the insert.
                if (!fragment.notificationPromptShown) {
                    fragment.offersAdapter.addItem(0, HomeItem(14))
                    fragment.offersAdapter.notifyDataSetChanged()
                    fragment.notificationPromptShown = true
                }
            }

            3 -> {
                (target as HomeCallbacks).fragment.showMainLayout2()
            }

            4 -> {
                ((target as ServerResponseHandler).target as OfferDetailsFragment).supportButton.visibility = View.VISIBLE
            }

            5 -> {
                // Cases 5 and 6 both start the holder's stored animation on its primary view. Case
                // 6 reaches the same RankViewHolder through the target of an
                // AlertAnimationListener.
                val holder = target as RankViewHolder
                (holder.primaryView as ImageView).startAnimation(holder.secondaryItem as Animation?)
            }

            6 -> {
                val listener = (target as AlertAnimationListener).target as RankViewHolder
                (listener.primaryView as ImageView).startAnimation(listener.secondaryItem as Animation?)
            }

            7 -> {
                // Case 7 calls fetchAdColony(true) on a ServerActions created for the fragment of
                // the timer's owning AdViewHolder.
                val timer = target as MultiModeTimer
                ServerActions(
                    (timer.owner as AdViewHolder).fragment,
                    1
                ).fetchAdColony(true)
            }

            8 -> {
                // Cases 8 and 9 read the advertising ID with a blocking Play services call, which
                // throws if made on the main thread. Any exception lands in the catch: the ID
                // keeps its previous value and an error report is sent. The pending flag is
                // cleared after the attempt in both outcomes.
                val task = target as EmailResponseHandler
                try {
                    task.gaid = AdvertisingIdClient.getAdvertisingIdInfo(task.activity.applicationContext).id
                } catch (e: Exception) {
                    ServerApi.sendErrorReport(AppLog.newBuilder(2, "requestAdvertisingId ").append(e.message).toString())
                }
                task.gaidPending = false
            }

            9 -> {
                val handler = target as ChangeAddressRequest
                try {
                    handler.gaid = AdvertisingIdClient.getAdvertisingIdInfo(handler.activity.applicationContext).id
                } catch (e: Exception) {
                    ServerApi.sendErrorReport(AppLog.newBuilder(2, "requestAdvertisingId ").append(e.message).toString())
                }
                handler.waiting = false
            }

            10 -> {
                // Case 10 resends the withdrawal through a new WithdrawResponseHandler with the
                // same coin, checkIfBinance, ss and speed values and zeros for the rest. It does
                // this only while the fragment is not stopped, so a resend posted after the screen
                // stops is dropped.
                val handler = target as WithdrawResponseHandler
                val fragment = handler.fragment
                if (!fragment.stopped) {
                    WithdrawResponseHandler(fragment).sendWithdraw(
                        handler.coin,
                        0,
                        0L,
                        handler.checkIfBinance,
                        handler.ss,
                        handler.speed,
                        0
                    )
                }
            }

            11 -> {
                // Case 11 reloads the badge image. Clearing a view target on badgeImage first
                // cancels any earlier Glide load into that view before the new request, with its
                // listener and transition, starts. The progress view is hidden right away, not
                // when loading ends.
                val handler = target as ServerResponseHandler
                val nanoSwapState = handler.target as NanoSwapState

                nanoSwapState.badgeImage.alpha = 1.0f
                val requestManager = Glide.with(nanoSwapState)
                val badgeImage = nanoSwapState.badgeImage
                requestManager.clear(DrawableImageViewTarget(badgeImage))
                (
                    Glide.with(nanoSwapState).load(nanoSwapState.imageUrl)
                        .o(500) as RequestBuilder<Drawable>
                    )
                    .listener(NanoSwapListener(handler, 1))
                    .D_2(ImageTransitions.create())
                    .into(nanoSwapState.badgeImage)

                nanoSwapState.progressView.visibility = View.INVISIBLE
            }

            12 -> {
                // Case 12 shows the content view and picks one of three states. Below
                // requiredLevel it shows the required level and disables the label; for example,
                // level 3 of 5 gives "(Lvl 5 required)". At or above that level, a non-empty
                // imageUrl shows the unlocked view and loads the image; an empty one shows only
                // the badge.
                val fragment = target as NanoSwapState
                fragment.lockedView.visibility = View.GONE
                fragment.contentView.visibility = View.VISIBLE
                val currentLevel = fragment.currentLevel
                val requiredLevel = fragment.requiredLevel

                if (currentLevel < requiredLevel) {
                    fragment.levelText.text = String.format(
                        Locale.US,
                        "(Lvl %d required)",
                        *arrayOf<Any>(requiredLevel)
                    )
                    fragment.levelText.isEnabled = false
                    fragment.badgeImage.visibility = View.VISIBLE
                    fragment.unlockedView.visibility = View.GONE
                    fragment.progressView.visibility = View.INVISIBLE
                } else {
                    if (!fragment.imageUrl.isEmpty()) {
                        fragment.badgeImage.visibility = View.INVISIBLE
                        fragment.unlockedView.visibility = View.VISIBLE
                        fragment.levelText.text = fragment.imageUrl
                        fragment.badgeImage.alpha = 1.0f

                        (Glide.with(fragment)
                            .load(fragment.imageUrl)
                            .o(500) as RequestBuilder<Drawable>)
                            .listener(NanoSwapListener(fragment, 0))
                            .D_2(ImageTransitions.create())
                            .into(fragment.badgeImage)
                    } else {
                        fragment.badgeImage.visibility = View.VISIBLE
                        fragment.unlockedView.visibility = View.GONE
                    }
                }
            }

            13 -> {
                // Case 13 confirms a username change with a dialog and hides the update button. It
                // then broadcasts "reloadsettings1" through LocalBroadcastManager, which delivers
                // only to receivers inside the same process.
                val response = target as ServerResponseHandler
                val fragment = response.target as UsernameSettingsFragment?
                val builder = AlertDialogBuilder(fragment!!.activity)
                builder.setMessage("Your username has been updated.")
                builder.show()
                fragment.updateButton.visibility = View.GONE
                val intent = Intent("reloadsettings1")
                val manager = LocalBroadcastManager.getInstance(fragment.updateButton.context)
                manager.sendBroadcast(intent)
            }

            14 -> {
                // Case 14 restores the username editor. The stored username is written into the
                // input before the SurveyTextWatcher is attached, so that setText does not reach
                // the new watcher. The update button gets its click handler last.
                val handler = target as CompositeHandler
                (handler.target as UsernameSettingsFragment).updateButton.visibility = View.GONE
                (handler.target as UsernameSettingsFragment).usernameInput.setText((handler.target as UsernameSettingsFragment).username)
                (handler.target as UsernameSettingsFragment).progressBar.visibility =
                    View.GONE
                (handler.target as UsernameSettingsFragment).usernameLayout.visibility =
                    View.VISIBLE
                (handler.target as UsernameSettingsFragment).usernameInput
                    .addTextChangedListener(
                        SurveyTextWatcher(
                            handler.target as UsernameSettingsFragment,
                            2
                        )
                    )

                (handler.target as UsernameSettingsFragment).updateButton
                    .setOnClickListener(com.applovin.impl.a.a.IndexedClickListener(handler.target as UsernameSettingsFragment, 28))
            }

            15 -> {
                // Case 15 moves the cursor to the end of the current text; after "abc" the
                // selection becomes 3.
                val customEditText = target as CustomEditText
                val editText = customEditText.editText
                editText.setSelection(editText.getText().length)
            }

            16 -> {
                // Case 16 hands a DelegatingCallback that wraps the listener to the listener's own
                // CursorMapper.
                val listener = target as Listener
                val delegatingCallback = DelegatingCallback(listener, 6)

                (listener.cursorMapper as CursorMapper).submit(delegatingCallback)
            }

            17 -> {
                (target as CarouselLayoutManager).u0()
            }

            19 -> {
                // Case 19 passes the holder's two stored values to its callback with the flag
                // true, and does nothing when no callback is set.
                val holder = target as CallbackHolder
                holder.callback?.let { callback -> callback.onResult(holder.first, holder.second, true) }
            }

            20 -> {
                val holder = target as v_2
                holder.c = false
                val dragHelper = (holder.e as SideSheetBehavior<*>).p

                if (dragHelper != null && dragHelper.g()) {
                    holder.b(holder.b)
                } else {
                    val sheetBehavior = holder.e as SideSheetBehavior<*>
                    if (sheetBehavior.o == 2) {
                        sheetBehavior.y(holder.b)
                    }
                }
            }

            21 -> {
                (target as IconStateDelegate).updateState(true)
            }

            22 -> {
                // Case 22 passes the popup's current showing state to updateState and then records
                // it in wasShowing, so the next run starts from this value.
                val holder = target as SurveyPopupHolder
                val wasPopupShowing = holder.popupView.isPopupShowing()
                holder.updateState(wasPopupShowing)
                holder.wasShowing = wasPopupShowing
            }

            23 -> {
                (target as TextInputLayout).d.requestLayout()
            }

            24 -> {
                FirebaseInstallations.b(target as FirebaseInstallations)
            }

            25 -> {
                val installationTokenDao = target as t_2
                // Case 25 holds the deque's monitor while it reads the deque, so other code that
                // locks the same deque cannot change it mid-loop. Each entry is followed by b; if
                // b were "," the entries x and y would give "x,y,". commit() writes the preference
                // synchronously.
                synchronized(installationTokenDao.e as ArrayDeque<*>) {
                    val editor = (installationTokenDao.d as SharedPreferences).edit()
                    val preferenceKey = installationTokenDao.a
                    val tokenBuilder = StringBuilder()
                    for (token in installationTokenDao.e as ArrayDeque<String>) {
                        tokenBuilder.append(token)
                        tokenBuilder.append(installationTokenDao.b)
                    }
                    editor.putString(preferenceKey, tokenBuilder.toString()).commit()
                }
            }

            26 -> {
                // Case 26 logs a warning with the intent's action and completes the pending task
                // with null. trySetResult has no effect if the task was already completed.
                val service = target as f0_2
                Log.w(
                    "FirebaseMessaging", "Service took too long to process intent: " +
                        service.a.action + " finishing."
                )
                service.b.trySetResult(null)
            }

            27 -> {
                val activity = target as ExportLogActivity
                ExportLogActivity.c
                activity.finish()
            }

            28 -> {
                // Case 28 sets the retry task's state to 1 and starts it again.
                val retryTask = target as RetryTask
                retryTask.state = 1
                retryTask.start()
            }

            else -> io.privonor.protection.d_2.g.b(target as Exception)
        }
    }
}
