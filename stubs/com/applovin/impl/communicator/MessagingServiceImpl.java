// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public final class MessagingServiceImpl {
    private MessagingServiceImpl() {
    }

    /** Delivers a message to its subscribers; this app subscribes to none. */
    public static void b(AppLovinCommunicatorMessage message) {
    }
}
