/*
 * Static helpers that pass fixed integer settings to an ImageDecoder's memory-size policy and
 * allocator, plus a cast check for ImageDecoder.Source.
 */
package app.compat;

import android.graphics.ImageDecoder;

public abstract class ImageDecoderOptions {
   // throws ClassCastException unless the argument is an ImageDecoder.Source
   public static void checkSource(Object source) {
      ImageDecoder.Source checked = (ImageDecoder.Source)source;
   }

   public static void setDefaultMemoryPolicy(ImageDecoder decoder) {
      decoder.setMemorySizePolicy(0);
   }

   public static void setHardwareAllocator(ImageDecoder decoder) {
      // The two allocator setters overwrite each other, so whichever runs last decides.
      decoder.setAllocator(3);
   }

   public static void setSoftwareAllocator(ImageDecoder decoder) {
      decoder.setAllocator(1);
   }
}
