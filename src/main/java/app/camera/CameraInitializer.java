/*
 * Builds a CameraState from a preview size, exposure and focus modes and two point-support flags,
 * then publishes it on the initialized channel. The constructor only stores values and run does
 * all the work, so the fields must be complete before it executes. The channel name joins a fixed
 * prefix with a suffix read from the CameraEventApi in the messenger's k field, and that same name
 * goes to the ReplyCallback that handles the reply.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class CameraInitializer implements Runnable {
   public final g6.a_2 messenger;
   public final Integer previewWidth;
   public final Integer previewHeight;
   public final Boolean exposurePointSupported;
   public final Boolean focusPointSupported;
   public final int exposureMode;
   public final int focusMode;

   public CameraInitializer(g6.a_2 messenger, Integer previewWidth, Integer previewHeight, Boolean exposurePointSupported, Boolean focusPointSupported, int exposureMode, int focusMode) {
      this.messenger = messenger;
      this.previewWidth = previewWidth;
      this.previewHeight = previewHeight;
      this.exposurePointSupported = exposurePointSupported;
      this.focusPointSupported = focusPointSupported;
      this.exposureMode = exposureMode;
      this.focusMode = focusMode;
   }

   // Sends the "initialized" camera event with the current camera state to Dart.
   @Override
   public final void run() {
      g6.a_2 messenger = this.messenger;
      // doubleValue throws NullPointerException on a null preview dimension, before the explicit
      // null checks on the Boolean flags below.
      Double width = this.previewWidth.doubleValue();
      Double height = this.previewHeight.doubleValue();
      PreviewSize size = new PreviewSize();
      size.width = width;
      size.height = height;
      int exposureIndex = w.e_2.d(this.exposureMode);
      // Only an index of exactly 1 selects LOCKED; 0, 2 or any other index gives AUTO, and focus
      // follows the same rule.
      ExposureMode exposure = exposureIndex == 1 ? ExposureMode.LOCKED : ExposureMode.AUTO;
      int focusIndex = w.e_2.d(this.focusMode);
      FocusMode focus = focusIndex == 1 ? FocusMode.LOCKED : FocusMode.AUTO;
      CameraState state = new CameraState();
      state.previewSize = size;
      state.exposureMode = exposure;
      state.focusMode = focus;
      Boolean exposurePointSupported = this.exposurePointSupported;
      // A null flag stops run here, after the state is partly built but before any message is
      // sent.
      if (exposurePointSupported == null) {
         throw new IllegalStateException("Nonnull field \"exposurePointSupported\" is null.");
      }
      state.exposurePointSupported = exposurePointSupported;
      Boolean focusPointSupported = this.focusPointSupported;
      if (focusPointSupported == null) {
         throw new IllegalStateException("Nonnull field \"focusPointSupported\" is null.");
      }
      state.focusPointSupported = focusPointSupported;
      e4.e_2 errorHandler = new e4.e_2(21);
      CameraEventApi eventApi = (CameraEventApi)messenger.k;
      StringBuilder channelBuilder = new StringBuilder();
      channelBuilder.append("dev.flutter.pigeon.camera_android.CameraEventApi.initialized");
      // Appending the API's j suffix gives a channel name that varies with that suffix rather than
      // one shared name.
      channelBuilder.append((String)eventApi.j);
      String channelName = channelBuilder.toString();
      CameraEventCodec codec = CameraEventCodec.INSTANCE;
      h6.f_2 binaryMessenger = (h6.f_2)eventApi.i;
      n4.t_2 channel = new n4.t_2(binaryMessenger, channelName, codec, null);
      // The immutable single-element list is copied into an ArrayList, so the sent message is a
      // mutable list holding only the state.
      List list = Collections.singletonList(state);
      channel.q(new ArrayList<>(list), new ReplyCallback(errorHandler, channelName, 2));
   }
}
