package app.camera;

import com.ralnevio.facesdk.LivenessCaptureActivity;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.IOException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ScheduledFuture;

/**
 * Behaviour is chosen by kind, and target must have the type that the branch for that kind casts
 * to.
 */
public final class SessionObserver implements androidx.lifecycle.L_2, k3.a_2, k3.d_2 {
   public final int kind;
   public final Object target;

   /**
    * Uses kind 10 with u7.b_2.d as target. Neither switch matches 10, so both g and m take their
    * default branches.
    */
   public SessionObserver() {
      this.kind = 10;
      u7.b_2 defaultTarget = u7.b_2.d;
      this.target = defaultTarget;
   }

   /**
    * g casts target to LivenessCaptureActivity for kind 3, to u5.g_2 for 8 and to u5.j_2 for any
    * other kind. m casts it to Intent for 5, to n4.E_2 for 6 and to ScheduledFuture otherwise.
    */
   public SessionObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   // Reads the registration token out of the completed task's response bundle.
   @Override
   public Object d(k3.i_2 task) throws IOException {
      k3.p_2 completedTask = (k3.p_2)task;
      Object result;
      // The cancel flag, failure and result are read under the task's lock so they come from one
      // consistent state.
      synchronized (completedTask.a) {
         E2.B_2.i("Task is not yet complete", completedTask.c);
         if (completedTask.d) {
            throw new CancellationException("Task is already canceled.");
         }
         // IOException failures are rethrown as they are so callers see the original type. Any
         // other failure is wrapped in k3.g_2.
         if (IOException.class.isInstance(completedTask.f)) {
            throw IOException.class.cast(completedTask.f);
         }
         Exception failure = completedTask.f;
         if (failure != null) {
            throw new k3.g_2(failure);
         }
         result = completedTask.e;
      }
      // Keys are checked in order: registration_id, then unregistered, then error. "RST" becomes
      // INSTANCE_ID_RESET and any other error string becomes the exception message. A bundle with
      // none of the three keys, or a null result, ends as SERVICE_NOT_AVAILABLE.
      if (result != null) {
         Bundle bundle = (Bundle)result;
         String registrationId = bundle.getString("registration_id");
         if (registrationId != null) {
            return registrationId;
         } else {
            String unregistered = bundle.getString("unregistered");
            if (unregistered != null) {
               return unregistered;
            } else {
               String error = bundle.getString("error");
               if ("RST".equals(error)) {
                  throw new IOException("INSTANCE_ID_RESET");
               } else if (error != null) {
                  throw new IOException(error);
               } else {
                  // This Throwable is never thrown. It only attaches a stack trace to the warning.
                  Throwable trace = new Throwable();
                  StringBuilder message = new StringBuilder();
                  message.append("Unexpected response: ");
                  message.append(bundle);
                  Log.w("FirebaseMessaging", message.toString(), trace);
                  throw new IOException("SERVICE_NOT_AVAILABLE");
               }
            }
         }
      } else {
         throw new IOException("SERVICE_NOT_AVAILABLE");
      }
   }

