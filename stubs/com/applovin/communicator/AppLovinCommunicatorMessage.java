// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
