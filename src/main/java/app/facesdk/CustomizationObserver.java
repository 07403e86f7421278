/*
 * Reacts to live-data changes by restyling a liveness activity's views, in one of two modes chosen
 * by kind. Kind 0 takes a ViewStyler and recolours the face area: oval, target and active sectors,
 * and both border colours. It then redraws the face area. Any other kind takes a customization
 * JSON object and rebuilds the custom layout into the container and overlay, or clears both when
 * the value is null. Both modes read the activity's viewBinding on every change, so the binding
 * must be set before the first value arrives.
 */
package app.facesdk;

import app.settings.ViewStyler;

import json.JsonObject;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.ralnevio.common.customization.CustomizationViewBuilder;
import com.ralnevio.facesdk.view.FaceAreaView;

import java.util.ArrayList;

import app.liveness.SectorProgressView2;

import theme.ColorKey;

public final class CustomizationObserver implements Observer {
    public final BaseLivenessActivity bindingHolder;
    // Selects whether colors or the customization layout are applied.
    public final int kind;

    public CustomizationObserver(BaseLivenessActivity baseLivenessActivity, int kind) {
        this.kind = kind;
        this.bindingHolder = baseLivenessActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.kind) {
            case 0:
                ViewStyler styler = (ViewStyler) obj;
                FaceAreaView faceAreaView = (FaceAreaView) this.bindingHolder.viewBinding.faceAreaView;
                faceAreaView.highlightView.setTargetSectorColor(styler.getColor(ColorKey.CAMERA_SCREEN_SECTOR_TARGET, faceAreaView.getResources()));
                faceAreaView.highlightView.setOvalColor(styler.getColor(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, faceAreaView.getResources()));
                // Both border colours are stored so later hold-still changes can switch between
                // them. The next lines apply whichever one matches the current holdingStill state
                // right away.
                faceAreaView.holdStillBorderColor = styler.getColor(ColorKey.CAMERA_SCREEN_STROKE_ACTIVE, faceAreaView.getResources());
                faceAreaView.moveBorderColor = styler.getColor(ColorKey.CAMERA_SCREEN_STROKE_NORMAL, faceAreaView.getResources());
                faceAreaView.faceBorderView.setBorderColor(faceAreaView.holdingStill ? faceAreaView.holdStillBorderColor : faceAreaView.moveBorderColor);
                faceAreaView.sectorColor = styler.getColor(ColorKey.CAMERA_SCREEN_SECTOR_ACTIVE, faceAreaView.getResources());
                // Each existing sector view gets the new active colour. sectorColor is also
                // stored, so it holds the current value for later use.
                for (SectorProgressView2 sectorView : (ArrayList<SectorProgressView2>) faceAreaView.sectorViews) {
                    sectorView.setColor(faceAreaView.sectorColor);
                }
                // Forces a redraw so the new colours show without waiting for another layout pass.
                faceAreaView.invalidate();
                return;
            default:
                JsonObject customization = (JsonObject) obj;
                BaseLivenessActivity baseLivenessActivity = this.bindingHolder;
                // A null value means the customization was removed, so both layouts are emptied
                // below instead of rebuilt.
                if (customization != null) {
                    // The activity's camera callback is handed to the builder together with the
                    // container and overlay.
                    CustomizationViewBuilder.applyCustomization((ConstraintLayout) baseLivenessActivity.viewBinding.customizationContainer, (ConstraintLayout) baseLivenessActivity.viewBinding.customizationOverlay, customization, baseLivenessActivity.cameraCallback);
                    return;
                }
                ((ConstraintLayout) baseLivenessActivity.viewBinding.customizationContainer).removeAllViews();
                ((ConstraintLayout) baseLivenessActivity.viewBinding.customizationOverlay).removeAllViews();
                return;
        }
    }
}
