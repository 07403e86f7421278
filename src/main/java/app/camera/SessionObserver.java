/*
 * Applies a ViewStyler's colours, text styles and button images to the screens of a liveness flow
 * each time the observed value changes, with kind deciding how target and value are cast and which
 * views are styled. Kind 3 styles an activity's onboarding views, kind 8 stores the styler on a
 * hint fragment and styles its camera-screen buttons by light state, and every other kind except 1
 * styles a result fragment's processing, retry and success views. Kind 1 forwards the value to a
 * detection callback instead. Because each branch casts both objects, a target that does not match
 * its kind fails with ClassCastException on the first change.
 */
package app.camera;

import com.ralnevio.facesdk.LivenessCaptureActivity;

import app.facesdk.BaseLivenessActivity;
import app.facesdk.FaceSdkManager;
import app.media.CameraViewBinding;
import app.settings.ViewStyler;
import liveness.ui.BaseHintFragment;
import liveness.ui.ResultFragment;
import theme.ButtonStyle;
import theme.ColorKey;
import theme.LabelStyle;

import android.graphics.PorterDuff;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;


public final class SessionObserver implements androidx.lifecycle.Observer {
   /**
    * Chosen at construction and read on every change; a kind with no case of its own, such as 0,
    * takes the default branch and needs a ResultFragment target.
    */
   public final int kind;
   /**
    * Never reassigned; the branch selected by kind decides whether it must be an activity, a hint
    * fragment, a result fragment or a detection listener.
    */
   public final Object target;

