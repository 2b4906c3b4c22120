/*
 * Drives a RecyclerView list whose layout, holder class and binding are all chosen by a single
 * mode number fixed at construction. The same adapter therefore serves FAQ entries, history,
 * licences, referral entries, badges, chat commands, mines, worlds, gift cards, daily tasks, the
 * home feed, leaderboards, levels, offerwalls, pools and profile rewards. onCreateViewHolder
 * inflates or borrows a holder for the current mode, and onBindViewHolder casts the list element
 * and the host to the types that mode expects. Delegating modes hand both creation and binding to
 * holders that extend BaseViewHolder. The host fragment is read during binding for page offsets,
 * balances, ranks, levels and resources, so a host of the wrong type fails only when a row is
 * bound.
 */
package app.privevo.ui;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseViewHolder;
import app.badge.BadgeViewHolder;
import app.util.BitmapUtils;
import app.chat.CommandViewHolder;
import app.giftcard.GiftCardViewHolder;
import app.home.BaseHomeViewHolder;
import app.home.HomeItem;
import app.home.HomeRewardItem;
import app.home.OfferViewHolder2;
import app.home.TaskViewHolder;
import app.leaderboard.EntryClickListener;
import app.leaderboard.LeaderboardEntry;
import app.leaderboard.LeaderboardFragment;
import app.leaderboard.RankViewHolder;
import app.leaderboard.WinnerInfoClickListener;
import ui.levels.LevelEntry;
import ui.levels.LevelInfoFragment;
import ui.levels.LevelViewHolder;
import logging.AppLog;
import app.mine.MineClickListener;
import app.mine.MineState;
import app.mine.MinesViewHolder;
import app.mine.WorldSelection;
import app.mine.WorldViewHolder;
import app.offerwall.CustomOfferViewHolder;
import app.offerwall.OfferwallItem;
import app.offerwall.OfferwallViewHolder;
import app.pool.ManagePoolFragment;
import app.pool.PoolItem;
import app.pool.PoolViewHolder;
import app.pool.PoolViewHolder2;
import app.profile.OfferItem;
import app.profile.OfferViewHolder;
import app.profile.ProfileFragment;

