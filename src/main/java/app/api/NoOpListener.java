/*
 * Login listener whose callbacks all do nothing and whose constructor ignores its mode, for
 * requests whose reply is not needed.
 */
package app.api;

import net.RequestError;

import org.json.JSONObject;

public final class NoOpListener implements LoginListener {

   public NoOpListener(int mode) {
   }

   @Override
   public final void onFailure2(String message) {
   }

   @Override
   public final void onError2(RequestError error) {
   }

   @Override
   public final void onResponse(JSONObject response) {
   }
}
