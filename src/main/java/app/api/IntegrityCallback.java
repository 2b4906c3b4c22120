/*
 * Receives the outcome of a Play Integrity token request and forwards it to
 * HomeResponseHandler.sendAttestationResult under the name "check". Status 0 carries the token,
 * and status 1 carries an error text. Both outcomes carry the tag given at construction.
 */
package app.api;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.integrity.IntegrityTokenResponse;

public final class IntegrityCallback implements OnSuccessListener, OnFailureListener {
   public final HomeResponseHandler handler;
   public final String tag;

   public IntegrityCallback(HomeResponseHandler handler, String tag) {
      this.handler = handler;
      this.tag = tag;
   }

   @Override
   public final void onFailure(Exception exception) {
      String text;
      // An ApiException adds its converted status code and its message to the error text. Any
      // other exception passes only its own message, which may be null.
      if (exception instanceof ApiException) {
         ApiException apiException = (ApiException)exception;
         text = "Error: " + com.bumptech.glide.c_2.S(apiException.getStatusCode()) + ": " + apiException.getMessage();
         HomeResponseHandler.sendAttestationResult("check", 1, tag, text);
      } else {
         text = exception.getMessage();
         HomeResponseHandler.sendAttestationResult("check", 1, tag, text);
      }

   }

   @Override
   public final void onSuccess(Object result) {
      // The cast assumes this listener is attached only to a task that yields an
      // IntegrityTokenResponse.
      IntegrityTokenResponse response = (IntegrityTokenResponse)result;
      String token = response.token();
      HomeResponseHandler.sendAttestationResult("check", 0, tag, token);
   }
}
