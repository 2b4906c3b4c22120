/*
 * Adds custom image handling to Glide: File sources are decoded into FileDecodeOptions by
 * MultiTypeDecoder, and a conversion from FileDecodeOptions to ImageDimensions is registered.
 */
package com.dorvefen.privevo.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import app.dynamite.f_2;

import app.image3.FileDecodeOptions;
import app.image3.ImageDimensions;
import app.image3.MultiTypeDecoder;

import java.io.File;

import app.logging.AppLogger;

public class CustomGlideModule extends f_2 {
    @Override
    public final void O(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        MultiTypeDecoder decoder = new MultiTypeDecoder(0);
        // prepend puts this decoder ahead of Glide's default File decoders, so it is tried first.
        registry.prepend(File.class, FileDecodeOptions.class, decoder);
        registry.register(FileDecodeOptions.class, ImageDimensions.class, new AppLogger(1));
    }
}
