package com.dorvefen.privevo;

import static org.junit.Assert.assertTrue;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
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
        System.setProperty("privevo.ws", server.sockets.address());
        return server;
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds (replies come from worker threads). */
    static void await(BooleanSupplier condition) {
        for (int i = 0; i < 1500; i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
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
