/*
 * Ties a camera API object to the Flutter activity lifecycle. Each activity attach builds a fresh
 * e1_2 from the activity, the stored engine binding's messenger and renderer object, and an
 * imageStream-named g6.a_2, then hands it with the messenger to e1_2.s. Detaching hands null
 * instead, and a configuration change runs detach followed by a full attach.
 */
package app.camera;

import android.app.Activity;

import p.e1_2;

public final class CameraPlugin implements d6.c_2, e6.a_2 {
   public d6.b_2 binding;
   public e1_2 camera;

   @Override
   public final void onAttachedToActivity(e6.b_2 activityBinding) {
      // Attach depends on onAttachedToEngine having run first; with binding null, reading its
      // messenger throws NullPointerException.
      Activity activity = (Activity)((e1_2)activityBinding).h;
      d6.b_2 engineBinding = this.binding;
      h6.f_2 messenger = engineBinding.b;
      SessionObserver observer = new SessionObserver(0, activityBinding);
      io.flutter.embedding.engine.renderer.l renderer = engineBinding.c;
      B1.m_2 holder = new B1.m_2(0);
      holder.h = false;
      e1_2 api = new e1_2();
      api.h = activity;
      api.i = messenger;
      api.j = holder;
      api.k = observer;
      api.l = renderer;
      api.m = new g6.a_2(messenger, "plugins.flutter.io/camera_android/imageStream");
      e1_2.s(messenger, api);
      this.camera = api;
   }

   @Override
   public final void onAttachedToEngine(d6.b_2 engineBinding) {
      this.binding = engineBinding;
   }

   @Override
   public final void onDetachedFromActivity() {
      e1_2 current = this.camera;
      // The null check makes a second detach do nothing; otherwise null goes to e1_2.s in place of
      // the object given at attach.
      if (current != null) {
         e1_2.s((h6.f_2)current.i, null);
         this.camera = null;
      }
   }

   @Override
   public final void onDetachedFromActivityForConfigChanges() {
      this.onDetachedFromActivity();
   }

   @Override
   public final void onDetachedFromEngine(d6.b_2 engineBinding) {
      this.binding = null;
   }

   @Override
   public final void onReattachedToActivityForConfigChanges(e6.b_2 activityBinding) {
      this.onAttachedToActivity(activityBinding);
   }
}
