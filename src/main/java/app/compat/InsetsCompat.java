/*
 * Static wrappers, each a single platform call, that build window-insets animation objects, read
 * one SDK extension version and set a fixed system bars behavior on a controller.
 */
package app.compat;

import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class InsetsCompat {
   public static WindowInsetsAnimation.Bounds createBounds(Insets lowerBound, Insets upperBound) {
      return new WindowInsetsAnimation.Bounds(lowerBound, upperBound);
   }

   public static WindowInsetsAnimation createInsetsAnimation(int typeMask, Interpolator interpolator, long durationMillis) {
      return new WindowInsetsAnimation(typeMask, interpolator, durationMillis);
   }

   public static int getExtensionVersion30() {
      // Queries the extension version for the fixed argument 30 and returns the value
      // SdkExtensions reports.
      return SdkExtensions.getExtensionVersion(30);
   }

   // intentionally empty
   public static void noOp() {
   }

   public static void setBarsBehaviorTransient(WindowInsetsController controller) {
      controller.setSystemBarsBehavior(2);
   }
}
