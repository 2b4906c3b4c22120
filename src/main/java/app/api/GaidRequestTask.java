/*
 * Reads the device's advertising ID through Google Play services and sends it to the server, with
 * the mode choosing the endpoint and parameters. The context comes from the HomeFragment held by
 * the owner handler. Each branch catches every exception and reports it with a label naming the
 * branch. The reply is ignored in every branch, since both listeners have empty callbacks.
 * getAdvertisingIdInfo blocks and is refused on the main thread, so run() belongs on a worker
 * thread.
 */
package app.api;

import com.dorvefen.privevo.home.HomeFragment;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import logging.AppLog;
import app.base.TextUtilsCompat;

public final class GaidRequestTask implements Runnable {
   public final int mode;
   public final HomeResponseHandler owner;

   public GaidRequestTask(HomeResponseHandler owner, int mode) {
      this.mode = mode;
      this.owner = owner;
   }

   @Override
   public final void run() {
      int mode = this.mode;
      // The HomeResponseHandler field is read through its TextUtilsCompat supertype.
      TextUtilsCompat owner = this.owner;
      String data;
      switch(mode) {
      case 0:
         try {
            // The cast needs owner.owner to be a HomeFragment. If that fragment is detached,
            // getActivity() returns null, and the resulting exception lands in the catch below.
            HomeFragment fragment = (HomeFragment)owner.owner;
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(fragment.getActivity().getApplicationContext());
            data = "data=gaid&extra=" + info.getId();
            // Mode 0 posts to /getdata with data=gaid and the ID as extra. For example, an ID of
            // abc gives data=gaid&extra=abc.
            new ApiRequest("/getdata", data, 42, new EncodersConfigurator(1), 0).execute(0);
         } catch (Exception e) {
            ServerApi.sendErrorReport(AppLog.start(2, "CheckRequest advertID exc ").append(e.getMessage()).toString());
         }
         break;
      case 1:
         try {
            HomeFragment fragment = (HomeFragment)owner.owner;
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(fragment.getActivity().getApplicationContext());
            // Mode 1 posts action 150 to /upgracc.
            data = "action=150&data=" + info.getId();
            new ApiRequest("/upgracc", data, 43, new EncodersConfigurator(3), 0).execute(0);
         } catch (Exception e) {
            ServerApi.sendErrorReport(AppLog.start(2, "handleGetGaidRequest ").append(e.getMessage()).toString());
         }
         break;
      // Any mode other than 0 or 1 lands here and posts action 151 to the same endpoint.
      default:
         try {
            HomeFragment fragment = (HomeFragment)owner.owner;
            AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(fragment.getActivity().getApplicationContext());
            data = "action=151&data=" + info.getId();
            new ApiRequest("/upgracc", data, 43, new NoOpListener(3), 0).execute(0);
         } catch (Exception e) {
            ServerApi.sendErrorReport(AppLog.start(2, "handleGetGaid2Request ").append(e.getMessage()).toString());
         }
      }

   }
}