import com.dorvefen.privevo.HistoryFragment;
import com.dorvefen.privevo.LicenserActivity;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.game.MinesFragment;
import com.dorvefen.privevo.home.HomeFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Mode number that picks the layout, the holder class and the binding branch for every row. It
     * is not the per-row type that RecyclerView passes into onCreateViewHolder. Modes 10 and 13
     * add a per-row sub-type on top of it through getItemViewType.
     */
    public final int viewType;
    /**
     * Kept as Object and cast to a specific fragment or activity inside each mode's branch. A host
     * that does not match the mode throws ClassCastException only when a row is created or bound.
     */
    public final Object host;
    /**
     * Raw list whose element class depends on the mode. The constructors store the caller's
     * reference as it is, and addItem inserts into that same list.
     */
    public List items;

    @Override
    public final int getItemViewType(int i) {
        // Only modes 10 and 13 have more than one row type, and it is read from the element's own
        // type field. Every other mode reports 0, so RecyclerView keeps a single holder pool for
        // it.
        switch (viewType)
        {
            case 10:
                return ((HomeItem)this.items.get(i)).type;
            case 13:
                return ((app.offerwall.OfferItem) this.items.get(i)).type;
            default:
                break;
        }
        return 0;
    }

    @Override
    public final int getItemCount() {
        // Modes 6 and 7 treat a null list as empty and return 0. Every other mode calls size()
        // directly, so for those modes items must be set before the RecyclerView first asks for a
        // count; the two-argument constructor leaves it null.
        switch (viewType)
        {
            case 6:
                return items != null ? this.items.size() : 0;
            case 7:
                return items != null ? this.items.size() : 0;
            default:
                break;
        }
        return this.items.size();
    }

    public final PoolItem getItem(int i) {
        // Both paths cast the element to PoolItem whatever the mode is, so calling this on a list
        // of any other element class throws ClassCastException.
        switch (viewType)
        {
            case 14:
                return (PoolItem)this.items.get(i);
            default:
                break;
        }
        return (PoolItem)this.items.get(i);
    }

   /**
    * Binds a profile reward row: the offer text is URL-decoded, the age is turned into a relative
    * phrase, and the reward is abbreviated and coloured by size. It is reached from the default
    * branch of onBindViewHolder, so host must be a ProfileFragment.
    */
   private void bindRewardItem(RecyclerView.ViewHolder holder, int position) {
        OfferViewHolder v = (OfferViewHolder)holder;
        OfferItem i = (OfferItem)items.get(position);
        // If decoding throws UnsupportedEncodingException, the raw stored text is shown instead of
        // leaving the view empty.
        try {
            v.offerText.setText(URLDecoder.decode(i.offer,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            v.offerText.setText(i.offer);
        }
        // date is used as an age in seconds, and integer division truncates it. For example, 7200
        // gives 7200/3600 = 2, so "2 hours ago". 3599 gives 59, so "59 minutes ago". Anything
        // under 60 gives "0 minutes ago".
        long du = i.date;
        String st=null;
        // The singular wording is chosen only when the truncated quotient is exactly 1, so 5400
        // seconds gives 1 and "1 hour ago".
        if (du < 3600) {
            du=du/60;
            if (du==1)
                st=String.format(Locale.US,"%d minute ago",du);
            else
                st=String.format(Locale.US,"%d minutes ago",du);
        }
        else if (du < 86400) {
            du=du/3600;
            if (du==1)
                st=String.format(Locale.US,"%d hour ago",du);
            else
                st=String.format(Locale.US,"%d hours ago",du);
        }
        else  {
            // From one day up there is no larger unit, so 40 days shows as "40 days ago".
            du=du/86400;
            if (du==1)
                st=String.format(Locale.US,"%d day ago",du);
            else
                st=String.format(Locale.US,"%d days ago",du);
        }
        v.dateText.setText(st);
        // The size picks both the suffix and the colour: 1M and up is gold, 100K and up is yellow,
        // anything lower is white. Examples: 123456789 gives "123M", 12345678 gives "12.3M",
        // 1234567 gives "1.23M", 123456 gives "123K", 12345 gives "12.3K", 1234 gives "1.23K". A
        // band starts where rounding reaches it, so 999999 shows "1.00M" and 99999 shows "100K".
        // Every branch sets all three colours because holders are recycled.
        if (i.reward >= 99950000) {
            st=String.format(Locale.US, "%.0fM",i.reward/1000000.0);
            v.offerText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));
            v.dateText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));
            v.rewardText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));
        }
        else if (i.reward >= 9995000) {
            st=String.format(Locale.US, "%.1fM",i.reward/1000000.0);
            v.offerText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));
            v.dateText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));
            v.rewardText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));

        }
        else if (i.reward >= 999500) {
            st=String.format(Locale.US, "%.2fM",i.reward/1000000.0);
            v.offerText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));
            v.dateText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));
            v.rewardText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.gold,null));
        }
        else if (i.reward >= 99950) {
            st=String.format(Locale.US, "%.0fK",i.reward/1000.0);
            v.offerText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.yellow,null));
            v.dateText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.yellow,null));
            v.rewardText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.yellow,null));

        }
        else if (i.reward >= 9995) {
            st=String.format(Locale.US, "%.1fK",i.reward/1000.0);
            v.offerText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
            v.dateText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
            v.rewardText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
        }
        else if (i.reward >= 1000) {
            st=String.format(Locale.US, "%.2fK",i.reward/1000.0);
            v.offerText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
            v.dateText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
            v.rewardText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
        }
        else {
            st=String.valueOf(i.reward);
            v.offerText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
            v.dateText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
            v.rewardText.setTextColor(ResourcesCompat.getColor(((ProfileFragment)host).getResources(),R.color.white,null));
        }
        v.rewardText.setText(st);
    }

    /**
     * Leaves items null. This suits only modes whose count tolerates that, or callers that assign
     * items before the adapter is attached.
     */
    public MultiTypeAdapter(Fragment fragment, int l) {
        viewType=l;
        host=fragment;
    }
    public MultiTypeAdapter(Fragment fragment, List i, int l) {
        viewType=l;
        host=fragment;
        items=i;
    }

    /**
     * Accepts any host object, which lets holders that are not fragments, such as the licence
     * activity below, use the same adapter.
     */
    public MultiTypeAdapter(Object fragment, List i, int l) {
        viewType=l;
        host=fragment;
        items=i;
    }

    /**
     * Fixes the mode at 2, the licence list, and keeps the activity as host.
     */
    public MultiTypeAdapter(LicenserActivity activity, ArrayList i) {
        viewType=2;
        host=activity;
        new ArrayList<>();
        items=i;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0:
                View v0 = Utils.inflateView(parent, R.layout.faq_button, parent, false);
                return new DescriptionViewHolder(v0);
            case 1:
                View v1 = Utils.inflateView(parent, R.layout.fragment_history_item, parent, false);
                return new HistoryViewHolder(v1);
            case 2:
                View v2 = Utils.inflateView(parent, R.layout.licenser_activity_item, parent, false);
                return new LibraryViewHolder(v2);
            case 3:
                View v3 = Utils.inflateView(parent, R.layout.fragment_history_ref_item, parent, false);
                return new TransactionViewHolder(v3);
            case 4:
                // Badge, gift card and offerwall holders are created by createDelegateHolder,
                // which receives the row type so that offerwall rows can branch on it.
                return createDelegateHolder(parent, viewType);
            case 5:
                View v5 = Utils.inflateView(parent, R.layout.chat_command_item, parent, false);
                return new CommandViewHolder(this,v5);
            case 6:
                View v6 = Utils.inflateView(parent, R.layout.fragment_mines_item, parent, false);
                return new MinesViewHolder(v6);
            case 7:
                View v7 = Utils.inflateView(parent, R.layout.fragment_worlds_item, parent, false);
                return new WorldViewHolder(v7);
            case 8:
                return createDelegateHolder(parent, viewType);
            case 9:
                View v9 = Utils.inflateView(parent, R.layout.fragment_home_daily_quests_item, parent, false);
                return new TaskViewHolder(v9);
            case 10:
                // Home feed rows are mostly holders already built and owned by the HomeFragment
                // host, which are returned as they are rather than inflated here. Each sub-type
                // therefore maps to one fixed holder instance.
                if (viewType == 0)
                    return ((HomeFragment)this.host).headerInfoView;
                if (viewType==1)
                    return ((HomeFragment)this.host).headerView;
                if (viewType == 2)
                    return ((HomeFragment)this.host).layoutZeroView;
                if (viewType == 4)
                    return ((HomeFragment)this.host).cpxView;
                if (viewType == 5)
                    return ((HomeFragment)this.host).playtimeView;
                if (viewType == 6)
                    return ((HomeFragment)this.host).faucetClaimView;
                if (viewType == 7) {
                    // Sub-type 7 is the only home row inflated per position, so any number of
                    // offer rows can appear.
                    View v7b = Utils.inflateView(parent, R.layout.fragment_home_offer, parent, false);
                    return new OfferViewHolder2(this, v7b);
                }
                if (viewType == 8)
                    return ((HomeFragment)this.host).nativeAdView;
                if (viewType == 9)
                    return ((HomeFragment)this.host).chatView;
                if (viewType == 10)
                    return ((HomeFragment)this.host).offerwallsView;
                if (viewType == 11)
                    return ((HomeFragment)this.host).leaderboardView;
                if (viewType == 12)
                    return ((HomeFragment)this.host).dailyQuestsView;
                if (viewType == 13)
                    return ((HomeFragment)this.host).tipsView;
                if (viewType == 14)
                    return ((HomeFragment)this.host).disabledNotificationsView;
                if (viewType == 15)
                    return ((HomeFragment)this.host).poolView;
                if (viewType == 16)
                    return ((HomeFragment)this.host).tipMinerView;
                // A home sub-type with no branch here, such as 3, makes this method return null.
                return null;
            case 11:
                View v11 = Utils.inflateView(parent, R.layout.fragment_leaderboard_item, parent, false);
                return new RankViewHolder(v11);
            case 12:
                View v12 = Utils.inflateView(parent, R.layout.l_lvlinfo_item, parent, false);
                return new LevelViewHolder(v12);
            case 13:
                return createDelegateHolder(parent, viewType);
            case 14:
                View v14 = Utils.inflateView(parent, R.layout.item_pool, parent, false);
                return new PoolViewHolder(v14);
            case 15:
                View v15 = Utils.inflateView(parent, R.layout.item_pool, parent, false);
                return new PoolViewHolder2(v15);
            default:
                View v = Utils.inflateView(parent, R.layout.fragment_profile_item, parent, false);
                return new OfferViewHolder(v);
        }
    }

    /**
     * Creates holders for the modes that bind through BaseViewHolder.bind. Badge and gift card
     * holders are inflated and given this adapter. Any other mode, which in practice is mode 13,
     * is treated as the offerwall list. Its row sub-type picks one of two holders pre-built by the
     * OfferwallsFragment host, or an inflated offerwall or custom offer button. An unmatched
     * sub-type returns null.
     */
    public final BaseViewHolder createDelegateHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 4:
                View v4 = Utils.inflateView(parent, R.layout.fragment_badge_item, parent, false);
                return new BadgeViewHolder(this, v4);
            case 8:
                View v8 = Utils.inflateView(parent, R.layout.fragment_giftcard_item, parent, false);
                return new GiftCardViewHolder(this, v8);
            default:
                if (viewType == 1)
                    return  ((OfferwallsFragment) this.host).rewardedAdButton;
                if (viewType == 2)
                    return  ((OfferwallsFragment) this.host).nativeAdButton;
                if (viewType == 0) {
                    View v0 = Utils.inflateView(parent, R.layout.offerwall_button, parent, false);

                    return new OfferwallViewHolder(this, v0);
                }
                if (viewType ==3) {
                    View v3 = Utils.inflateView(parent, R.layout.offerwall_button, parent, false);
                    return new CustomOfferViewHolder(this, v3);
                }
                return null;
        }
    }

    /**
     * Shows exactly one of a level row's claim button, progress spinner or claimed label. State 0
     * shows the button, 1 the spinner and 2 the label. Any other value changes nothing, so the
     * views keep whatever a recycled holder last showed.
     */
    public static void showStateVisibility(
            LevelViewHolder holder,
            int state
    ) {
        if (state == 1) {
            holder.claimButton.setVisibility(View.GONE);
            holder.claimProgressBar.setVisibility(View.VISIBLE);
            holder.claimedText.setVisibility(View.GONE);
        } else if (state == 2) {
            holder.claimButton.setVisibility(View.GONE);
            holder.claimProgressBar.setVisibility(View.GONE);
            holder.claimedText.setVisibility(View.VISIBLE);
        } else if (state == 0) {
            holder.claimButton.setVisibility(View.VISIBLE);
            holder.claimProgressBar.setVisibility(View.GONE);
            holder.claimedText.setVisibility(View.GONE);
        }
    }

    /**
     * Every mode makes the same call, so each delegated holder fills its own views from the
     * position it is given.
     */
    public final void bindDelegate(BaseViewHolder holder, int position) {
        switch (this.viewType) {
            case 4:
                holder.bind(position);
                return;
            case 5:
                holder.bind(position);
                return;
            case 8:
                holder.bind(position);
                return;
            default:
                holder.bind(position);
        }
    }

    /**
     * Inserts into the shared list and then notifies, which animates only that row. The index must
     * lie between 0 and the current size, or the list throws before any notification is sent.
     */
    public final void addItem(int index, HomeItem item) {
        items.add(index, item);
        notifyItemInserted(index);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                DescriptionViewHolder descriptionViewHolder = (DescriptionViewHolder) holder;
                NamedValue item = (NamedValue) this.items.get(position);
                // The numbering is 1-based, so position 0 shows as "1. " followed by the name.
                descriptionViewHolder.titleView.setText(String.format(Locale.US, "%d. %s", position + 1, item.name));
                descriptionViewHolder.detailView.setText(item.value);

                // flag decides whether the detail panel is expanded, and the click handler given
                // the item and holder can toggle it.
                if (item.flag) {
                    descriptionViewHolder.descriptionLayout.setVisibility(View.VISIBLE);
                } else {
                    descriptionViewHolder.descriptionLayout.setVisibility(View.GONE);
                }

                descriptionViewHolder.itemView.setOnClickListener(new ClickHandler(2, item, descriptionViewHolder));
                break;
            }
            case 1: {
                HistoryViewHolder historyViewHolder = (HistoryViewHolder) holder;
                Interval interval = (Interval) this.items.get(position);
                // start holds epoch seconds and is scaled to milliseconds for Date. It is
                // formatted in a fixed US-locale pattern.
                String timestampStr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(interval.start * 1000L));
                // The row number is the position plus the page value of the HistoryFragment host.
                // This lets later pages keep counting on from earlier ones.
                historyViewHolder.numberText.setText(String.format(Locale.US, "%d.", position + ((HistoryFragment) this.host).page));
                historyViewHolder.dateText.setText(timestampStr);
                String amountText = null;
                // The amount shown is taken from the interval's end field. The branches below pick
                // the unit and label, and the first instanceof test that matches wins.
                long amount = interval.end;
                if (interval instanceof RewardItem) {
                    RewardItem rewardItem = (RewardItem) interval;
                    // enabled switches between the app currency string with thousands grouping and
                    // a raw value with an alternate unit and no grouping.
                    if (rewardItem.enabled) {
                        amountText = String.format(Locale.US, "%s %s", AppLog.format("#,###", amount), ((HistoryFragment) this.host).getString(R.string.currency));
                    } else {
                        amountText = String.format(Locale.US, "%d µNANO", amount);
                    }

                    // The item's amount field chooses only the colour: 2 is yellow, 3 is red and
                    // anything else is white.
                    if (rewardItem.amount == 2) {
                        historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.yellow));
                    } else if (rewardItem.amount == 3) {
                        historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.red2));
                    } else {
                        historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.white));
                    }
                    // count picks a fixed source label, and any unlisted value falls to the
                    // generic label.
                    if (rewardItem.count == 5) {
                        historyViewHolder.nameText.setText("AdGate rewards");
                    } else if (rewardItem.count== 2) {
                        historyViewHolder.nameText.setText("Pollfish survey");
                    } else if (rewardItem.count == 51) {
                        historyViewHolder.nameText.setText("Rewarded video");
                    } else if (rewardItem.count == 999) {
                        // Code 999 is the only case that shows the item's own label text.
                        historyViewHolder.nameText.setText(rewardItem.label);
                    }  else if (rewardItem.count == 0) {
                        historyViewHolder.nameText.setText("AdGem offer");
                    } else if (rewardItem.count == 11) {
                        historyViewHolder.nameText.setText("ObroroMedia offer");
                    } else if (rewardItem.count == 50) {
                        historyViewHolder.nameText.setText("Rewarded video");
                    } else if (rewardItem.count == 6) {
                        historyViewHolder.nameText.setText("CPX Research");
                    } else if (rewardItem.count == 8) {
                        historyViewHolder.nameText.setText("Timewall offer");
                    } else if (rewardItem.count == 9) {
                        historyViewHolder.nameText.setText("ayeT-Studios offer");
                    } else if (rewardItem.count == 3) {
                        historyViewHolder.nameText.setText("Theorem Reach survey");
                    } else if (rewardItem.count == 4) {
                        historyViewHolder.nameText.setText("Playtime offer");
                    } else {
                        historyViewHolder.nameText.setText("Rewarded offer/survey");
                    }
                } else if (interval instanceof WithdrawalEntry) {
                    WithdrawalEntry tx = (WithdrawalEntry) interval;
                    // The stored amount is negated before formatting, so a stored -5000 shows as
                    // "5,000 nautri".
                    amountText = String.format(Locale.US, "%s nautri", new DecimalFormat("#,###").format(-tx.amount));
                    // bonusCode 1000 alone marks a bonus withdrawal.
                    if (tx.bonusCode == 1000) {
                        historyViewHolder.nameText.setText("Bonus Withdrawal");
                    } else {
                        historyViewHolder.nameText.setText("Withdrawal");
                    }
                    historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.white));
                } else if (interval instanceof HistoryEntry) {
                    HistoryEntry tx = (HistoryEntry)interval;
                    amountText = String.format(Locale.US, "%s %s", AppLog.format("#,###", amount), ((HistoryFragment) this.host).getString(R.string.currency));
                    historyViewHolder.nameText.setText(tx.memo);
                    historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.white));
                } else if (interval instanceof IntInterval) {
                    IntInterval tx = (IntInterval)interval;
                    amountText = String.format(Locale.US, "%s %s", AppLog.format("#,###", amount), ((HistoryFragment) this.host).getString(R.string.currency));
                    if (tx.value == 5) {
                        historyViewHolder.nameText.setText("Daily Claim");
                    } else {
                        historyViewHolder.nameText.setText("Claim");
                    }
                    historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.white));
                } else if (interval instanceof DefaultLongConfig) {
                    // This uses the same negation as the withdrawal branch, but on the interval's
                    // end value.
                    amountText = String.format(Locale.US, "%s nautri", new DecimalFormat("#,###").format(-amount));
                    historyViewHolder.nameText.setText("Charity withdrawal");
                    historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.white));
                } else if (interval instanceof CodedRange) {
                    CodedRange tx = (CodedRange) interval;
                    // Code 0 shows a plain amount. Any other code shows the value as a percentage,
                    // so 25 gives "25% claim".
                    if (tx.code==0)
                        amountText = String.format(Locale.US, "%s nautri", AppLog.format("#,###", amount));
                    else
                        amountText = String.format(Locale.US, "%s%% claim", AppLog.format("#,###", amount));
                    historyViewHolder.nameText.setText("Task");
                    historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.white));
                } else if (interval instanceof ScheduledEntry) {
                    ScheduledEntry tx = (ScheduledEntry)interval;
                    amountText = String.format(Locale.US, "%s %s", AppLog.format("#,###", amount), ((HistoryFragment) this.host).getString(R.string.currency));
                    // slot 1 means the whole balance was claimed, and any other slot counts as
                    // partial.
                    if (tx.slot == 1) {
                        historyViewHolder.nameText.setText("Claim all to main balance");
                    } else {
                        historyViewHolder.nameText.setText("Partial claim to main balance");
                    }
                    historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.white));
                } else if (interval instanceof StringInterval) {
                    StringInterval tx = (StringInterval)interval;
                    amountText = String.format(Locale.US, "%s %s", AppLog.format("#,###", amount), ((HistoryFragment) this.host).getString(R.string.currency));
                    historyViewHolder.nameText.setText(tx.value);
                    historyViewHolder.amountText.setTextColor(((HistoryFragment) this.host).getResources().getColor(R.color.white));
                } else {
                    // For an unrecognised subclass the text colour is not set, so the row keeps
                    // whatever colour its recycled holder had.
                    amountText ="0";
                    historyViewHolder.nameText.setText("unknown history data");
                }


                historyViewHolder.amountText.setText(amountText);

                // The whole row is clickable, and the handler receives both the adapter and the
                // entry.
                historyViewHolder.itemView.setOnClickListener(new ClickHandler(3,this, interval));
                break;
            }
            case 2: {
                LibraryViewHolder libraryViewHolder = (LibraryViewHolder) holder;
                // The element is cast three times, once per field; every cast returns the same
                // item.
                libraryViewHolder.libraryNameView.setText(((LicenseItem) this.items.get(position)).name);
                libraryViewHolder.copyrightView.setText(((LicenseItem) this.items.get(position)).copyright);
                libraryViewHolder.licenseView.setText(((LicenseItem) this.items.get(position)).license);
                break;
            }
            case 3: {
                TransactionViewHolder txHolder = (TransactionViewHolder) holder;
                RefHistoryEntry tx = (RefHistoryEntry)this.items.get(position);
                // timestamp is in epoch seconds and is scaled to milliseconds before formatting.
                String dateStr = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date(tx.timestamp * 1000L));
                txHolder.amountView.setText(String.format(Locale.US, "%s", new DecimalFormat("#,###").format(tx.amount)));
                txHolder.nameView.setText(tx.description);
                txHolder.userView.setText(tx.user);
                // A positive endTime marks an entry with a running window. It gets a bar and a
                // bracketed date, while other entries hide the bar.
                if (tx.endTime > 0) {
                    // bar shrinks as the entry approaches its end time
                    double diff = tx.endTime - tx.timestamp;
                    double progress = ((RefHistoryFragment)host).lastItemId - tx.timestamp;
                    // Example: timestamp 1000, endTime 2000 and host lastItemId 1500 give diff
                    // 1000 and progress 500, so value is 50 and the bar shows 100 - 50 = 50.
                    double value = progress / diff * 100.;
                    // Only the upper end is clamped. A lastItemId past endTime yields 100, which
                    // leaves an empty bar.
                    if (value >= 100.) {
                        value = 100.;
                    }
                    txHolder.progressBar.setVisibility(View.VISIBLE);
                    txHolder.progressBar.setProgress(100 - (int) value);
                    txHolder.dateView.setText(String.format("( %s )", dateStr));
                } else {
                    txHolder.progressBar.setVisibility(View.GONE);
                    txHolder.dateView.setText(dateStr);
                }

                txHolder.itemView.setOnClickListener(new ClickHandler(7, this, tx));
                break;
            }
            case 4:
                bindDelegate((BaseViewHolder) holder, position);
                break;
            case 5:
                bindDelegate((BaseViewHolder) holder, position);
                break;
            case 6: {
                MinesViewHolder minesViewHolder = (MinesViewHolder) holder;
                MineState mine = (MineState) this.items.get(position);
                int progress = 0;
                int age_days = 0;

                // A mine's level bar fills over 90 days, and ceil rounds any part-day upward. For
                // example, 45 days (3888000 s) gives exactly 50, and one second of age already
                // gives 1.
                progress = (int)Math.ceil(mine.ageSeconds*100.0 / (90*86400) );
                // Integer division gives whole days, so 1.9 days counts as 1.
                age_days =  mine.ageSeconds / 86400;
                String type = "Mine";
                if (mine.superMine)
                    type = "Super Mine";

                String mineName = String.format(Locale.US, "%s lvl %d", type,mine.level);

                String productionInfo = String.format(Locale.US,"Production: %s",mine.active?"active":"stopped");

                // A world of 0 or less shows no world label, and the text is cleared so that a
                // recycled holder does not keep an old one.
                if (mine.world>0) {
                    minesViewHolder.worldText.setText(String.format(Locale.US,"World %d",mine.world));
                } else {
                    minesViewHolder.worldText.setText("");
                }
                // Coordinates are split into 25-cell blocks: the remainder is the tile inside the
                // block and the quotient is the block. For example, x = 30 gives tile 5 and block
                // 1.
                int xw=mine.x %  25;
                int yw=mine.y %  25;
                int xm=mine.x / 25;
                int ym=mine.y / 25;

                // Both coordinate pairs are shown 1-based, so the x = 30 example displays as block
                // 2 and tile 6.
                minesViewHolder.coordinateText.setText(String.format(Locale.US,"%d,%d", xm +1, ym +1));
                String coord = String.format(Locale.US,"%d,%d", xw + 1, yw + 1);
                minesViewHolder.tileCoordinateText.setText(coord);

                String time = BitmapUtils.formatDuration( mine.remainingSeconds);
                minesViewHolder.timeText.setText(time);

                minesViewHolder.mineNameText.setText(mineName);
                minesViewHolder.productionText.setText(productionInfo);
                if (mine.active==true) {
                    minesViewHolder.productionText.setTextColor(ResourcesCompat.getColor(((MinesFragment) this.host).getResources(), R.color.green, null));
                    // The running animator is kept in the icon's tag. Rebinding an active mine
                    // therefore reuses the spin that is already running instead of starting a
                    // second one.
                    if ((ObjectAnimator) minesViewHolder.iconView.getTag()==null) {
                        ObjectAnimator ra=ObjectAnimator.ofFloat(minesViewHolder.iconView,"rotation",0,360f);
                        ra.setDuration(2500);
                        ra.setRepeatCount(ObjectAnimator.INFINITE);
                        ra.setInterpolator(new LinearInterpolator());
                        ra.start();

                        minesViewHolder.iconView.setTag(ra);
                    }

                    minesViewHolder.iconView.setVisibility(View.VISIBLE);
                }
                else {
                    minesViewHolder.productionText.setTextColor(ResourcesCompat.getColor(((MinesFragment) this.host).getResources(), R.color.red2, null));
                    // Cancelling the stored animator, resetting rotation and clearing the tag
                    // stops a recycled holder from spinning for a stopped mine. It also lets a
                    // later active bind start a fresh animator.
                    Object tg=minesViewHolder.iconView.getTag();
                    if (tg instanceof ObjectAnimator)
                        ((ObjectAnimator)tg).cancel();

                    minesViewHolder.iconView.setRotation(0);
                    minesViewHolder.iconView.setTag(null);

                    minesViewHolder.iconView.setVisibility(View.GONE);
                }

                // The click listener receives the already-split tile and block coordinates along
                // with the mine.
                minesViewHolder.clickArea.setOnClickListener(new MineClickListener(this, xw,yw,xm,ym,mine));
                minesViewHolder.progressBar.setProgress(progress);
                minesViewHolder.levelProgressBar.setProgress(progress);
                // The action button is given the whole-day age computed above.
                minesViewHolder.actionButton.setOnClickListener(new ActionClickListener2(age_days, 3, this));
                break;
            }
            case 7: {
                WorldViewHolder worldViewHolder = (WorldViewHolder) holder;
                WorldSelection world = (WorldSelection)this.items.get(position);
                worldViewHolder.itemView.setOnClickListener(new ClickHandler(17,this, world));
                worldViewHolder.worldName.setText(world.name);
                worldViewHolder.tilesText.setText(String.format(Locale.US,"%d", world.tiles));
                // The percentage is computed in double arithmetic, so 3 revealed of 8 tiles shows
                // "37.50%". Zero tiles yields a non-finite double instead of throwing.
                double percent = 100.0*world.revealed/world.tiles;
                worldViewHolder.revealedText.setText(String.format(Locale.US,"%.2f%%", percent));
                worldViewHolder.yourMinesText.setText(String.format(Locale.US,"%d", world.yourMines));
                break;
            }
            case 8:
                bindDelegate((BaseViewHolder) holder, position);
                break;
            case 9: {
                TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
                HomeRewardItem reward = (HomeRewardItem) this.items.get(position);

                // The info icon appears only for a non-empty description. A null description is
                // treated the same as an empty one.
                if (reward.description != null && !reward.description.isEmpty()) {
                    taskViewHolder.infoIcon.setVisibility(View.VISIBLE);
                    ClickHandler cl = new ClickHandler(19, this, reward);
                    taskViewHolder.infoIcon.setOnClickListener(cl);
                } else {
                    taskViewHolder.infoIcon.setVisibility(View.GONE);
                }

                String title = reward.title;
                int goal = reward.total;
                int currentProgress = reward.current;
                // The progress suffix is added only for goals above 1 and for types other than 8,
                // so a five-step task reads like "Title (2/5)".
                if (goal > 1 && reward.type != 8) {
                    taskViewHolder.questText.setText(String.format(Locale.US, "%s (%d/%d)", title, currentProgress, goal));
                } else {
                    taskViewHolder.questText.setText(title);
                }

                int status = reward.status;
                // Status 0 is in progress and shows the reward value, 1 shows a claim button and 2
                // shows the completed icon. Any other status leaves the three views as the
                // recycled holder last had them.
                if (status == 0) {
                    taskViewHolder.rewardText.setVisibility(View.VISIBLE);
                    taskViewHolder.completedIcon.setVisibility(View.GONE);
                    taskViewHolder.claimButton.setVisibility(View.GONE);

                    int amount = reward.value;
                    taskViewHolder.rewardText.setText(String.format(Locale.US, "%d", amount));
                } else if (status == 1) {
                    taskViewHolder.rewardText.setVisibility(View.GONE);
                    taskViewHolder.completedIcon.setVisibility(View.GONE);
                    taskViewHolder.claimButton.setVisibility(View.VISIBLE);
                    // The claim listener receives the adapter, the holder and the reward, so the
                    // claim can update this row.
                    taskViewHolder.claimButton.setOnClickListener(new com.applovin.impl.adview.activity.b.SharedClickListener(this, taskViewHolder, reward, 6));
                } else if (status == 2) {
                    taskViewHolder.rewardText.setVisibility(View.GONE);
                    taskViewHolder.completedIcon.setVisibility(View.VISIBLE);
                    taskViewHolder.claimButton.setVisibility(View.GONE);
                }
                break;
            }
            case 10: {
                BaseHomeViewHolder baseHomeViewHolder = (BaseHomeViewHolder) holder;
                // Home rows fill themselves; this adapter only hands them their position.
                baseHomeViewHolder.bind(position);
                break;
            }
            case 11: {
                RankViewHolder rankViewHolder = (RankViewHolder) holder;
                LeaderboardEntry entry = (LeaderboardEntry) this.items.get(position);

                rankViewHolder.rankView.setText(String.valueOf(entry.rank));
                String username = entry.username;
                // An empty username falls back to the numeric user id. A null username would throw
                // here.
                if (!username.isEmpty()) {
                    rankViewHolder.userView.setText(username);
                } else {
                    rankViewHolder.userView.setText(String.valueOf(entry.userId));
                }

                long score = entry.points;
                String formattedScore;

                // This uses the same banded abbreviation as the profile rewards, so 1234567 points
                // show as "1.23M" and 999 stays "999".
                if (score >= 99950000L) {
                    formattedScore = String.format(Locale.US, "%.0fM", score / 1000000.0);
                } else if (score >= 9995000L) {
                    formattedScore = String.format(Locale.US, "%.1fM", score / 1000000.0);
                } else if (score >= 999500L) {
                    formattedScore = String.format(Locale.US, "%.2fM", score / 1000000.0);
                } else if (score >= 99950L) {
                    formattedScore = String.format(Locale.US, "%.0fK", score / 1000.0);
                } else if (score >= 9995L) {
                    formattedScore = String.format(Locale.US, "%.1fK", score / 1000.0);
                } else if (score >= 1000L) {
                    formattedScore = String.format(Locale.US, "%.2fK", score / 1000.0);
                } else {
                    formattedScore = String.valueOf(score);
                }

                rankViewHolder.scoreView.setText(formattedScore);
                rankViewHolder.scoreView.setOnClickListener(new EntryClickListener(this, entry, 0));

                LeaderboardFragment leaderboardFragment = (LeaderboardFragment) this.host;

                String formattedReward;
                // Prizes are shown only for leaderboard types 0 and 1, abbreviated the same way
                // and followed by a second line with the unit. Type 2 shows the entry's note
                // instead. Other types leave the reward text as it was.
                if (leaderboardFragment.leaderboardType == 0 ||
                        leaderboardFragment.leaderboardType == 1) {
                    int prize = entry.prizeAmount;
                    if (prize >= 99950000) {
                        formattedReward = String.format(Locale.US, "%.0fM\nnautri", prize / 1000000.0);
                    } else if (prize >= 9995000) {
                        formattedReward = String.format(Locale.US, "%.1fM\nnautri", prize / 1000000.0);
                    } else if (prize >= 999500) {
                        formattedReward = String.format(Locale.US, "%.2fM\nnautri", prize / 1000000.0);
                    } else if (prize >= 99950) {
                        formattedReward = String.format(Locale.US, "%.0fK\nnautri", prize / 1000.0);
                    } else if (prize >= 9995) {
                        formattedReward = String.format(Locale.US, "%.1fK\nnautri", prize / 1000.0);
                    } else if (prize >= 1000) {
                        formattedReward = String.format(Locale.US, "%.2fK\nnautri", prize / 1000.0);
                    } else {
                        formattedReward = String.format(Locale.US, "%d\nnautri", prize);
                    }
                    rankViewHolder.rewardView.setText(formattedReward);
                } else if (leaderboardFragment.leaderboardType == 2) {
                    rankViewHolder.rewardView.setText(entry.note);
                }

                int rank = entry.rank;
                // Ranks 1 to 3 get their own background and colour with a bold rank. Every other
                // rank resets the background, colour and weight, since a recycled holder may have
                // held a podium row.
                if (rank == 1) {
                    rankViewHolder.rootView.setBackground(
                            ResourcesCompat.getDrawable(leaderboardFragment.getResources(), R.drawable.layout_background_rank1, null));
                    rankViewHolder.rankView.setTextColor(
                            leaderboardFragment.getResources().getColor(R.color.color_rank1, null));
                    rankViewHolder.rankView.setTypeface(null, Typeface.BOLD);
                    rankViewHolder.rewardView.setTextColor(
                            leaderboardFragment.getResources().getColor(R.color.color_rank1, null));
                } else if (rank == 2) {
                    rankViewHolder.rootView.setBackground(
                            ResourcesCompat.getDrawable(leaderboardFragment.getResources(), R.drawable.layout_background_rank2, null));
                    rankViewHolder.rankView.setTextColor(
                            leaderboardFragment.getResources().getColor(R.color.color_rank2, null));
                    rankViewHolder.rankView.setTypeface(null, Typeface.BOLD);
                    rankViewHolder.rewardView.setTextColor(
                            leaderboardFragment.getResources().getColor(R.color.color_rank2, null));
                } else if (rank == 3) {
                    rankViewHolder.rootView.setBackground(
                            ResourcesCompat.getDrawable(leaderboardFragment.getResources(), R.drawable.layout_background_rank3, null));
                    rankViewHolder.rankView.setTextColor(
                            leaderboardFragment.getResources().getColor(R.color.color_rank3, null));
                    rankViewHolder.rankView.setTypeface(null, Typeface.BOLD);
                    rankViewHolder.rewardView.setTextColor(
                            leaderboardFragment.getResources().getColor(R.color.color_rank3, null));
                } else {
                    rankViewHolder.rootView.setBackground(null);
                    rankViewHolder.rankView.setTextColor(
                            leaderboardFragment.getResources().getColor(R.color.white, null));
                    rankViewHolder.rankView.setTypeface(null, Typeface.NORMAL);
                    rankViewHolder.rewardView.setTextColor(
                            leaderboardFragment.getResources().getColor(R.color.gold, null));
                }

                // The current user's row is bold green. Ranks above 999 get a 12sp rank label.
                rank = entry.rank;
                int userRankValue = leaderboardFragment.userRank;
                if (rank == userRankValue) {
                    rankViewHolder.userView.setTypeface(null, Typeface.BOLD);
                    rankViewHolder.userView.setTextColor(leaderboardFragment.getResources().getColor(R.color.green, null));
                    if (leaderboardFragment.userRank > 999) {
                        rankViewHolder.rankView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0f);
                    }
                } else {
                    rankViewHolder.userView.setTypeface(null, Typeface.NORMAL);
                    rankViewHolder.userView.setTextColor(leaderboardFragment.getResources().getColor(R.color.white, null));
                }

                ImageView nanoImage = rankViewHolder.nanoImage;
                int entryPosition = entry.position;
                // Only positions 1 and 2 show the icon. Position 1 clears any filter left from an
                // earlier bind, and position 2 tints it grey.
                if (entryPosition == 1) {
                    nanoImage.setVisibility(View.VISIBLE);
                    nanoImage.setOnClickListener(new WinnerInfoClickListener(this, 0));
                    nanoImage.getDrawable().clearColorFilter();
                } else if (entryPosition == 2) {
                    nanoImage.setVisibility(View.VISIBLE);
                    nanoImage.setOnClickListener(new WinnerInfoClickListener(this, 1));
                    // mutate() gives this view a drawable whose state is not shared. Applying the
                    // grey filter then does not change other views that use the same drawable
                    // resource.
                    Drawable drawable = nanoImage.getDrawable().mutate();
                    drawable.setColorFilter(leaderboardFragment.grayscaleFilter);
                    nanoImage.setImageDrawable(drawable);
                } else {
                    nanoImage.setVisibility(View.GONE);
                }

                // The row opens the profile; on positions 1 and 2 the icon tells of the draw.
                rankViewHolder.rootView.setOnClickListener(new EntryClickListener(this, entry, 1));
                break;
            }
            case 12: {
                LevelViewHolder levelViewHolder = (LevelViewHolder) holder;
                LevelEntry levelEntry = (LevelEntry) this.items.get(position);
                // The description is shown with a percent sign added, so "5" displays as "5%".
                levelViewHolder.levelText.setText(String.valueOf(levelEntry.level));
                levelViewHolder.levelRewardText.setText(String.valueOf(levelEntry.reward));
                levelViewHolder.earnBonusText.setText(String.format(Locale.US, "%s%%", levelEntry.description));

                int userLevel = ((LevelInfoFragment) this.host).currentLevel;
                // A level is claimable once the host's current level is equal or higher. Otherwise
                // the button looks greyed out and its click goes to a different handler that
                // receives the entry.
                if (userLevel >= levelEntry.level) {
                    levelViewHolder.claimButton.setBackground(
                            ResourcesCompat.getDrawable(((LevelInfoFragment) this.host).getResources(),
                                    R.drawable.button_claim_lvl_enabled, null));
                    levelViewHolder.claimButton.setOnClickListener(new com.applovin.impl.adview.activity.b.SharedClickListener(this, levelViewHolder, levelEntry, 7));
                } else {
                    levelViewHolder.claimButton.setBackground(
                            ResourcesCompat.getDrawable(((LevelInfoFragment) this.host).getResources(),
                                    R.drawable.button6grey2, null));
                    levelViewHolder.claimButton.setOnClickListener(new ClickHandler(28,this, levelEntry));
                }
                break;
            }
            case 13:
                bindDelegate((BaseViewHolder) holder, position);
                break;
            case 14: {
                PoolViewHolder poolViewHolder = (PoolViewHolder) holder;
                PoolItem pool = (PoolItem) this.items.get(position);
                // For the active pool, the fill is recomputed from the host's balance and written
                // back into the item, so the later setProgress and any later bind see it. For
                // example, a balance of 250000 with a capacity of 1000000 gives 25. Inactive pools
                // keep whatever fillPercent they already had.
                if (pool.active) {
                    poolViewHolder.poolActive.setVisibility(View.VISIBLE);
                    int bal=((ManagePoolFragment)host).balance;
                    pool.fillPercent = (int) ((float) bal / pool.capacity * 100.0f);
                    poolViewHolder.center.setText( String.format(Locale.US,"%d",bal) );
                    poolViewHolder.center.setVisibility(View.VISIBLE);
                }
                else {
                    poolViewHolder.poolActive.setVisibility(View.GONE);
                    poolViewHolder.center.setVisibility(View.GONE);
                }
                poolViewHolder.waterWave.setProgress(pool.fillPercent);
                poolViewHolder.poolName.setText(pool.name);
                // Integer division truncates the capacity to whole millions, so 1500000 shows "1M
                // nautri".
                poolViewHolder.capacity.setText(String.format(Locale.US,"%dM nautri",pool.capacity/1000000));
                poolViewHolder.cancellation.setText(String.format(Locale.US,"-%d%%",pool.cancellation));
                int visibility = pool.showLock ? View.VISIBLE : View.GONE;
                poolViewHolder.lock.setVisibility(visibility);
                poolViewHolder.reward.setText(BitmapUtils.formatAmount("nautri",pool.reward));
                // A quantity of -1 stands for no limit and is shown as the infinity sign.
                if (pool.quantity==-1)
                    poolViewHolder.quantity.setText("∞");
                else
                    poolViewHolder.quantity.setText(String.format(Locale.US,"%d",pool.quantity));

                String poolTextColor=pool.textColor;

                // The colours come from strings on the item, and Color.parseColor throws
                // IllegalArgumentException for any string it cannot parse, so one bad value fails
                // the whole bind.
                poolViewHolder.poolName.setTextColor(Color.parseColor(poolTextColor));
                poolViewHolder.capacity.setTextColor(Color.parseColor(poolTextColor));
                poolViewHolder.reward.setTextColor(Color.parseColor(poolTextColor));
                poolViewHolder.cancellation.setTextColor(Color.parseColor(poolTextColor));
                poolViewHolder.quantity.setTextColor(Color.parseColor(poolTextColor));
                int waveColor1 = Color.parseColor(pool.frontColor);

                poolViewHolder.waterWave.setFrontWaveColor(waveColor1);
                poolViewHolder.waterWave.setBehindWaveColor(Color.parseColor(pool.behindColor));
                poolViewHolder.waterWave.setBorderColor(Color.parseColor(pool.borderColor));
                break;
            }
            case 15: {
                PoolViewHolder2 poolViewHolder2 = (PoolViewHolder2) holder;
                PoolItem pool2 = (PoolItem) this.items.get(position);

                // Unlike mode 14, this mode never recomputes the fill. It shows the stored
                // fillPercent, which is set only when an active pool is bound in mode 14.
                poolViewHolder2.waveView.setProgress(pool2.fillPercent);
                poolViewHolder2.nameView.setText(pool2.name);
                poolViewHolder2.capacityView.setText(String.format(Locale.US,"%dM nautri",pool2.capacity/1000000));
                poolViewHolder2.cancellationView.setText(String.format(Locale.US,"-%d%%",pool2.cancellation));
                int visibility2 = pool2.showLock ? View.VISIBLE : View.GONE;
                poolViewHolder2.lockIcon.setVisibility(visibility2);
                poolViewHolder2.rewardView.setText(BitmapUtils.formatAmount("nautri",pool2.reward));
                if (pool2.quantity==-1)
                    poolViewHolder2.quantityView.setText("∞");
                else
                    poolViewHolder2.quantityView.setText(String.format(Locale.US,"%d",pool2.quantity));

                String textColor2=pool2.textColor;

                poolViewHolder2.nameView.setTextColor(Color.parseColor(textColor2));
                poolViewHolder2.capacityView.setTextColor(Color.parseColor(textColor2));
                poolViewHolder2.rewardView.setTextColor(Color.parseColor(textColor2));
                poolViewHolder2.cancellationView.setTextColor(Color.parseColor(textColor2));
                poolViewHolder2.quantityView.setTextColor(Color.parseColor(textColor2));
                int waveColor12 = Color.parseColor(pool2.frontColor);

                poolViewHolder2.waveView.setFrontWaveColor(waveColor12);
                poolViewHolder2.waveView.setBehindWaveColor(Color.parseColor(pool2.behindColor));
                poolViewHolder2.waveView.setBorderColor(Color.parseColor(pool2.borderColor));
                break;
            }
            default:
                // Every mode without its own branch, including unlisted numbers, binds as a
                // profile reward row, which requires a ProfileFragment host.
                bindRewardItem(holder,position);
        }
    }
}
