/*
 * Looks up the capture screen's views by id under one root view and keeps them in two objects of
 * this same class. The outer binding holds the frames and the face-area views. The binding in
 * bottomBinding holds the onboarding panel's views. Each binding fills only its own group of
 * fields and leaves the rest null. All fields are typed Object, so callers cast them to the view
 * types they need.
 */
package app.media;

import android.view.View;

import com.ralnevio.facesdk.R;

/**
 * The views of a capture screen (layout face_capture_activity): camera, preview, overlay and
 * result frames, the face area and animation views, the customization layers, and the bottom
 * onboarding panel (itself a binding: root, close and go buttons, its texts and pictures).
 */
public final class CameraViewBinding {
    public Object root;
    public Object cameraFrame;
    public Object previewFrame;
    public Object overlayFrame;
    public Object resultFrame;
    public Object faceAreaView;
    public Object animationView;
    public Object customizationContainer;
    public Object customizationOverlay;
    /**
     * Set only on the outer binding; the nested binding's own bottomBinding stays null.
     */
    public Object bottomBinding;
    public Object closeButton;
    public Object goButton;
    public Object scrollView;
    public Object titleLabel;
    public Object subtitleLabel;
    public Object messageLabel;
    public Object messageLabel2;
    public Object messageLabel3;
    public Object illuminationImage;
    public Object accessoriesImage;
    public Object cameraLevelImage;

    /**
     * findViewById returns null for an id not found under root, and no field is checked, so a
     * layout without some id leaves that field null instead of failing here.
     */
    public static CameraViewBinding bind(View root) {
        CameraViewBinding binding = new CameraViewBinding();
        binding.root = root;
        binding.cameraFrame = root.findViewById(R.id.cameraFrame);
        binding.previewFrame = root.findViewById(R.id.previewFrame);
        binding.overlayFrame = root.findViewById(R.id.overlayFrame);
        binding.resultFrame = root.findViewById(R.id.resultFrame);
        binding.faceAreaView = root.findViewById(R.id.faceAreaView);
        binding.animationView = root.findViewById(R.id.animationView);
        binding.customizationContainer = root.findViewById(R.id.customizationContainer);
        binding.customizationOverlay = root.findViewById(R.id.customizationOverlay);
        CameraViewBinding bottom = new CameraViewBinding();
        // The panel's views are searched from the whole screen root, not from the panel, so these
        // ids must stay unique across the full layout.
        bottom.root = root.findViewById(R.id.bottomPanel);
        bottom.closeButton = root.findViewById(R.id.closeButton);
        bottom.goButton = root.findViewById(R.id.goButton);
        bottom.scrollView = root.findViewById(R.id.onboardingScroll);
        bottom.titleLabel = root.findViewById(R.id.onboardingTitle);
        bottom.subtitleLabel = root.findViewById(R.id.onboardingSubtitle);
        bottom.messageLabel = root.findViewById(R.id.onboardingMessage1);
        bottom.messageLabel2 = root.findViewById(R.id.onboardingMessage2);
        bottom.messageLabel3 = root.findViewById(R.id.onboardingMessage3);
        bottom.illuminationImage = root.findViewById(R.id.onboardingIllumination);
        bottom.accessoriesImage = root.findViewById(R.id.onboardingAccessories);
        bottom.cameraLevelImage = root.findViewById(R.id.onboardingCameraLevel);
        binding.bottomBinding = bottom;
        return binding;
    }
}
