/*
 * Runs a face capture screen on top of BaseLivenessActivity. onCreate reads the recording flag
 * from the launching intent and places a LivenessFragment in the preview holder, and the base
 * class then calls back here for the detection listener, session config and timing values. Config
 * and timeouts come from the inherited configuration, which must be a SizedSettings. Every end
 * state calls notifyClientAndFinish, and lastMessage carries an error from showErrorAndFinish over
 * to a later back press or activity event.
 */
package com.ralnevio.facesdk;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import app.facesdk.BaseLivenessActivity;

import app.liveness.DetectionCallback;
import app.liveness.FaceCallback;
import app.liveness.FaceParams;
import app.liveness.LivenessFragment;

import app.settings.SizedSettings;

import face.errors.CameraException;

import io.sentry.TaggedHolder;

import java.util.UUID;

/**
 * Every outcome is sent through notifyClientAndFinish as a TaggedHolder(23) message carrying a
 * CameraException, and only the exception code differs.
 */
public final class FaceCaptureActivity extends BaseLivenessActivity implements FaceCallback {
    public static final int defaultMode = 0;
    /**
     * Set only by showErrorAndFinish, and null means no detector error has been reported yet.
     */
    public TaggedHolder lastMessage;

    @Override
    public DetectionCallback createFaceListener() {
        return this;
    }

    @Override
    public void showErrorAndFinish(final int errorCode) {
        // An errorCode of 1 maps to exception code 5, and any other value, such as 0 or 3, maps to
        // 6.
        final int detectorError = (errorCode == 1) ? 5 : 6;
        final CameraException error = new CameraException(detectorError);
        final TaggedHolder message = new TaggedHolder(23);
        message.i = error;
        lastMessage = message;
        notifyClientAndFinish(message);
    }

    @Override
    public void setSessionState(int sessionState) {
    }

    @Override
    public String getDeviceOrientation() {
        return null;
    }

    @Override
    public void onCancel() {
        super.onCancel();
        detector.setListener(null);
    }

    @Override
    public void onSuccess() {
        final CameraException error = new CameraException(2);
        final TaggedHolder message = new TaggedHolder(23);
        message.i = error;
        notifyClientAndFinish(message);
    }

    @Override
    public void onFailure() {
        final CameraException error = new CameraException(2);
        final TaggedHolder message = new TaggedHolder(23);
        message.i = error;
        notifyClientAndFinish(message);
    }

    @Override
    public int getScenario() {
        return 2;
    }

    @Override
    public boolean isRecordingEnabled() {
        return false;
    }

    @Override
    public void onCameraOpened(final boolean isFrontCamera) {
        super.onCameraOpened(isFrontCamera);
        // The preview is unpaused only once a session has started, and if startNewSession returns
        // false the client gets code 4 and the activity finishes.
        if (!startNewSession()) {
            final CameraException error = new CameraException(4);
            final TaggedHolder message = new TaggedHolder(23);
            message.i = error;
            notifyClientAndFinish(message);
        } else {
            previewPaused = false;
        }
    }

    @Override
    public void recreateActivity() {
    }

    @Override
    public void onActivityEvent() {
        super.onActivityEvent();
        // Resends a stored detector error if there is one, and otherwise reports the exit with
        // code 1.
        if (lastMessage != null) {
            notifyClientAndFinish(lastMessage);
        } else {
            final CameraException error = new CameraException(1);
            final TaggedHolder message = new TaggedHolder(23);
            message.i = error;
            notifyClientAndFinish(message);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (lastMessage != null) {
            notifyClientAndFinish(lastMessage);
        } else {
            final CameraException error = new CameraException(1);
            final TaggedHolder message = new TaggedHolder(23);
            message.i = error;
            notifyClientAndFinish(message);
        }
    }

    @Override
    public boolean shouldHideOverlay() {
        return false;
    }

    @Override
    public String getVideoName() {
        return null;
    }

    @Override
    public boolean isEncodingEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Intent intent = getIntent();
        if (intent != null) {
            // Recording defaults to on when the extra is absent, and without an intent the
            // inherited recordLiveness value is left unchanged.
            recordLiveness = intent.getBooleanExtra("DoRecordLiveness", true);
        }
        final LivenessFragment fragment = new LivenessFragment();
        final FragmentManager supportFragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        transaction.replace(R.id.previewHolder, fragment, null);
        // commitAllowingStateLoss lets the fragment be added even after the activity state has
        // been saved, though that transaction may then be lost on restore.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public String getUploadToken() {
        // A new random UUID is generated on every call rather than cached.
        return UUID.randomUUID().toString();
    }

    @Override
    public FaceParams createSessionConfig() {
        final FaceParams createSessionConfig = super.createSessionConfig();
        // Throws ClassCastException if configuration is not a SizedSettings, and the two timeout
        // getters below use the same cast.
        createSessionConfig.boxedEnabled = ((SizedSettings) configuration).hidden;
        return createSessionConfig;
    }

    @Override
    public Float getHoldStillTimeout() {
        final Float height = ((SizedSettings) configuration).height;
        // A null height falls back to 1.5f, and a set height such as 2.0f is returned unchanged.
        return (height != null) ? height : 1.5f;
    }

    @Override
    public Integer getMessageQueueSize() {
        return 1;
    }

    @Override
    public Integer getMinBrightness() {
        return -100000;
    }

    @Override
    public Float getNormalTimeout() {
        // Unlike getHoldStillTimeout there is no fallback here, so a null width is passed straight
        // through.
        return ((SizedSettings) configuration).width;
    }

    @Override
    public Float getMinHoldStillFraction() {
        return 2.0f;
    }
}
