package com.dorvefen.privevo;

import static com.dorvefen.privevo.Ui.dialogText;
import static com.dorvefen.privevo.Ui.text;
import static com.dorvefen.privevo.Ui.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorvefen.privevo.home.HomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import standin.Backend;
import ui.levels.LevelInfoFragment;
import ui.levels.LevelViewHolder;

/** The home dashboard and the jobs on it, from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class HomeTest {
    private Backend.User user;
    private MainActivity main;
    private HomeFragment home;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        user.balance = 1234;
        user.xp = 450;
        main = Ui.main();
        home = (HomeFragment) current();
        Server.await(() -> text(home.headerView.headerBalanceText).equals("1,234"));
    }

    private Fragment current() {
        return Ui.current(main);
    }

    @Test
    public void homeLoadsBalanceAndLevel() {
        assertEquals("LVL 2", text(home.headerView.levelText));
        assertEquals("PriveVo", main.toolbar.getTitle().toString());
    }

    @Test
    public void infoDialogs() {
        home.headerView.itemView.findViewById(R.id.balance_layout).performClick();
        Server.await(() -> dialogText().contains("1,234 nautri"));
        home.headerView.itemView.findViewById(R.id.diamond_image).performClick();
        Server.await(() -> dialogText().contains("100 energy"));
        home.layoutZeroView.streakProgressBar.performClick();
        assertTrue(dialogText().startsWith("Open the app each day to earn 5 nautri"));
    }

    @Test
    public void answerQuestionCard() {
        Server.await(() -> withText(main.getWindow().getDecorView(), "Do you like the app?") != null);
        home.headerInfoView.itemView.performClick();
        Server.await(() -> withText(Ui.dialogView(), "YES") != null);
        withText(Ui.dialogView(), "YES").performClick();
        Server.await(() -> user.answeredQuestions.contains("q1"));
        Server.await(() -> withText(main.getWindow().getDecorView(), "Do you like the app?") == null);
    }

    @Test
    public void levelRewardsAndReputation() {
        home.headerView.itemView.findViewById(R.id.lvl).performClick();
        Server.await(() -> current() instanceof LevelInfoFragment && current().getView() != null
                && withText(current().getView(), "LEVEL 2") != null);
        View levelThree = withText(current().getView(), "3");
        ((View) levelThree.getParent()).findViewById(R.id.button_claim).performClick();
        assertEquals("Reach lvl 3 to claim this reward", dialogText());
        View levelOne = withText(current().getView(), "1");
        // A reachable level's holder reused on scroll for a locked level goes back to the grey button.
        RecyclerView levels = current().getView().findViewById(R.id.recyclerView);
        LevelViewHolder reused = (LevelViewHolder) levels.I(RecyclerView.M((View) withText(current().getView(), "2").getParent()));
        levels.getAdapter().onBindViewHolder(reused, RecyclerView.M((View) levelThree.getParent()));
        assertEquals(R.drawable.button6grey2, Shadows.shadowOf(reused.claimButton.getBackground()).getCreatedFromResId());
        ((View) levelOne.getParent()).findViewById(R.id.button_claim).performClick();
        Server.await(() -> user.balance == 1234 + Backend.levelReward(1));
        assertTrue(user.claimedLevels.contains(1));
        assertTrue(!user.claimedLevels.contains(3));

        main.selectDrawerItem(main.navigationView.getMenu().getItem(0));
        Server.await(() -> current() instanceof HomeFragment && ((HomeFragment) current()).headerView != null
                && text(((HomeFragment) current()).headerView.headerBalanceText).equals("1,334"));
        home = (HomeFragment) current();
        home.headerView.reputationImage.performClick();
        Server.await(() -> current().getView() != null && withText(current().getView(), "Your reputation is 50%.\nIt grows as you complete offers.") != null);
    }

    @Test
    public void claimDailyQuest() {
        Server.await(() -> withText(home.dailyQuestsView.itemView, "Open the app today") != null);
        home.dailyQuestsView.recyclerView.findViewById(R.id.button_claim).performClick();
        Server.await(() -> text(home.headerView.headerBalanceText).equals("1,254"));
        assertEquals(1254, user.balance);
    }
}