   /**
    * onChanged hands a match result to the ResultListener target for kind 1, and casts target to
    * LivenessCaptureActivity for kind 3, to BaseHintFragment for 8 and to ResultFragment for any
    * other kind.
    */
   public SessionObserver(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public void onChanged(Object value) {
      // Every branch ends in return, so no case falls through into the next.
      switch(this.kind) {
      // Casts to app.customization.ResultListener, whose onDetection takes an
      // ImageRenderingBuilder, not to this package's ResultListener with its string callback.
      case 1:
         ((app.customization.ResultListener)this.target).onDetection((app.delegate.ImageRenderingBuilder)value);
         return;
      case 3:
         LivenessCaptureActivity activity = (LivenessCaptureActivity)this.target;
         ViewStyler activityStyler = (ViewStyler)value;
         // Every onboarding view comes from the activity's viewBinding.bottomBinding cast to
         // CameraViewBinding; later lines repeat that lookup rather than reuse binding.
         CameraViewBinding binding = (CameraViewBinding)activity.viewBinding.bottomBinding;
         int screenBackground = activityStyler.getColor(ColorKey.ONBOARDING_SCREEN_BACKGROUND, activity.getResources());
         ((ScrollView)binding.scrollView).setBackgroundColor(screenBackground);
         // The close button and start button take their image and background from styler keys,
         // while the start button's text colour comes from a separate title key.
         activityStyler.applyImageButton((ImageButton)((CameraViewBinding)activity.viewBinding.bottomBinding).closeButton, activity.getResources(), ButtonStyle.ONBOARDING_SCREEN_CLOSE_BUTTON);
         activityStyler.applyButtonBackground((Button)((CameraViewBinding)activity.viewBinding.bottomBinding).goButton, activity.getResources(), ColorKey.ONBOARDING_SCREEN_START_BUTTON_BACKGROUND);
         int startButtonTitle = activityStyler.getColor(ColorKey.ONBOARDING_SCREEN_START_BUTTON_TITLE, activity.getResources());
         ((Button)((CameraViewBinding)activity.viewBinding.bottomBinding).goButton).setTextColor(startButtonTitle);
         activityStyler.applyButtonText(LabelStyle.ONBOARDING_SCREEN_START_BUTTON, activity, (Button)((CameraViewBinding)activity.viewBinding.bottomBinding).goButton);
         // Labels get text styles first and colours afterwards; the three message labels share one
         // label style and one colour lookup.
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
         // The three illustration images each use their own ButtonStyle through applyImageView.
         activityStyler.applyImageView((ImageView)((CameraViewBinding)activity.viewBinding.bottomBinding).illuminationImage, activity.getResources(), ButtonStyle.ONBOARDING_SCREEN_ILLUMINATION);
         activityStyler.applyImageView((ImageView)((CameraViewBinding)activity.viewBinding.bottomBinding).accessoriesImage, activity.getResources(), ButtonStyle.ONBOARDING_SCREEN_ACCESSORIES);
         activityStyler.applyImageView((ImageView)((CameraViewBinding)activity.viewBinding.bottomBinding).cameraLevelImage, activity.getResources(), ButtonStyle.ONBOARDING_SCREEN_CAMERA_LEVEL);
         return;
      case 8:
         BaseHintFragment fragment = (BaseHintFragment)this.target;
         ViewStyler fragmentStyler = (ViewStyler)value;
         // The styler is stored before the listener check, so the fragment keeps it even when the
         // early return below skips all button styling.
         fragment.colorProvider = fragmentStyler;
         liveness.ui.ActivityListener listener = fragment.uiListener;
         // Without a UI listener the missing interface is logged and nothing is styled.
         if (listener == null) {
            FaceSdkManager.getInstance().logger.logError("BaseUiFragment#UiListener interface is not implemented in Activity");
            return;
         } else {
            // The listener is cast to BaseLivenessActivity here and again for lightOn, so any
            // other implementation throws ClassCastException.
            fragment.applyToolbarTint(((BaseLivenessActivity) listener).isLightActive());
            boolean lightOn = ((BaseLivenessActivity) fragment.uiListener).isLightActive();
            ViewStyler currentStyler = fragment.colorProvider;
            // A null observed value leaves colorProvider null, so this check skips all three
            // buttons.
            if (currentStyler != null) {
               View switchButton = fragment.backButtonView;
               // Each button is styled only when its view is an ImageButton; a null or other view
               // is left alone.
               if (switchButton instanceof ImageButton) {
                  currentStyler.applyImageButton((ImageButton)switchButton, fragment.getResources(), ButtonStyle.CAMERA_SCREEN_SWITCH_BUTTON);
               }

               View closeButton = fragment.secondaryButton;
               if (closeButton instanceof ImageButton) {
                  fragment.colorProvider.applyImageButton((ImageButton)closeButton, fragment.getResources(), ButtonStyle.CAMERA_SCREEN_CLOSE_BUTTON);
               }

               View lightButton = fragment.primaryButton;
               if (lightButton instanceof ImageButton) {
                  // The light button also needs an attached context; an active light selects
                  // LIGHT_ON and an inactive one LIGHT_OFF.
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
         // SRC_ATOP tints only the drawable's visible pixels, so the spinner keeps its shape and
         // takes the progress colour.
         resultFragment.progressBar.getIndeterminateDrawable().setColorFilter(resultStyler.getColor(ColorKey.PROCESSING_SCREEN_PROGRESS, resultFragment.getResources()), PorterDuff.Mode.SRC_ATOP);
         int processingTitle = resultStyler.getColor(ColorKey.PROCESSING_SCREEN_TITLE, resultFragment.getResources());
         // On this fragment subtitleView shows the processing title, so it takes the
         // PROCESSING_SCREEN_TITLE colour and the processing text style.
         resultFragment.subtitleView.setTextColor(processingTitle);
         resultStyler.applyTextStyle(LabelStyle.PROCESSING_SCREEN, resultFragment.getContext(), resultFragment.subtitleView);
         int processingBackground = resultStyler.getColor(ColorKey.PROCESSING_SCREEN_BACKGROUND, resultFragment.getResources());
         // cardView, detailContainer and iconContainer take the processing, retry and success
         // backgrounds, so this fragment's views cover all three screens.
         resultFragment.cardView.setBackgroundColor(processingBackground);
         int retryBackground = resultStyler.getColor(ColorKey.RETRY_SCREEN_BACKGROUND, resultFragment.getResources());
         resultFragment.detailContainer.setBackgroundColor(retryBackground);
         // hintView and infoView get subject and environment hint drawables here and later share
         // one colour and one label style.
         resultStyler.applyCompoundDrawables(resultFragment.hintView, resultFragment.getResources(), ButtonStyle.RETRY_SCREEN_HINT_SUBJECT);
         resultStyler.applyCompoundDrawables(resultFragment.infoView, resultFragment.getResources(), ButtonStyle.RETRY_SCREEN_HINT_ENVIRONMENT);
         resultStyler.applyButtonBackground(resultFragment.retryButton, resultFragment.getResources(), ColorKey.RETRY_SCREEN_RETRY_BUTTON_BACKGROUND);
         int retryButtonTitle = resultStyler.getColor(ColorKey.RETRY_SCREEN_RETRY_BUTTON_TITLE, resultFragment.getResources());
         resultFragment.retryButton.setTextColor(retryButtonTitle);
         // backButton goes to applyImageButton without a type check, unlike cancelButton below.
         resultStyler.applyImageButton(resultFragment.backButton, resultFragment.getResources(), ButtonStyle.RETRY_SCREEN_CLOSE_BUTTON);
         int retryTitle = resultStyler.getColor(ColorKey.RETRY_SCREEN_TITLE_LABEL_TEXT, resultFragment.getResources());
         resultFragment.titleView.setTextColor(retryTitle);
         int retrySubtitle = resultStyler.getColor(ColorKey.RETRY_SCREEN_SUBTITLE_LABEL_TEXT, resultFragment.getResources());
         resultFragment.messageView.setTextColor(retrySubtitle);
         int hintColor = resultStyler.getColor(ColorKey.RETRY_SCREEN_HINT_LABELS_TEXT, resultFragment.getResources());
         resultFragment.hintView.setTextColor(hintColor);
         resultFragment.infoView.setTextColor(hintColor);
         resultStyler.applyTextStyle(LabelStyle.RETRY_SCREEN_TITLE_LABEL, resultFragment.getContext(), resultFragment.titleView);
         resultStyler.applyTextStyle(LabelStyle.RETRY_SCREEN_SUBTITLE_LABEL, resultFragment.getContext(), resultFragment.messageView);
         resultStyler.applyTextStyle(LabelStyle.RETRY_SCREEN_HINT_LABELS, resultFragment.getContext(), resultFragment.hintView);
         resultStyler.applyTextStyle(LabelStyle.RETRY_SCREEN_HINT_LABELS, resultFragment.getContext(), resultFragment.infoView);
         resultStyler.applyButtonText(LabelStyle.RETRY_SCREEN_RETRY_BUTTON, resultFragment.getContext(), resultFragment.retryButton);
         View processingClose = resultFragment.cancelButton;
         // The processing close button is styled only when it is an ImageButton; a null or other
         // view is skipped.
         if (processingClose instanceof ImageButton) {
            resultStyler.applyImageButton((ImageButton)processingClose, resultFragment.getResources(), ButtonStyle.PROCESSING_SCREEN_CLOSE_BUTTON);
         }

         // Success styling comes last: the icon container background, then the success image
         // through applyImageView.
         int successBackground = resultStyler.getColor(ColorKey.SUCCESS_SCREEN_BACKGROUND, resultFragment.getResources());
         resultFragment.iconContainer.setBackgroundColor(successBackground);
         resultStyler.applyImageView(resultFragment.iconImageView, resultFragment.getResources(), ButtonStyle.SUCCESS_SCREEN_IMAGE);
         return;
      }
   }
}
