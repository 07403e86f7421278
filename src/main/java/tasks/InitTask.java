package tasks;

import analysis.AnalysisTask;
import android.content.Context;

import app.imaging.FrameFaceDetector;
import detector.CallbackHelper;

/**
 * Sets up the frame detector's face detector in the background (mode 17) and installs it unless the
 * detector was cancelled meanwhile; while it runs it is the detector's task.
 */
public final class InitTask extends AnalysisTask {
    public final FrameFaceDetector detector;
    public final int mode;
    public final Context context;

    public InitTask(FrameFaceDetector detector, int mode, Context context) {
        this.detector = detector;
        this.mode = mode;
        this.context = context;
        detector.task = this;
    }

    @Override
    public void run() {
        CallbackHelper faceDetector = new CallbackHelper();
        if (cancelled || detector.cancelled) {
            faceDetector.release();
        } else {
            detector.target = faceDetector;
        }
        detector.task = null;
    }
}
