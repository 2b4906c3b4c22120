/*
 * Routes click events across the app's screens through one View.OnClickListener, which picks its
 * behaviour from an integer kind fixed at construction. Each instance carries a target object,
 * usually the fragment, activity, adapter or view holder that owns the clicked view, plus a
 * payload with the data that click needs. onClick casts both to the types its kind expects and
 * then shows a dialog or toast, starts an activity or intent, adds or replaces a fragment,
 * navigates, or sends a request. Kinds 0 to 28 each have their own handler; any other value is
 * handled as an ad click. The instance is immutable, so one listener always runs the same action
 * on the same objects.
 */
package app.privevo.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.api.ApiRequest;
import app.api.PhoneVerifyRequests;
import app.api.ServerApi;
import app.chat.PrivonorSemaphore;
import app.chat.ChatMessage;
import app.chat.ChatRepository;
import app.chat.ChatWelcomeTask;
import app.giftcard.GiftCard;
import app.giftcard.GiftCardDetailsFragment;
import app.giftcard.GiftCardViewHolder;
import app.giftcard.GiftCardsFragment;
import app.home.FaucetClaimViewHolder;
import app.home.HomeButtonViewHolder;
import app.home.HomeRewardItem;
import app.home.OfferDetailsFragment;
import app.home.OfferLink;
import app.home.OfferViewHolder;
import app.home.OfferViewHolder2;
import app.home.ServerResponseCallback;
import app.home.TipHolder;
import app.mine.MapViewModel;
import app.mine.WorldSelection;
import app.offerwall.AdViewHolder;
import app.ads.CoinzillaAd;
import ui.levels.LevelEntry;
import ui.levels.LevelInfoFragment;
import app.util.EditTextDelegate;

