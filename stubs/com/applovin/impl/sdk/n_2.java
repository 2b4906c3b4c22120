// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.sdk;

public class n_2 {
}
