/*
 * Click handler for home-screen controls, where the action code given at construction selects the
 * branch in onClick. Navigation branches (chat, tasks, level info, reputation, leaderboard,
 * offerwalls and the default game branch) create a BackStackRecord on the activity's support
 * FragmentManager, pass it a new fragment and R.id.frame_layout, and several also set the toolbar
 * title. The remaining branches show an AlertDialogBuilder message built from the fragment's
 * boost, streak and claim fields. Fragment state is read when the click happens, not at
 * construction, so the dialogs reflect the fields' values at that moment.
 */
package app.home;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import app.api.ApiRequest;
import app.leaderboard.LeaderboardFragment;
import app.privevo.ui.AlertDialogBuilder;
import app.privevo.ui.ReputationFragment;
import app.privevo.ui.ServerResponseHandler;
import app.privevo.ui.Utils;

import com.dorvefen.privevo.MainActivity;
import com.dorvefen.privevo.OfferwallsFragment;
import com.dorvefen.privevo.R;
import com.dorvefen.privevo.TasksFragmentHolder;
import com.dorvefen.privevo.chat.ChatFragment;
import com.dorvefen.privevo.game.BaseFragment;
import com.dorvefen.privevo.home.HomeFragment;

import ui.levels.LevelInfoFragment;

import logging.AppLog;

import java.util.Locale;