import com.dorvefen.privevo.AffiliateFragment;
import com.dorvefen.privevo.App;
import com.dorvefen.privevo.ChangeAddressActivity;
import com.dorvefen.privevo.ChangeAddressActivity0;
import com.dorvefen.privevo.DialogActivity2;
import com.dorvefen.privevo.FirstPlaytimeRunActivity;
import com.dorvefen.privevo.HistoryFragment;
import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.SettingsFragment;
import com.dorvefen.privevo.VerifyPhoneActivity;
import com.dorvefen.privevo.WithdrawFragment;
import com.dorvefen.privevo.WithdrawFragment0;
import com.dorvefen.privevo.chat.ChatFragment;
import com.dorvefen.privevo.game.WorldFragment;
import com.dorvefen.privevo.game.WorldsFragment;
import com.dorvefen.privevo.home.HomeFragment;
import com.hbb20.CountryCodePicker;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; a value outside 0–28 falls through to the ad-opening default
     * branch.
     */
    public final int kind;
    /**
     * Object the action works on; its runtime type must match the cast in the branch chosen by
     * kind, or onClick throws ClassCastException.
     */
    public final Object target;
    /**
     * Data for the action, such as a checkbox, dialog builder, list item or URL; like target, its
     * type is fixed by kind.
     */
    public final Object payload;

    /**
     * Stores the three values unchanged. The caller must pair each kind with matching target and
     * payload types, because nothing is checked until the click arrives.
     */
    public ClickHandler(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Dispatches on kind. Every branch ends in break, so each click runs exactly one handler.
     * Handlers that read a dialog builder payload dismiss it before they act further.
     */
    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object extra = this.payload;
        Object targetObj = this.target;
        // The kind selects the handler; target and payload types depend on it.
        switch (kind) {
            case 0: {
                AffiliateFragment fragment = (AffiliateFragment) targetObj;
                CompoundButton checkBox = (CheckBox) extra;
                int noFlags = AffiliateFragment.NO_FLAGS;
                fragment.getClass();
                // Acceptance of the terms is read from the checkbox at click time. Until it is
                // ticked, the click only shows a toast and stores nothing.
                if (!checkBox.isChecked()) {
                    Toast.makeText(view.getContext(), "Please read the terms first", Toast.LENGTH_SHORT).show();
                } else {
                    // putInt takes the value first and the key second, so this stores 1 under
                    // "refprogram". The four visibility calls that follow leave only the
                    // email-entry layout visible.
                    PreferencesStore.getInstance().putInt(1, "refprogram");
                    fragment.primaryLayout.setVisibility(View.GONE);
                    fragment.enterEmailLayout.setVisibility(View.VISIBLE);
                    fragment.unverifiedLayout.setVisibility(View.GONE);
                    fragment.enableRefProgramLayout.setVisibility(View.GONE);
                }
                break;
            }
            case 1: {
                androidx.activity.ComponentActivity host = (ChangeAddressActivity0) targetObj;
                WithdrawalInfo coin = (WithdrawalInfo) extra;
                int defaultCode = ChangeAddressActivity0.DEFAULT_CODE;
                host.getClass();
                // Passes every field of the selected coin as an extra so the address editor can
                // open without looking the coin up again.
                Intent intent = new Intent(host, ChangeAddressActivity.class);
                intent.putExtra("coin.id", coin.accountLevel);
                intent.putExtra("coin.name", coin.displayName);
                intent.putExtra("coin.ticker", coin.currencyCode);
                intent.putExtra("coin.address", coin.label);
                intent.putExtra("coin.addressRegex", coin.caption);
                intent.putExtra("coin.color", coin.accentColor);
                // The edited address comes back through the host activity's onActivityResult under
                // request code 44644. Any handler there must check that same number.
                host.startActivityForResult(intent, 44644);
                break;
            }
            case 2: {
                NamedValue namedValue = (NamedValue) targetObj;
                DescriptionViewHolder holder = (DescriptionViewHolder) extra;
                // Flips the item's stored expanded flag first, then makes the description follow
                // it. Because the state lives on the item rather than on the holder, a recycled
                // holder can show the right state again.
                boolean temp = !namedValue.flag;
                namedValue.flag = temp;
                if (temp)
                    holder.descriptionLayout.setVisibility(View.VISIBLE);
                else
                    holder.descriptionLayout.setVisibility(View.GONE);
                break;
            }
            case 3: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) targetObj;
                Interval interval = (Interval) extra;
                adapter.getClass();
                Locale locale = Locale.US;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", locale);
                // start holds seconds since the epoch, so it is multiplied by 1000 to get the
                // milliseconds Date expects; a start of 60 becomes 60000 ms. The US locale keeps
                // the digits in the pattern Western.
                Date date = new Date(interval.start * 1000L);
                String format = simpleDateFormat.format(date);

                Fragment fragment;
                Intent intent;
                // The dialog screen is chosen by the concrete history item type: action 6 for a
                // reward and action 5 for a withdrawal. Any other Interval subtype leaves the
                // switch without starting anything, before intent is used.
                if(interval instanceof RewardItem) {
                    RewardItem rewardItem = (RewardItem) interval;
                    fragment = (HistoryFragment)adapter.host;
                    intent = new Intent(fragment.getActivity(), DialogActivity2.class);
                    intent.putExtra("date", format);
                    intent.putExtra("amount", rewardItem.end);
                    // The boolean enabled flag is sent as 1 or 0 under "nausys" because the extra
                    // is an int, not a boolean.
                    if(rewardItem.enabled)
                        intent.putExtra("nausys", 1);
                    else
                        intent.putExtra("nausys", 0);
                    intent.putExtra("action", 6);
                    intent.putExtra("status", rewardItem.amount);

                    String name = rewardItem.label;
                    // count picks a fixed provider title. 50 and 51 share one title, 999 uses the
                    // item's own label as the title, and any other value, including 1, 7 and 10,
                    // gets the generic "Offer / survey" title.
                    if(rewardItem.count == 0)
                        intent.putExtra("title", "AdGem offer");
                    else if(rewardItem.count == 2)
                        intent.putExtra("title", "Pollfish survey");
                    else if(rewardItem.count == 3)
                        intent.putExtra("title", "TheoremReach survey");
                    else if(rewardItem.count == 4)
                        intent.putExtra("title", "Playtime offer");
                    else if(rewardItem.count == 5)
                        intent.putExtra("title", "AdGate rewards");
                    else if(rewardItem.count == 6)
                        intent.putExtra("title", "CPX Research");
                    else if(rewardItem.count == 8)
                        intent.putExtra("title", "Timewall offer");
                    else if(rewardItem.count == 9)
                        intent.putExtra("title", "ayeT-Studios offer");
                    else if(rewardItem.count == 11)
                        intent.putExtra("title", "ObroroMedia offer");
                    else if((rewardItem.count == 50) || (rewardItem.count == 51))
                        intent.putExtra("title", "Rewarded video");
                    else if(rewardItem.count == 999)
                        intent.putExtra("title", name);
                    else
                        intent.putExtra("title", "Offer / survey");

                    // The label is sent as "name" in every case, so for count 999 the dialog
                    // receives it as both title and name.
                    intent.putExtra("name", name);
                }
                else if(interval instanceof WithdrawalEntry) {
                    WithdrawalEntry withdrawalEntry = (WithdrawalEntry) interval;
                    fragment = (HistoryFragment)adapter.host;
                    intent = new Intent(fragment.getActivity(), DialogActivity2.class);
                    intent.putExtra("action", 5);
                    intent.putExtra("address", withdrawalEntry.address);
                    intent.putExtra("coinid", withdrawalEntry.coinId);
                    intent.putExtra("ticker", withdrawalEntry.ticker);
                    intent.putExtra("precision", withdrawalEntry.precision);
                    intent.putExtra("exchangedTo", withdrawalEntry.exchangedTo);
                    intent.putExtra("status", withdrawalEntry.status);
                    intent.putExtra("block", withdrawalEntry.block);
                    intent.putExtra("date", format);
                    intent.putExtra("type", withdrawalEntry.type);
                    // The amount is read through the base Interval field end, the same field the
                    // reward branch sends as its amount.
                    intent.putExtra("amount", interval.end);
                    intent.putExtra("nam", withdrawalEntry.name);
                    intent.putExtra("tx_url", withdrawalEntry.txUrl);
                    intent.putExtra("withdrawal_status", withdrawalEntry.withdrawalStatus);
                }
                else
                    break;
                fragment.startActivity(intent);
                break;
            }
            case 4: {
                Activity activity = (MainActivity) targetObj;
                AlertDialogBuilder builder = (AlertDialogBuilder) extra;
                activity.getClass();
                // The dialog is dismissed before the task moves to the back, so it is not still
                // showing when the app returns to the foreground.
                builder.dismiss();
                // With true, the whole task goes to the background instead of the activity
                // finishing, so the app's state stays in memory.
                activity.moveTaskToBack(true);
                break;
            }
            case 5: {
                OfferwallDetailsFragment offerwall = (OfferwallDetailsFragment) targetObj;
                EditText text = (EditText) extra;
                int none = OfferwallDetailsFragment.DEFAULT_VALUE;
                offerwall.getClass();
                // The text is copied before the field is cleared; reading it after clear() would
                // send an empty report. sendReport gets it with the report code 6.
                String input = text.getText().toString();
                text.getText().clear();
                offerwall.sendReport(6, input);
                break;
            }
            case 6: {
                OfferwallManager manager = (OfferwallManager) targetObj;
                AlertDialogBuilder builder = (AlertDialogBuilder) extra;
                manager.getClass();
                builder.dismiss();
                // A market: search URI for browsers, opened through the manager's activity after
                // the dialog is closed.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=browser"));
                manager.getActivity().startActivity(intent);
                break;
            }
            case 7: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) targetObj;
                RefHistoryEntry reward = (RefHistoryEntry) extra;
                adapter.getClass();
                Locale locale = Locale.US;
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", locale);
                // timestamp and endTime are both seconds since the epoch. Each gets its own
                // formatter, one for the entry date and one for the date the reward is granted.
                Date date = new Date(reward.timestamp * 1000L);
                String format = simpleDateFormat.format(date);
                String string =
                        new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", locale).format(new Date(reward.endTime * 1000L));
                long amount = reward.amount;
                Fragment fragment;
                fragment = (RefHistoryFragment)adapter.host;
                Intent intent = new Intent(fragment.getActivity(), DialogActivity2.class);
                intent.putExtra("date", format);
                intent.putExtra("amount", amount);
                intent.putExtra("action", 10);
                String name = reward.description;
                // A non-zero endTime means the reward is still pending. That path sends status 4
                // and a title holding the grant date, while a zero endTime sends status 1 and the
                // description as the title.
                if(reward.endTime != 0) {
                    intent.putExtra("status", 4);
                    intent.putExtra("title", String.format("Reward will be granted on %s", string));
                }
                else {
                    intent.putExtra("status", 1);
                    intent.putExtra("title", name);
                }

                // The description always goes out as "name", whichever title was chosen.
                intent.putExtra("name", name);
                fragment.startActivity(intent);
                break;
            }
            case 8: {
                Fragment fragment = (SettingsFragment) targetObj;
                AlertDialogBuilder builder = (AlertDialogBuilder) extra;
                int initialValue = SettingsFragment.INITIAL_VALUE;
                androidx.fragment.app.FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                supportFragmentManager.getClass();
                // Builds a fragment transaction on the activity's manager that puts a
                // DebugPreferencesFragment into frame_layout. The dialog is dismissed only after
                // the transaction has been built.
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                transaction.i(R.id.frame_layout, new DebugPreferencesFragment(), null);
                transaction.e(false);
                builder.dismiss();
                break;
            }
            case 9: {
                Fragment fragment = (TasksFragment) targetObj;
                RewardItem2 item = (RewardItem2) extra;
                int defaultType = TasksFragment.DEFAULT_TYPE;
                // One dialog builder serves all reward types. A rewardType other than 0, 1 or 2
                // creates the builder but never shows it.
                AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
                int rewardType = item.rewardType;
                if(rewardType == 0) {
                    builder.setMessage(String.format(Locale.US, "Adds %s nautri to your Stack", item.reference));
                    builder.show();
                }
                else if(rewardType == 1) {
                    Locale locale = Locale.US;
                    String reference = item.reference;
                    // The same reference value fills both placeholders: it is given as the boost
                    // increase and as the permanent rise of the minimum boost.
                    builder.setMessage(String.format(locale, "Increases your Faucet Boost by %s\n\nPermanently increases your minimum Faucet Boost by %s", reference, reference));
                    builder.show();
                }
                else if(rewardType == 2) {
                    builder.setMessage("The completion of the task will be rewarded with a prestigious badge.\n\nThe badge can only be used in the chat and does not bring any financial benefits.");
                    builder.show();
                }
                break;
            }
            case 10: {
                VerifyPhoneActivity activity = (VerifyPhoneActivity) targetObj;
                CountryCodePicker picker = (CountryCodePicker) extra;
                int initialValue = VerifyPhoneActivity.INITIAL_VALUE;
                activity.getClass();
                // An empty full number shows a toast and nothing is sent. Otherwise the
                // smsRequestPending flag decides between sending and showing the invalid-number
                // toast.
                String fullNumberWithPlus = picker.getFullNumberWithPlus();
                if(fullNumberWithPlus.isEmpty())
                    Toast.makeText(activity, "Please enter your phone number.", Toast.LENGTH_SHORT).show();
                else if(activity.smsRequestPending) {
                    // The send button is swapped for a progress view before the request starts, so
                    // the same number cannot be submitted again while the check runs.
                    activity.sendSmsButton.setVisibility(View.GONE);
                    activity.sendSmsProgress.setVisibility(View.VISIBLE);
                    App.instance.getPreferences().getClass();
                    PhoneVerifyRequests phoneVerifyRequests = new PhoneVerifyRequests(activity);
                    phoneVerifyRequests.checkPhone(1, fullNumberWithPlus);
                }
                else
                    Toast.makeText(activity, "Your entered number is not valid.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 11: {
                Fragment fragment = (WithdrawFragment) targetObj;
                long[] values = (long[]) extra;
                int defaultValue = WithdrawFragment.DEFAULT_VALUE;
                // The withdrawal does not start here. It waits for an identity check, and the
                // callback of kind 16 gets the fragment and the long[] payload to continue once
                // the check is done.
                new AlertDialogBuilder(fragment.getActivity(), 0).showAuth("Verify identity to withdraw", new androidx.fragment.app.KindCallback(16, fragment, values), false);
                break;
            }
            case 12: {
                Fragment fragment = (WithdrawFragment0) targetObj;
                StatusUpdate info = (StatusUpdate) extra;
                int defaultIndex = WithdrawFragment0.DEFAULT_INDEX;
                AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
                builder.setMessage(info.message);
                builder.show();
                break;
            }
            case 13: {
                ChatFragment fragment = (ChatFragment) targetObj;
                PreferencesStore prefs = (PreferencesStore) extra;
                int zero = ChatFragment.ZERO;
                fragment.getClass();
                // mutedUntil is in seconds, so the current time is divided by 1000 before
                // comparing. Up to that second every send attempt only shows "Muted".
                if(System.currentTimeMillis() / 1000 < fragment.mutedUntil)
                    Toast.makeText(fragment.messageEditText.getContext(), "Muted", Toast.LENGTH_SHORT).show();
                else {
                    String text = fragment.messageEditText.getText().toString().trim();
                    // An input of only whitespace trims to empty and the click does nothing, not
                    // even a toast.
                    if(!text.isEmpty()) {
                        // lastSeenTime is in milliseconds and is reset only when a send goes
                        // ahead. A second send within 2000 ms is rejected; one at 2500 ms goes
                        // through.
                        if(System.currentTimeMillis() - fragment.lastSeenTime < 2000)
                            Toast.makeText(fragment.messageEditText.getContext(), "You're too fast, please wait a few seconds", Toast.LENGTH_SHORT).show();
                        else {
                            fragment.lastSeenTime = System.currentTimeMillis();
                            JSONObject jsonObject = new JSONObject();
                            try {
                                // A positive lastReadId means an existing message is being edited.
                                // That path sends "editmsg" with the id, hides the reply/edit bar,
                                // and resets the id to 0 so the next send is a new message.
                                if(fragment.lastReadId > 0) {
                                    jsonObject.put("type", "editmsg");
                                    jsonObject.put("id", fragment.lastReadId);
                                    jsonObject.put("msg", fragment.messageEditText.getText());
                                    fragment.dispatcher.sendMessage(jsonObject);
                                    fragment.messageEditText.getText().clear();
                                    fragment.replyEditLayout.setVisibility(View.GONE);
                                    // The saved draft under "msgcache" is dropped once the message
                                    // goes out, in both the edit path and the new-message path.
                                    prefs.remove2("msgcache");
                                    fragment.lastReadId = 0;
                                }
                                else {
                                    // A random UUID with its dashes removed, for example 32 hex
                                    // characters, names the new message. It is first stored as
                                    // pending in the local repository together with its reply
                                    // target, if any.
                                    String uuid = UUID.randomUUID().toString().replace("-", "");
                                    ChatRepository repository = new ChatRepository(fragment.getContext());
                                    if(fragment.lastMsgId > 0)
                                        repository.savePending(uuid, text, fragment.lastMsgId, fragment.replyEditName.getText().toString());
                                    else
                                        repository.savePending(uuid, text, 0L, "");
                                    PrivonorSemaphore privonorSemaphore = null;
                                    // A positive lastMsgId marks a reply. Its id, author name and
                                    // quoted text go into a PrivonorSemaphore attached to the
                                    // local message, "replyid" is added to the outgoing JSON, and
                                    // lastMsgId is set to 0 so the next message is no longer a
                                    // reply.
                                    if(fragment.lastMsgId > 0) {
                                        PrivonorSemaphore temp = new PrivonorSemaphore();
                                        temp.expiryTime = fragment.lastMsgId;
                                        temp.uuid = fragment.replyEditName.getText().toString();
                                        temp.key = fragment.replyEditContent.getText().toString();
                                        privonorSemaphore = temp;
                                        fragment.replyEditLayout.setVisibility(View.GONE);
                                        jsonObject.put("replyid", temp.expiryTime);
                                        fragment.lastMsgId = 0;
                                    }
                                    jsonObject.put("type", "msg");
                                    jsonObject.put("msg", text);
                                    jsonObject.put("uuid", uuid);
                                    // The local copy uses the current time in seconds and the same
                                    // uuid as the outgoing JSON, which links it to the pending
                                    // record and to the server's answer.
                                    ChatMessage msg = new ChatMessage(0L, 0, 1, "", uuid, fragment.draftText, fragment.unreadCount, text, privonorSemaphore, System.currentTimeMillis() / 1000, 0, fragment.pendingCount, 1, fragment.pendingText, 0, 0, "", "");
                                    int index = fragment.adapter.addItem(msg);
                                    // Sent once shown, so the server's answer finds the message by its uuid.
                                    fragment.dispatcher.sendMessage(jsonObject);
                                    // Scrolls the list to the index addItem returned, so the new
                                    // message is visible right away.
                                    fragment.messagesView.l0(index);
                                    fragment.messageEditText.getText().clear();
                                    prefs.remove2("msgcache");
                                }
                            } catch(JSONException exception) { }
                        }
                    }
                }
                break;
            }
            case 14: {
                ChatWelcomeTask task = (ChatWelcomeTask) targetObj;
                boolean[] states = (boolean[]) extra;
                task.getClass();
                // states is a one-element array read at click time, so its value can be changed
                // after this listener is built. Only when it is true does the chat rules checkbox
                // toggle; otherwise a toast asks the user to read the rules.
                boolean accepted = states[0];
                AlertDialogBuilder owner = task.owner;
                if(accepted) {
                    CompoundButton checkBox = ((ChatFragment)owner.parent).checkBox;
                    checkBox.setChecked(!checkBox.isChecked());
                }
                else
                    Toast.makeText(((ChatFragment)owner.parent).rootLayout.getContext(), "Please read the chat rules first.", Toast.LENGTH_SHORT).show();
                break;
            }
            case 15: {
                WorldFragment fragment = (WorldFragment) targetObj;
                View view1 = (View) extra;
                int defaultWorld = WorldFragment.defaultWorld;
                fragment.getClass();
                // The enter button is hidden first, even when the highlight turns out to be
                // invalid and no navigation happens.
                view1.findViewById(R.id.button_enter).setVisibility(View.INVISIBLE);
                int highlightedCol = fragment.gridView.getHighlightedCol();
                int highlightedRow = fragment.gridView.getHighlightedRow();
                // Both highlighted coordinates must lie in 0..gridSize-1. With gridSize 10, column
                // 9 passes and column 10 or -1 does not, so a click with no valid highlighted cell
                // does nothing more.
                if((highlightedCol >= 0) && (highlightedRow >= 0) && (highlightedCol <= fragment.gridSize - 1) && (highlightedRow <= fragment.gridSize - 1)) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("x", highlightedCol);
                    bundle.putInt("y", highlightedRow);
                    bundle.putInt("world", fragment.worldId);
                    // The current scroll offsets are written to the shared map model before
                    // navigating to the game screen with the cell and world id.
                    MapViewModel model = fragment.mapModel;
                    model.curX = fragment.scrollView.getScrollX();
                    model.curY = fragment.scrollView.getScrollY();
                    NavHostFragment.findNavController(fragment).navigate(R.id.action_WorldFragment_to_GameFragment, bundle);
                }
                break;
            }
            case 16: {
                Fragment fragment = (WorldFragment) targetObj;
                Pair pair = (Pair) extra;
                int defaultWorld = WorldFragment.defaultWorld;
                AlertDialogBuilder builder = new AlertDialogBuilder(fragment.requireActivity());
                // The second element of the pair is cast to String and shown after a "hash:"
                // heading; the first element is not used.
                builder.setMessage("hash:\n"+(String)pair.second);
                builder.show();
                break;
            }
            case 17: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) targetObj;
                WorldSelection selection = (WorldSelection) extra;
                adapter.getClass();
                Bundle bundle = new Bundle();
                bundle.putInt("world", selection.worldId);
                // The adapter's host must be a WorldsFragment, because its nav controller moves to
                // the selected world with the id in the bundle.
                NavHostFragment.findNavController((WorldsFragment)adapter.host).navigate(R.id.action_WorldsFragment_to_WorldFragment, bundle);
                break;
            }
            case 18: {
                GiftCardViewHolder holder = (GiftCardViewHolder) targetObj;
                GiftCard card = (GiftCard) extra;
                MultiTypeAdapter adapter = holder.adapter;
                // The details fragment gets the host fragment's current balance together with the
                // card's country and product id as arguments.
                androidx.fragment.app.FragmentManager supportFragmentManager = ((GiftCardsFragment) adapter.host).getActivity().getSupportFragmentManager();
                Fragment newInstance = new GiftCardDetailsFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("balance", ((GiftCardsFragment)adapter.host).balance);
                bundle.putString("country", card.country);
                bundle.putInt("productid", card.productId);
                newInstance.setArguments(bundle);
                supportFragmentManager.getClass();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                transaction.doAddOp(R.id.frame_layout, newInstance, null, 1);
                // The transaction goes on the back stack under "GIFTCARDS", so Back returns to the
                // gift card list.
                transaction.addToBackStack("GIFTCARDS");
                transaction.e(false);
                break;
            }
            case 19: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) targetObj;
                HomeRewardItem item = (HomeRewardItem) extra;
                // The adapter's host here is an OfferViewHolder whose fragment provides the
                // activity for the dialog showing the item's description.
                AlertDialogBuilder builder = new AlertDialogBuilder(((OfferViewHolder)adapter.host).fragment.getActivity());
                builder.setMessage(item.description);
                builder.show();
                break;
            }
            case 20: {
                FaucetClaimViewHolder holder = (FaucetClaimViewHolder) targetObj;
                HomeFragment fragment = (HomeFragment) extra;
                // The claim runs only once the countdown has reached zero; while time remains, the
                // click is ignored.
                if(holder.remainingSeconds == 0) {
                    fragment.getClass();
                    PreferencesStore prefs = PreferencesStore.getInstance();
                    // The ad click counter is raised before maybeShowInterstitial runs, so that
                    // call already sees the value including this click. sendCustomerData follows
                    // it.
                    prefs.putInt(prefs.getInt("clicksBetweenAd", 0) + 1, "clicksBetweenAd");
                    fragment.maybeShowInterstitial();
                    fragment.sendCustomerData();
                }
                break;
            }
            case 21: {
                TipHolder holder = (TipHolder) targetObj;
                String message = (String) extra;
                // The dialog uses the holder's fragment's activity and the info style, with the
                // payload string as the message.
                AlertDialogBuilder builder = new AlertDialogBuilder(holder.getFragment().getActivity());
                builder.setTitle("Information");
                builder.setMessage(message);
                builder.setInfoStyle();
                builder.show();
                break;
            }
            case 22: {
                OfferViewHolder2 holder = (OfferViewHolder2) targetObj;
                OfferLink link = (OfferLink) extra;
                int initialState = OfferViewHolder2.INITIAL_STATE;
                holder.getClass();
                String action = link.action;
                // Only actions with the "openOfferwall:" prefix are handled. The prefix is 14
                // characters long, so "openOfferwall:7" loads offerwall 7, while a part after the
                // prefix that is not a number throws NumberFormatException.
                if (action.startsWith("openOfferwall:")) {
                    int offerwallId = Integer.parseInt(action.substring(14));
                    ((HomeFragment)holder.adapter.host).loadOffer(offerwallId, false);
                }
                break;
            }
            case 23: {
                HomeFragment fragment = (HomeFragment) targetObj;
                AlertDialogBuilder builder = (AlertDialogBuilder) extra;
                int defaultCode = HomeFragment.DEFAULT_CODE;
                fragment.getClass();
                builder.dismiss();
                // From Android 13, notification posting is a runtime permission. If the system
                // says a rationale applies, the permission is requested again through the
                // launcher; otherwise, and on every older version, the app's settings page is
                // opened.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if(fragment.shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS"))
                        fragment.permissionLauncher.a("android.permission.POST_NOTIFICATIONS");
                    else {
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        // The "package:" URI with the app's own package name makes the settings
                        // screen open on this app's page.
                        intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
                        fragment.startActivity(intent);
                    }
                }
                else {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + fragment.getActivity().getPackageName()));
                    fragment.startActivity(intent);
                }
                break;
            }
            case 24: {
                ServerResponseCallback callback = (ServerResponseCallback) targetObj;
                AlertDialogBuilder builder = (AlertDialogBuilder) extra;
                callback.getClass();
                builder.dismiss();
                Fragment fragment = callback.fragment;
                androidx.fragment.app.FragmentManager supportFragmentManager = fragment.getActivity().getSupportFragmentManager();
                // The offerwalls screen is put into frame_layout with no back stack entry, and the
                // toolbar title is set to match.
                Fragment offerwalls = new OfferwallsFragment();
                supportFragmentManager.getClass();
                androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                transaction.i(R.id.frame_layout, offerwalls, null);
                transaction.e(false);
                ((MainActivity)fragment.getActivity()).setToolbarTitle("Offerwalls");
                break;
            }
            case 25: {
                OfferDetailsFragment details = (OfferDetailsFragment) targetObj;
                Bundle bundle = (Bundle) extra;
                int defaultState = OfferDetailsFragment.DEFAULT_STATE;
                // The click is reported to the server with the offer id as "extra" before the
                // offer's "click" URL from the bundle is opened.
                String data = "data=adgate_offer_click&extra=" + details.offerId;
                new ApiRequest("/getdata", data, 42, new EditTextDelegate(0), 0).execute(0);
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bundle.getString("click")));
                details.startActivity(intent);
                break;
            }
            case 26: {
                Fragment fragment = (OfferDetailsFragment) targetObj;
                String url = (String) extra;
                int defaultState = OfferDetailsFragment.DEFAULT_STATE;
                fragment.getClass();
                // The debug log is sent first, and then the payload URL is opened in a viewing
                // activity.
                new ServerApi(1);
                ServerApi.sendDebugLog("ADGATE_SUPPORT", "clicked");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                fragment.startActivity(intent);
                break;
            }
            case 27: {
                HomeButtonViewHolder holder = (HomeButtonViewHolder) targetObj;
                Fragment fragment = (HomeFragment) extra;
                int defaultKind = HomeButtonViewHolder.DEFAULT_KIND;
                holder.getClass();
                // Until "privonor_accepted" is non-zero, the first-run screen is shown instead. Its
                // result returns to the fragment under request code 4812.
                if(PreferencesStore.getInstance().getInt("privonor_accepted", 0) == 0)
                    fragment.startActivityForResult(new Intent(view.getContext(), FirstPlaytimeRunActivity.class), 4812);
                else {
                    String string = fragment.getResources().getString(R.string.playtime_descr);
                    androidx.fragment.app.FragmentManager supportFragmentManager = holder.fragment.getActivity().getSupportFragmentManager();
                    Fragment newInstance = new OfferwallDetailsFragment();
                    supportFragmentManager.getClass();
                    androidx.fragment.app.BackStackRecord transaction = new androidx.fragment.app.BackStackRecord(supportFragmentManager);
                    Bundle bundle = new Bundle();
                    // Offerwall id 4 is opened with a fixed name, the description string and the
                    // icon. The fragment is added on top with a back stack entry named
                    // "offerwall_details".
                    bundle.putLong("offerwallid", 4);
                    bundle.putString("name", "Playtime");
                    bundle.putString("desc", string);
                    bundle.putInt("icon", R.drawable.playtime2);
                    bundle.putString("id", "");
                    newInstance.setArguments(bundle);
                    transaction.doAddOp(R.id.frame_layout, newInstance, null, 1);
                    transaction.addToBackStack("offerwall_details");
                    transaction.e(false);
                }
                break;
            }
            case 28: {
                MultiTypeAdapter adapter = (MultiTypeAdapter) targetObj;
                LevelEntry entry = (LevelEntry) extra;
                AlertDialogBuilder builder = new AlertDialogBuilder(((LevelInfoFragment)adapter.host).getActivity());
                // The entry's level fills the %d placeholder; level 5 gives "Reach lvl 5 to claim
                // this reward".
                builder.setMessage(String.format(Locale.US, "Reach lvl %d to claim this reward", entry.level));
                builder.show();
                break;
            }
            default: {
                // Every kind not matched above lands here, so the target must be an AdViewHolder
                // and the payload an ad whose url is opened through the holder's fragment.
                AdViewHolder holder = (AdViewHolder) targetObj;
                CoinzillaAd ad = (CoinzillaAd) extra;
                int unusedFlag = AdViewHolder.unusedFlag;
                holder.getClass();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ad.url));
                holder.fragment.startActivity(intent);
                break;
            }
        }
    }
}
