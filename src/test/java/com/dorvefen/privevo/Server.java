package com.dorvefen.privevo;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import org.robolectric.Shadows;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

/** The stand-in server for the tests, started once per run, and a wait for the app's replies. */
final class Server {
    private static StandInServer server;

    static synchronized StandInServer get() {
        try {
            if (server == null) server = StandInServer.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        System.setProperty("privevo.server", server.address());
        return server;
    }

    /** Runs the main looper until the condition holds (replies come from worker threads). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        assertTrue("timed out waiting", condition.getAsBoolean());
    }
}