public final class HomeClickListener implements View.OnClickListener {
    public final int action;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment mainFragment, int action) {
        this.action = action;
        this.fragment = mainFragment;
    }

    @Override
    public final void onClick(View v) {
        double multiplier;
        MainActivity activity;
        FragmentManager fragmentManager;
        // Actions 3 and 4 share a branch, and every code above 10 falls to the default, so
        // distinct codes do not always mean distinct screens.
        switch (action) {
            // Chat button
            case 0:
                activity = (MainActivity) fragment.getActivity();
                // Nothing happens when the fragment is no longer attached, since getActivity()
                // then returns null.
                if (activity != null) {
                    // Checked before the level test, so when fragment.showPlaytime is true the
                    // chat-disabled message appears whatever the level.
                    if (fragment.showPlaytime) {
                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                        dialog.setMessage("Your account's chat privileges have been disabled due to a violation of our chat rules.");
                        dialog.show();
                    } else if (fragment.headerView.level < fragment.retryLimit) {
                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity);
                        // Example: with retryLimit 5 the dialog reads "Reach level 5 to unlock
                        // chat." followed by the playtime hint.
                        dialog.setMessage(String.format(Locale.US, "Reach level %d to unlock chat.\n\nHint:\nTry Playtime for fast leveling.", fragment.retryLimit));
                        dialog.show();
                    } else {
                        FragmentManager fm = activity.getSupportFragmentManager();
                        ChatFragment newFragment = new ChatFragment();
                        // getClass() makes a null manager fail with NullPointerException before
                        // the transaction is built.
                        fm.getClass();
                        androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fm);
                        fragmentTransaction.i(R.id.frame_layout, newFragment, null);
                        fragmentTransaction.e(false);
                        // Resource id 0 removes the frame's background.
                        activity.drawerLayout.findViewById(R.id.frame_layout).setBackgroundResource(0x00000000);
                        // After the title is set, an ApiRequest with path /getdata, data=chat and
                        // ServerResponseHandler(activity, 0) as its handler is built and executed.
                        activity.toolbar.setTitle("Chat (English)");
                        (new ApiRequest("/getdata", "data=chat", 42, new ServerResponseHandler(activity, 0), 0))
                                .execute(0);
                    }
                }
                break;
            // Tasks button
            case 1:
                // Guarded like chat: nothing happens without an attached activity.
                activity = (MainActivity) fragment.getActivity();
                if (activity != null) {
                    fragmentManager = activity.getSupportFragmentManager();
                    // Same transaction pattern as chat, with no level or ban checks.
                    TasksFragmentHolder newFragment = new TasksFragmentHolder();
                    fragmentManager.getClass();
                    androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fragmentManager);
                    fragmentTransaction.i(R.id.frame_layout, newFragment, null);
                    fragmentTransaction.e(false);
                    activity.toolbar.setTitle("Tasks");
                }
                break;
            // Level info
            case 2: {
                // Leaves the toolbar title as it is.
                FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                LevelInfoFragment newFragment = new LevelInfoFragment();
                fm.getClass();
                androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fm);
                fragmentTransaction.i(R.id.frame_layout, newFragment, null);
                fragmentTransaction.e(false);
                break;
            }
            // Reputation
            case 3:
            // Actions 3 and 4 both lead to ReputationFragment.
            case 4: {
                FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                ReputationFragment newFragment = new ReputationFragment();
                fm.getClass();
                androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fm);
                fragmentTransaction.i(R.id.frame_layout, newFragment, null);
                fragmentTransaction.e(false);
                break;
            }
            // Faucet boost info
            case 5:
                // fragment.multiplier is parsed as a percentage; e.g. "250" gives 250 / 100 + 1 =
                // 3.5. A string that does not parse as a float makes parseFloat throw.
                multiplier = Float.parseFloat(fragment.multiplier) / 100.0 + 1.0;
                String format;
                int value = (int) multiplier;
                // Decimal places shrink as the integer part grows so about four significant digits
                // show: 3.5 prints as 3.500, 12.5 as 12.50, 123.4 as 123.4, 1500 as 1500.
                if (value < 10) {
                    format = "%.3f";
                } else if (value < 100) {
                    format = "%.2f";
                } else if (value < 1000) {
                    format = "%.1f";
                } else {
                    format = "%.0f";
                }
                String multiplierString = String.format(Locale.US, format, multiplier);
                AlertDialogBuilder boostDialog = new AlertDialogBuilder(fragment.getActivity());
                // Only the formatted minimum boost is inserted; the rest of the text is fixed.
                boostDialog.setMessage(String.format(Locale.US, "Your Faucet Boost increases when you earn from surveys or other offers. The more you earn, the more the boost increases.\n\nBoost will slowly decrease when you stop earning from surveys / offers and while claiming the faucet. Boost value is calculated based on your earnings over the last 30 days and adjusted every 24 hours.\n\nThe minimum value your boost can drop to is %s. You can increase this value permanently by performing appropriate tasks in the Tasks section.", multiplierString));
                boostDialog.show();
                break;
            // Daily streak info
            case 6:
                String currency = fragment.getString(R.string.currency);
                AlertDialogBuilder streakDialog = new AlertDialogBuilder(fragment.getActivity());
                // The daily, 7-day and 30-day amounts in the message come from sessionId,
                // sessionKey and sessionSignature in that order, each followed by a space and
                // R.string.currency.
                String digits7 = fragment.sessionId + " " + currency;
                String digits7Reward = fragment.sessionKey + " " + currency;
                String digits30Reward = fragment.sessionSignature + " " + currency;
                streakDialog.setMessage(AppLog.concat(Utils.builderOf5("Open the app each day to earn ", digits7, " and to increase your streak. You will also earn ", digits7Reward, " for each 7-day streak and "), digits30Reward, " for each 30-day streak."));
                streakDialog.show();
                break;
            // Next claim info
            case 7:
                // format and value are the locals declared in case 5; Java switch cases share one
                // scope, and both are assigned here before use. Example: boostPercent "50" gives
                // 1.5, so format is "%.3f".
                multiplier = Float.parseFloat(fragment.boostPercent) / 100.0 + 1.0;
                value = (int) multiplier;
                if (value < 10) {
                    format = "%.3f";
                } else if (value < 100) {
                    format = "%.2f";
                } else if (value < 1000) {
                    format = "%.1f";
                } else {
                    format = "%.0f";
                }
                // The chosen precision is spliced into the template before formatting, so the one
                // format call fills %d, the multiplier and %s together.
                String template = "Your next Faucet Claim is calculated by multiplying the base claim value by your Faucet Boost.\n\n%d * " + format + " = %s";
                AlertDialogBuilder claimDialog = new AlertDialogBuilder(fragment.getActivity());
                // fragment.baseClaim must be an integer type for %d. Example: baseClaim 100 and
                // multiplier 1.5 give "100 * 1.500 = " followed by lastStatus.
                claimDialog.setMessage(String.format(Locale.US, template, fragment.baseClaim, multiplier, fragment.lastStatus));
                claimDialog.show();
                break;
            // Level bonus info
            case 8:
                AlertDialogBuilder bonusDialog = new AlertDialogBuilder(fragment.getActivity());
                // Fixed text; no fragment field is read.
                bonusDialog.setMessage("This value progressively increases as you level up, indicating the percentage by which all offerwall rewards and faucet claims are raised.");
                bonusDialog.show();
                break;
            // Leaderboard
            case 9: {
                // This branch sets its title through MainActivity.setToolbarTitle rather than the
                // toolbar field, after the transaction.
                FragmentManager fm = fragment.getActivity().getSupportFragmentManager();
                LeaderboardFragment newFragment = new LeaderboardFragment();
                fm.getClass();
                androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fm);
                fragmentTransaction.i(R.id.frame_layout, newFragment, null);
                fragmentTransaction.e(false);
                ((MainActivity) fragment.getActivity()).setToolbarTitle("Leaderboard");
                break;
            }
            // Offerwalls
            case 10:
                activity = (MainActivity) fragment.getActivity();
                if (activity != null) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    OfferwallsFragment newFragment = new OfferwallsFragment();
                    fm.getClass();
                    androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fm);
                    fragmentTransaction.i(R.id.frame_layout, newFragment, null);
                    fragmentTransaction.e(false);
                    activity.toolbar.setTitle("Offerwalls");
                }
                break;
            // Game
            default:
                // Action 11, which HomeButtonViewHolder gives the logo, and any other code outside
                // 0 to 10 land here and pass a new BaseFragment, titled Game.
                activity = (MainActivity) fragment.getActivity();
                if (activity != null) {
                    FragmentManager fm = activity.getSupportFragmentManager();
                    BaseFragment newFragment = new BaseFragment();
                    fm.getClass();
                    androidx.fragment.app.BackStackRecord fragmentTransaction = new androidx.fragment.app.BackStackRecord(fm);
                    fragmentTransaction.i(R.id.frame_layout, newFragment, null);
                    fragmentTransaction.e(false);
                    activity.toolbar.setTitle("Game");
                }
        }
    }
}
