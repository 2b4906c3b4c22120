package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import app.leaderboard.LeaderboardFragment;
import app.leaderboard.RankViewHolder;
import app.profile.ProfileFragment;
import standin.Backend;

/** Tasks, the leaderboard and profiles, from the home screen against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StandingsTest {
    private Backend.User user;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        user.xp = 900;
        main = Ui.main();
        home = (HomeFragment) Ui.current(main);
        Server.await(() -> Ui.text(home.headerView.levelText).equals("LVL 3"));
    }

    /** The tasks page shown in the holder, once its list is loaded. */
    private View openTasks() {
        home.chatView.itemView.findViewById(R.id.layout_button_tasks).performClick();
        Server.await(() -> Ui.current(main) instanceof TasksFragmentHolder && Ui.withText(Ui.current(main).getView(), "Reach level 3") != null);
        return Ui.current(main).getView();
    }

    /** The CLAIM or CHECK button on the card with this text. */
    private static Button button(View root, String task) {
        View card = Ui.withText(root, task);
        while (card.findViewById(R.id.button_claim) == null) card = (View) card.getParent();
        return card.findViewById(R.id.button_claim);
    }

    @Test
    public void claimTask() {
        View tasks = openTasks();
        button(tasks, "Reach level 3").performClick();
        Server.await(() -> Ui.withText(tasks, "Reach level 5") != null && Ui.withText(tasks, "Reach level 3") == null);
        assertEquals(500, user.balance);
        assertEquals(950, user.xp);

        Ui.withText(tasks, "Completed").performClick();
        Server.await(() -> Ui.withText(tasks, "Reach level 3") != null);
        assertTrue(Ui.withText(tasks, "Completed by 1 users") != null);

        View history = Ui.history(main, "Task");
        assertEquals("500 nautri", Ui.text((View) Ui.withText(history, "Task").getParent().getParent(), R.id.textview_amount));
    }

    @Test
    public void checkTaskNotDoneYet() {
        View tasks = openTasks();
        Button check = button(tasks, "Verify your e-mail address");
        assertEquals("CHECK", check.getText().toString());
        check.performClick();
        Server.await(() -> Ui.dialogText().equals("This task is not completed yet."));
        assertEquals("CHECK", check.getText().toString());

        user.verified = 1;
        check.performClick();
        Server.await(() -> check.getText().toString().equals("CLAIM"));
        check.performClick();
        Server.await(() -> user.balance == 300);

        Ui.withText(tasks, "Completed").performClick();
        Server.await(() -> Ui.withText(tasks, "Verify your e-mail address") != null
                && ((View) button(tasks, "Verify your e-mail address").getParent()).findViewById(R.id.date_completed).isShown());
        assertFalse(button(tasks, "Verify your e-mail address").isShown());
    }

    @Test
    public void leaderboardInOrderOpensProfile() throws Exception {
        Backend.User second = Server.get().backend.createUser(), first = Server.get().backend.createUser(), fourth = Server.get().backend.createUser();
        first.username = "first";
        second.username = "second";
        fourth.username = "fourth";
        fourth.earn("Offer", 6_000_000);
        first.earn("Offer", 9_000_000);
        second.earn("Offer", 8_000_000);
        second.addHistory(4, -500_000, "cid", "6");
        Server.get().backend.accountSettings.avatars.put(second.id, "https://img.example/second.png");
        user.earn("Offer", 7_000_000);
        home.leaderboardView.itemView.performClick();
        Server.await(() -> Ui.current(main) instanceof LeaderboardFragment && Ui.withText(Ui.current(main).getView(), "first") != null);
        View board = Ui.current(main).getView();
        assertEquals("1", rank(board, "first"));
        assertEquals("2", rank(board, "second"));
        assertEquals("3", rank(board, user.rid));
        assertEquals("3", Ui.text(board.findViewById(R.id.textview_rank)));
        // A holder reused on scroll, from the user's bronze row to rank 4, loses the podium and own-row styling.
        RecyclerView list = board.findViewById(R.id.recyclerView);
        RankViewHolder reused = (RankViewHolder) list.I(RecyclerView.M(row(board, user.rid)));
        list.getAdapter().onBindViewHolder(reused, RecyclerView.M(row(board, "fourth")));
        assertNull(reused.rootView.getBackground());
        assertEquals(Color.WHITE, reused.rankView.getCurrentTextColor());
        assertEquals(Color.WHITE, reused.userView.getCurrentTextColor());

        row(board, "second").performClick();
        Server.await(() -> Ui.current(main) instanceof ProfileFragment && Ui.current(main).getView().findViewById(R.id.layout_main).isShown());
        View profile = Ui.current(main).getView();
        assertEquals("second", Ui.text(profile.findViewById(R.id.username)));
        assertEquals("8.00M", Ui.text(profile.findViewById(R.id.earned)));
        assertNotNull(Ui.withText(profile, "Offer"));
        assertEquals("5.00", Ui.text(profile.findViewById(R.id.planted)));
        assertFalse(profile.findViewById(R.id.avatar_text).isShown());

        main.onBackPressed();
        Server.await(() -> Ui.current(main) instanceof LeaderboardFragment);
        assertEquals("Leaderboard", main.toolbar.getTitle().toString());
    }

    /** Today nobody has won the XNO draw yet; yesterday's went to the first verified user, past those not eligible. */
    @Test
    public void xnoDrawOnYesterdaysBoard() {
        Backend.User first = Server.get().backend.createUser(), verified = Server.get().backend.createUser();
        first.username = "drawn";
        verified.username = "verified";
        verified.verified = 1;
        long yesterday = System.currentTimeMillis() / 1000 - 86400;
        first.earnings.add(new Object[]{"Offer", yesterday, 60_000_000L});
        user.earnings.add(new Object[]{"Offer", yesterday, 50_000_000L});
        verified.earnings.add(new Object[]{"Offer", yesterday, 40_000_000L});
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_leaderboard));
        Server.await(() -> Ui.current(main) instanceof LeaderboardFragment && Ui.current(main).getView().findViewById(R.id.layout_main).isShown());
        RecyclerView today = Ui.current(main).getView().findViewById(R.id.recyclerView);
        assertEquals(View.GONE, today.getChildAt(0).findViewById(R.id.nano).getVisibility());

        Shadows.shadowOf(main).clickMenuItem(R.id.menu_leaderboard_yesterday);
        Server.await(() -> Ui.withText(Ui.current(main).getView(), "Yesterday's Leaderboard") != null && Ui.withText(Ui.current(main).getView(), "verified") != null);
        View board = Ui.current(main).getView();
        for (String name : new String[]{"drawn", user.rid, "verified"}) assertEquals(View.VISIBLE, row(board, name).findViewById(R.id.nano).getVisibility());

        // The winner's icon tells of the win, and the row still opens the profile.
        row(board, "verified").findViewById(R.id.nano).performClick();
        assertEquals("This user is the winner of XNO", Ui.dialogText());
        row(board, "verified").performClick();
        Server.await(() -> Ui.current(main) instanceof ProfileFragment);
    }

    private static View row(View board, String name) {
        return (View) Ui.withText(board, name).getParent();
    }

    /** The rank shown on the leaderboard row of this name. */
    private static String rank(View board, String name) {
        return Ui.text(row(board, name).findViewById(R.id.textview_rank));
    }
}
