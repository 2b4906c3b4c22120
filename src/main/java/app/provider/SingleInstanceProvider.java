/*
 * Wraps a factory so its value is created once and shared, via double-checked locking on a
 * volatile field.
 */
package app.provider;

import app.executor.InstanceProvider;

public final class SingleInstanceProvider implements InstanceProvider {
   public static final Object UNSET = new Object();
   public volatile InstanceProvider provider;
   /**
    * Holds UNSET until the first get, so a factory result of null is still cached.
    */
   public volatile Object value = UNSET;

   public SingleInstanceProvider(WorkerFactory factory) {
      this.provider = factory;
   }

   public static InstanceProvider of(WorkerFactory factory) {
      // Avoids wrapping a factory that is already a SingleInstanceProvider.
      return (Object) factory instanceof SingleInstanceProvider ? factory : new SingleInstanceProvider(factory);
   }

   @Override
   public final Object get() {
      Object current = this.value;
      Object unset = UNSET;
      if (current == unset) {
         synchronized (this) {
            current = this.value;
            if (current == unset) {
               current = this.provider.get();
               // a recursive call may already have stored a value while creating this one
               Object previous = this.value;
               // A recursive result is accepted only if it is the same object; a different one
               // means a circular dependency.
               if (previous != unset && previous != current) {
                  throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                        + previous + " & " + current + ". This is likely due to a circular dependency.");
               }

               this.value = current;
               // The factory is released once a value is cached, since it is never called again.
               this.provider = null;
            }
         }
      }

      return current;
   }
}
