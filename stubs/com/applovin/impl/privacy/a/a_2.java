// Stand-in for an obfuscated AppLovin SDK internal (not served here).
package com.applovin.impl.privacy.a;

public class a_2 {
}
