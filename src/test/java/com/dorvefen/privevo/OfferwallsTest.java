package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.LooperMode;

import app.privevo.ui.OfferwallDetailsFragment;
import standin.Backend;

/** The offerwalls hub, rewarded videos, sponsored ads and the offers of home, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OfferwallsTest {
    private Backend.User user;
    private MainActivity main;

    @Before
    public void signedIn() {
        user = Ui.signIn();
        main = Ui.main();
    }

    private OfferwallsFragment openList() {
        main.selectDrawerItem(main.navigationView.getMenu().findItem(R.id.nav_offerwalls));
        Server.await(() -> Ui.current(main) instanceof OfferwallsFragment && ((OfferwallsFragment) Ui.current(main)).adapter != null);
        return (OfferwallsFragment) Ui.current(main);
    }

    @Test
    public void openOfferwallFromList() {
        OfferwallsFragment list = openList();
        Server.await(() -> Ui.withText(list.getView(), "AdGate Rewards") != null);
        Ui.tap(list.getView(), "AdGate Rewards");
        Server.await(() -> Ui.current(main) instanceof OfferwallDetailsFragment && Ui.current(main).getView() != null);
        OfferwallDetailsFragment details = (OfferwallDetailsFragment) Ui.current(main);
        details.buttonLayout.performClick();
        Server.await(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null);
        Intent wall = Shadows.shadowOf(main).getNextStartedActivity();
        System.out.println("WALL " + wall + " " + wall.getExtras());
    }
}
