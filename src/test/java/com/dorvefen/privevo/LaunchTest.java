package com.dorvefen.privevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import android.util.Base64;

import app.mine.MineViewModel;
import app.privevo.ui.PreferencesStore;
import standin.Terrain;

/** The launch job: the splash screen waits two seconds, then opens the screen the stored id calls for. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class LaunchTest {

    private Intent launch() {
        ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
        assertEquals("v. 6.1", ((TextView) splash.get().findViewById(R.id.version)).getText().toString());
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertNull(Shadows.shadowOf(splash.get()).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        return Shadows.shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void withoutIdOpensWelcome() {
        assertEquals(WelcomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void tappedPushIsReported() {
        Server.get();
        Robolectric.buildActivity(SplashScreen.class, new Intent().putExtra("fcm_message_id", "m-7")).setup();
        Server.await(() -> Server.get().backend.notificationEvents.contains("m-7 accepted"));
    }

    /** native-lib undoes the game server's terrain encoding; the map code inflates the result. */
    @Test
    public void terrainDecodes() throws Exception {
        String digits = "0123456789012345678901234";
        byte[] sent = Base64.decode(Terrain.encode(digits), Base64.NO_WRAP);
        assertEquals(digits, MineViewModel.decompress(NativeUtils.decryptTerrain(sent)));
    }

    @Test
    public void withIdOpensMain() {
        PreferencesStore.getInstance().putString("id", "acc-1");
        Intent next = launch();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("PriveVo", main.toolbar.getTitle().toString());
    }
}