   @Override
   public void g(Object value) {
      switch(this.kind) {
      case 3:
         // Styles the onboarding views in activity.J.h. The three message labels j, c and e share
         // one label style and one text colour.
         LivenessCaptureActivity activity = (LivenessCaptureActivity)this.target;
         p5.g_2 activityStyler = (p5.g_2)value;
         L3.j_2 binding = (L3.j_2)activity.J.h;
         int screenBackground = activityStyler.a(s5.a_2.ONBOARDING_SCREEN_BACKGROUND, activity.getResources());
         ((ScrollView)binding.k).setBackgroundColor(screenBackground);
         activityStyler.e((ImageButton)((L3.j_2)activity.J.h).f, activity.getResources(), s5.c_2.ONBOARDING_SCREEN_CLOSE_BUTTON);
         activityStyler.c((Button)((L3.j_2)activity.J.h).l, activity.getResources(), s5.a_2.ONBOARDING_SCREEN_START_BUTTON_BACKGROUND);
         int startButtonTitle = activityStyler.a(s5.a_2.ONBOARDING_SCREEN_START_BUTTON_TITLE, activity.getResources());
         ((Button)((L3.j_2)activity.J.h).l).setTextColor(startButtonTitle);
         activityStyler.d(s5.b_2.ONBOARDING_SCREEN_START_BUTTON, activity, (Button)((L3.j_2)activity.J.h).l);
         activityStyler.g(s5.b_2.ONBOARDING_SCREEN_TITLE_LABEL, activity, (TextView)((L3.j_2)activity.J.h).h);
         activityStyler.g(s5.b_2.ONBOARDING_SCREEN_SUBTITLE_LABEL, activity, (TextView)((L3.j_2)activity.J.h).g);
         activityStyler.g(s5.b_2.ONBOARDING_SCREEN_MESSAGE_LABELS, activity, (TextView)((L3.j_2)activity.J.h).j);
         activityStyler.g(s5.b_2.ONBOARDING_SCREEN_MESSAGE_LABELS, activity, (TextView)((L3.j_2)activity.J.h).c);
         activityStyler.g(s5.b_2.ONBOARDING_SCREEN_MESSAGE_LABELS, activity, (TextView)((L3.j_2)activity.J.h).e);
         int titleColor = activityStyler.a(s5.a_2.ONBOARDING_SCREEN_TITLE_LABEL_TEXT, activity.getResources());
         ((TextView)((L3.j_2)activity.J.h).h).setTextColor(titleColor);
         int subtitleColor = activityStyler.a(s5.a_2.ONBOARDING_SCREEN_SUBTITLE_LABEL_TEXT, activity.getResources());
         ((TextView)((L3.j_2)activity.J.h).g).setTextColor(subtitleColor);
         int messageColor = activityStyler.a(s5.a_2.ONBOARDING_SCREEN_MESSAGE_LABELS_TEXT, activity.getResources());
         ((TextView)((L3.j_2)activity.J.h).j).setTextColor(messageColor);
         ((TextView)((L3.j_2)activity.J.h).c).setTextColor(messageColor);
         ((TextView)((L3.j_2)activity.J.h).e).setTextColor(messageColor);
         activityStyler.f((ImageView)((L3.j_2)activity.J.h).i, activity.getResources(), s5.c_2.ONBOARDING_SCREEN_ILLUMINATION);
         activityStyler.f((ImageView)((L3.j_2)activity.J.h).b, activity.getResources(), s5.c_2.ONBOARDING_SCREEN_ACCESSORIES);
         activityStyler.f((ImageView)((L3.j_2)activity.J.h).d, activity.getResources(), s5.c_2.ONBOARDING_SCREEN_CAMERA_LEVEL);
         return;
      case 8:
         u5.g_2 fragment = (u5.g_2)this.target;
         p5.g_2 fragmentStyler = (p5.g_2)value;
         // The styler is stored before the listener check, so it is kept even when styling is
         // skipped.
         fragment.k0 = fragmentStyler;
         u5.h_2 listener = fragment.e0;
         // With no listener, only this message is logged and no button is styled.
         if (listener == null) {
            ((J4.e_2)m5.a_2.n().b).f("BaseUiFragment#UiListener interface is not implemented in Activity");
            return;
         } else {
            fragment.X(((m5.i_2)(u5.f_2)listener).D());
            // D() is called a second time. This result picks the light-on or light-off image.
            boolean lightOn = ((m5.i_2)(u5.f_2)fragment.e0).D();
            p5.g_2 currentStyler = fragment.k0;
            if (currentStyler != null) {
               View switchButton = fragment.h0;
               // The instanceof checks skip views that are null or are not ImageButtons.
               if (switchButton instanceof ImageButton) {
                  currentStyler.e((ImageButton)switchButton, fragment.l(), s5.c_2.CAMERA_SCREEN_SWITCH_BUTTON);
               }

               View closeButton = fragment.j0;
               if (closeButton instanceof ImageButton) {
                  fragment.k0.e((ImageButton)closeButton, fragment.l(), s5.c_2.CAMERA_SCREEN_CLOSE_BUTTON);
               }

               View lightButton = fragment.i0;
               if (lightButton instanceof ImageButton) {
                  // The light button is styled only while fragment.i() is non-null.
                  if (fragment.i() != null) {
                     s5.c_2 lightImage;
                     if (lightOn) {
                        lightImage = s5.c_2.CAMERA_SCREEN_LIGHT_ON_BUTTON;
                     } else {
                        lightImage = s5.c_2.CAMERA_SCREEN_LIGHT_OFF_BUTTON;
                     }

                     fragment.k0.e((ImageButton)fragment.i0, fragment.l(), lightImage);
                  }
               }
            }

            return;
         }
      default:
         // Every kind other than 3 and 8 lands here. It styles the processing, retry and success
         // views of a u5.j_2.
         u5.j_2 resultFragment = (u5.j_2)this.target;
         p5.g_2 resultStyler = (p5.g_2)value;
         // SRC_ATOP paints the colour only where the drawable is opaque, so the spinner keeps its
         // shape.
         resultFragment.v0.getIndeterminateDrawable().setColorFilter(resultStyler.a(s5.a_2.PROCESSING_SCREEN_PROGRESS, resultFragment.l()), PorterDuff.Mode.SRC_ATOP);
         int processingTitle = resultStyler.a(s5.a_2.PROCESSING_SCREEN_TITLE, resultFragment.l());
         resultFragment.l0.setTextColor(processingTitle);
         resultStyler.g(s5.b_2.PROCESSING_SCREEN, resultFragment.i(), resultFragment.l0);
         int processingBackground = resultStyler.a(s5.a_2.PROCESSING_SCREEN_BACKGROUND, resultFragment.l());
         resultFragment.m0.setBackgroundColor(processingBackground);
         int retryBackground = resultStyler.a(s5.a_2.RETRY_SCREEN_BACKGROUND, resultFragment.l());
         resultFragment.n0.setBackgroundColor(retryBackground);
         resultStyler.h(resultFragment.j0, resultFragment.l(), s5.c_2.RETRY_SCREEN_HINT_SUBJECT);
         resultStyler.h(resultFragment.k0, resultFragment.l(), s5.c_2.RETRY_SCREEN_HINT_ENVIRONMENT);
         resultStyler.c(resultFragment.u0, resultFragment.l(), s5.a_2.RETRY_SCREEN_RETRY_BUTTON_BACKGROUND);
         int retryButtonTitle = resultStyler.a(s5.a_2.RETRY_SCREEN_RETRY_BUTTON_TITLE, resultFragment.l());
         resultFragment.u0.setTextColor(retryButtonTitle);
         resultStyler.e(resultFragment.s0, resultFragment.l(), s5.c_2.RETRY_SCREEN_CLOSE_BUTTON);
         int retryTitle = resultStyler.a(s5.a_2.RETRY_SCREEN_TITLE_LABEL_TEXT, resultFragment.l());
         resultFragment.q0.setTextColor(retryTitle);
         int retrySubtitle = resultStyler.a(s5.a_2.RETRY_SCREEN_SUBTITLE_LABEL_TEXT, resultFragment.l());
         resultFragment.r0.setTextColor(retrySubtitle);
         int hintColor = resultStyler.a(s5.a_2.RETRY_SCREEN_HINT_LABELS_TEXT, resultFragment.l());
         // Both hint labels, j0 and k0, share one colour and one label style.
         resultFragment.j0.setTextColor(hintColor);
         resultFragment.k0.setTextColor(hintColor);
         resultStyler.g(s5.b_2.RETRY_SCREEN_TITLE_LABEL, resultFragment.i(), resultFragment.q0);
         resultStyler.g(s5.b_2.RETRY_SCREEN_SUBTITLE_LABEL, resultFragment.i(), resultFragment.r0);
         resultStyler.g(s5.b_2.RETRY_SCREEN_HINT_LABELS, resultFragment.i(), resultFragment.j0);
         resultStyler.g(s5.b_2.RETRY_SCREEN_HINT_LABELS, resultFragment.i(), resultFragment.k0);
         resultStyler.d(s5.b_2.RETRY_SCREEN_RETRY_BUTTON, resultFragment.i(), resultFragment.u0);
         // The processing close view is styled only when it is an ImageButton.
         View processingClose = resultFragment.p0;
         if (processingClose instanceof ImageButton) {
            resultStyler.e((ImageButton)processingClose, resultFragment.l(), s5.c_2.PROCESSING_SCREEN_CLOSE_BUTTON);
         }

         int successBackground = resultStyler.a(s5.a_2.SUCCESS_SCREEN_BACKGROUND, resultFragment.l());
         resultFragment.o0.setBackgroundColor(successBackground);
         resultStyler.f(resultFragment.t0, resultFragment.l(), s5.c_2.SUCCESS_SCREEN_IMAGE);
         return;
      }
   }

   @Override
   public void m(k3.i_2 task) {
      switch(this.kind) {
      case 5:
         n4.C_2.b((Intent)this.target);
         return;
      case 6:
         ((n4.E_2)this.target).b.d(null);
         return;
      default:
         ((ScheduledFuture)this.target).cancel(false);
         return;
      }
   }
}
