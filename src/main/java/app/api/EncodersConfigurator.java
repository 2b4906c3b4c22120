/*
 * Registers one encoder per report or event type with a Firebase encoder configuration, and also
 * acts as a login listener whose three callbacks ignore every result. The constructor discards its
 * mode, so every instance, including the shared one built with mode 0, behaves the same. Request
 * code can therefore pass any mode when it only needs a listener.
 */
package app.api;

import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

import org.json.JSONObject;

import net.RequestError;
import b5.DeviceInfo;
import app.metrics.DroppedEventsReport;
import b5.EventMetadata;
import b5.EventPayload;
import b5.SessionEvent;
import b5.SessionUser;
import y4.CrashlyticsReport;
import y4.CrashlyticsReportEncoder;
import y4.DeviceInfoEncoder;
import y4.DroppedEventsReportEncoder;
import y4.EventMetadataEncoder;
import y4.EventPayloadEncoder;
import y4.SessionEventEncoder;
import y4.SessionUserEncoder;

public final class EncodersConfigurator implements LoginListener, Configurator {
   public static final EncodersConfigurator instance = new EncodersConfigurator(0);

   public EncodersConfigurator(int mode) {
   }

   @Override
   public void onFailure2(String message) {
   }

   @Override
   public void onError2(RequestError error) {
   }

   @Override
   public void onResponse(JSONObject response) {
   }

   @Override
   public void configure(EncoderConfig config) {
      // Each call binds a class to the shared encoder instance that writes it. A class with no
      // registered encoder here cannot be encoded through this configuration.
      config.registerEncoder(CrashlyticsReport.class, CrashlyticsReportEncoder.instance);
      config.registerEncoder(DroppedEventsReport.class, DroppedEventsReportEncoder.instance);
      config.registerEncoder(SessionEvent.class, SessionEventEncoder.instance);
      config.registerEncoder(EventPayload.class, EventPayloadEncoder.instance);
      config.registerEncoder(EventMetadata.class, EventMetadataEncoder.instance);
      config.registerEncoder(DeviceInfo.class, DeviceInfoEncoder.instance);
      config.registerEncoder(SessionUser.class, SessionUserEncoder.instance);
   }
}
