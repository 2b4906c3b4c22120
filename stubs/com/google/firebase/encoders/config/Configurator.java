// Stand-in for Firebase encoders' Configurator (not served here).
package com.google.firebase.encoders.config;

public interface Configurator {
    void configure(EncoderConfig config);
}
