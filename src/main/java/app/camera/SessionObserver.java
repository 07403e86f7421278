package app.camera;

import com.ralnevio.facesdk.LivenessCaptureActivity;

import app.facesdk.BaseLivenessActivity;
import app.facesdk.FaceSdkManager;
import app.imaging.LoggerBase;
import app.media.CameraViewBinding;
import app.settings.ViewStyler;
import liveness.ui.BaseHintFragment;
import liveness.ui.ResultFragment;
import theme.ButtonStyle;
import theme.ColorKey;
import theme.LabelStyle;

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
public final class SessionObserver implements androidx.lifecycle.Observer, k3.a_2, k3.d_2 {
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
    * onChanged hands a match result to the ResultListener target for kind 1, and casts target to
    * LivenessCaptureActivity for kind 3, to BaseHintFragment for 8 and to ResultFragment for any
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
   public void onChanged(Object value) {
      switch(this.kind) {
      case 1:
         ((app.customization.ResultListener)this.target).onDetection((app.delegate.ImageRenderingBuilder)value);
         return;
      case 3:
         // Styles the onboarding views in activity.J.h. The three message labels j, c and e share
         // one label style and one text colour.
         LivenessCaptureActivity activity = (LivenessCaptureActivity)this.target;
         ViewStyler activityStyler = (ViewStyler)value;
         CameraViewBinding binding = (CameraViewBinding)activity.viewBinding.bottomBinding;
         int screenBackground = activityStyler.getColor(ColorKey.ONBOARDING_SCREEN_BACKGROUND, activity.getResources());
         ((ScrollView)binding.scrollView).setBackgroundColor(screenBackground);
         activityStyler.applyImageButton((ImageButton)((CameraViewBinding)activity.viewBinding.bottomBinding).closeButton, activity.getResources(), ButtonStyle.ONBOARDING_SCREEN_CLOSE_BUTTON);
         activityStyler.applyButtonBackground((Button)((CameraViewBinding)activity.viewBinding.bottomBinding).goButton, activity.getResources(), ColorKey.ONBOARDING_SCREEN_START_BUTTON_BACKGROUND);
         int startButtonTitle = activityStyler.getColor(ColorKey.ONBOARDING_SCREEN_START_BUTTON_TITLE, activity.getResources());
         ((Button)((CameraViewBinding)activity.viewBinding.bottomBinding).goButton).setTextColor(startButtonTitle);
         activityStyler.applyButtonText(LabelStyle.ONBOARDING_SCREEN_START_BUTTON, activity, (Button)((CameraViewBinding)activity.viewBinding.bottomBinding).goButton);
         activityStyler.applyTextStyle(LabelStyle.ONBOARDING_SCREEN_TITLE_LABEL, activity, (TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).titleLabel);
         activityStyler.applyTextStyle(LabelStyle.ONBOARDING_SCREEN_SUBTITLE_LABEL, activity, (TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).subtitleLabel);
         activityStyler.applyTextStyle(LabelStyle.ONBOARDING_SCREEN_MESSAGE_LABELS, activity, (TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).messageLabel);
         activityStyler.applyTextStyle(LabelStyle.ONBOARDING_SCREEN_MESSAGE_LABELS, activity, (TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).messageLabel2);
         activityStyler.applyTextStyle(LabelStyle.ONBOARDING_SCREEN_MESSAGE_LABELS, activity, (TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).messageLabel3);
         int titleColor = activityStyler.getColor(ColorKey.ONBOARDING_SCREEN_TITLE_LABEL_TEXT, activity.getResources());
         ((TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).titleLabel).setTextColor(titleColor);
         int subtitleColor = activityStyler.getColor(ColorKey.ONBOARDING_SCREEN_SUBTITLE_LABEL_TEXT, activity.getResources());
         ((TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).subtitleLabel).setTextColor(subtitleColor);
         int messageColor = activityStyler.getColor(ColorKey.ONBOARDING_SCREEN_MESSAGE_LABELS_TEXT, activity.getResources());
         ((TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).messageLabel).setTextColor(messageColor);
         ((TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).messageLabel2).setTextColor(messageColor);
         ((TextView)((CameraViewBinding)activity.viewBinding.bottomBinding).messageLabel3).setTextColor(messageColor);
         activityStyler.applyImageView((ImageView)((CameraViewBinding)activity.viewBinding.bottomBinding).illuminationImage, activity.getResources(), ButtonStyle.ONBOARDING_SCREEN_ILLUMINATION);
         activityStyler.applyImageView((ImageView)((CameraViewBinding)activity.viewBinding.bottomBinding).accessoriesImage, activity.getResources(), ButtonStyle.ONBOARDING_SCREEN_ACCESSORIES);
         activityStyler.applyImageView((ImageView)((CameraViewBinding)activity.viewBinding.bottomBinding).cameraLevelImage, activity.getResources(), ButtonStyle.ONBOARDING_SCREEN_CAMERA_LEVEL);
         return;
      case 8:
         BaseHintFragment fragment = (BaseHintFragment)this.target;
         ViewStyler fragmentStyler = (ViewStyler)value;
         // The styler is stored before the listener check, so it is kept even when styling is
         // skipped.
         fragment.colorProvider = fragmentStyler;
         liveness.ui.ActivityListener listener = fragment.uiListener;
         // With no listener, only this message is logged and no button is styled.
         if (listener == null) {
            ((LoggerBase) FaceSdkManager.getInstance().logger).logError("BaseUiFragment#UiListener interface is not implemented in Activity");
            return;
         } else {
            fragment.applyToolbarTint(((BaseLivenessActivity) listener).isLightActive());
            // D() is called a second time. This result picks the light-on or light-off image.
            boolean lightOn = ((BaseLivenessActivity) fragment.uiListener).isLightActive();
            ViewStyler currentStyler = fragment.colorProvider;
            if (currentStyler != null) {
               View switchButton = fragment.backButtonView;
               // The instanceof checks skip views that are null or are not ImageButtons.
               if (switchButton instanceof ImageButton) {
                  currentStyler.applyImageButton((ImageButton)switchButton, fragment.getResources(), ButtonStyle.CAMERA_SCREEN_SWITCH_BUTTON);
               }

               View closeButton = fragment.secondaryButton;
               if (closeButton instanceof ImageButton) {
                  fragment.colorProvider.applyImageButton((ImageButton)closeButton, fragment.getResources(), ButtonStyle.CAMERA_SCREEN_CLOSE_BUTTON);
               }

               View lightButton = fragment.primaryButton;
               if (lightButton instanceof ImageButton) {
                  // The light button is styled only while fragment.i() is non-null.
                  if (fragment.getContext() != null) {
                     ButtonStyle lightImage;
                     if (lightOn) {
                        lightImage = ButtonStyle.CAMERA_SCREEN_LIGHT_ON_BUTTON;
                     } else {
                        lightImage = ButtonStyle.CAMERA_SCREEN_LIGHT_OFF_BUTTON;
                     }

                     fragment.colorProvider.applyImageButton((ImageButton)fragment.primaryButton, fragment.getResources(), lightImage);
                  }
               }
            }

            return;
         }
      default:
         // Every kind other than 3 and 8 lands here. It styles the processing, retry and success
         // views of a ResultFragment.
         ResultFragment resultFragment = (ResultFragment)this.target;
         ViewStyler resultStyler = (ViewStyler)value;
         // SRC_ATOP paints the colour only where the drawable is opaque, so the spinner keeps its
         // shape.
         resultFragment.progressBar.getIndeterminateDrawable().setColorFilter(resultStyler.getColor(ColorKey.PROCESSING_SCREEN_PROGRESS, resultFragment.getResources()), PorterDuff.Mode.SRC_ATOP);
         int processingTitle = resultStyler.getColor(ColorKey.PROCESSING_SCREEN_TITLE, resultFragment.getResources());
         resultFragment.subtitleView.setTextColor(processingTitle);
         resultStyler.applyTextStyle(LabelStyle.PROCESSING_SCREEN, resultFragment.getContext(), resultFragment.subtitleView);
         int processingBackground = resultStyler.getColor(ColorKey.PROCESSING_SCREEN_BACKGROUND, resultFragment.getResources());
         resultFragment.cardView.setBackgroundColor(processingBackground);
         int retryBackground = resultStyler.getColor(ColorKey.RETRY_SCREEN_BACKGROUND, resultFragment.getResources());
         resultFragment.detailContainer.setBackgroundColor(retryBackground);
         resultStyler.applyCompoundDrawables(resultFragment.hintView, resultFragment.getResources(), ButtonStyle.RETRY_SCREEN_HINT_SUBJECT);
         resultStyler.applyCompoundDrawables(resultFragment.infoView, resultFragment.getResources(), ButtonStyle.RETRY_SCREEN_HINT_ENVIRONMENT);
         resultStyler.applyButtonBackground(resultFragment.retryButton, resultFragment.getResources(), ColorKey.RETRY_SCREEN_RETRY_BUTTON_BACKGROUND);
         int retryButtonTitle = resultStyler.getColor(ColorKey.RETRY_SCREEN_RETRY_BUTTON_TITLE, resultFragment.getResources());
         resultFragment.retryButton.setTextColor(retryButtonTitle);
         resultStyler.applyImageButton(resultFragment.backButton, resultFragment.getResources(), ButtonStyle.RETRY_SCREEN_CLOSE_BUTTON);
         int retryTitle = resultStyler.getColor(ColorKey.RETRY_SCREEN_TITLE_LABEL_TEXT, resultFragment.getResources());
         resultFragment.titleView.setTextColor(retryTitle);
         int retrySubtitle = resultStyler.getColor(ColorKey.RETRY_SCREEN_SUBTITLE_LABEL_TEXT, resultFragment.getResources());
         resultFragment.messageView.setTextColor(retrySubtitle);
         int hintColor = resultStyler.getColor(ColorKey.RETRY_SCREEN_HINT_LABELS_TEXT, resultFragment.getResources());
         // Both hint labels, j0 and k0, share one colour and one label style.
         resultFragment.hintView.setTextColor(hintColor);
         resultFragment.infoView.setTextColor(hintColor);
         resultStyler.applyTextStyle(LabelStyle.RETRY_SCREEN_TITLE_LABEL, resultFragment.getContext(), resultFragment.titleView);
         resultStyler.applyTextStyle(LabelStyle.RETRY_SCREEN_SUBTITLE_LABEL, resultFragment.getContext(), resultFragment.messageView);
         resultStyler.applyTextStyle(LabelStyle.RETRY_SCREEN_HINT_LABELS, resultFragment.getContext(), resultFragment.hintView);
         resultStyler.applyTextStyle(LabelStyle.RETRY_SCREEN_HINT_LABELS, resultFragment.getContext(), resultFragment.infoView);
         resultStyler.applyButtonText(LabelStyle.RETRY_SCREEN_RETRY_BUTTON, resultFragment.getContext(), resultFragment.retryButton);
         // The processing close view is styled only when it is an ImageButton.
         View processingClose = resultFragment.cancelButton;
         if (processingClose instanceof ImageButton) {
            resultStyler.applyImageButton((ImageButton)processingClose, resultFragment.getResources(), ButtonStyle.PROCESSING_SCREEN_CLOSE_BUTTON);
         }

         int successBackground = resultStyler.getColor(ColorKey.SUCCESS_SCREEN_BACKGROUND, resultFragment.getResources());
         resultFragment.iconContainer.setBackgroundColor(successBackground);
         resultStyler.applyImageView(resultFragment.iconImageView, resultFragment.getResources(), ButtonStyle.SUCCESS_SCREEN_IMAGE);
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
