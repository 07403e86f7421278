package com.ralnevio.documentreader.api;

/**
 * The capture screen's per-frame state: which frames wait for the core, the flash sequence
 * (white, UV and IR light frames from the BLE torch) and how the session ends. The camera
 * callbacks, the recognition results and the BLE callbacks all write to it.
 */
public final class FlashState {
    public boolean paused;
    public boolean frameFinished;
    public boolean frameBusy;
    public boolean frameReady;
    public boolean sendToCore;
    public boolean motionCheckEnabled;
    public boolean focusPauseEnabled;
    public boolean whiteLightMode;
    public boolean skipCoreResults;
    public boolean serialProcessing;
    public boolean captureEnabled;
    public boolean flashRequired;
    public boolean needUvFront;
    public boolean needUvBack;
    public boolean needWhiteBack;
    public boolean flashingWithDelay;
    public boolean stoppedBeforeFinish;
    public boolean stoppedWithDelay;
    /** 1 while frames are processed normally. */
    public int status;
    /** The action the screen finishes with; -1 until recognition ends. */
    public int finishAction;
    public int skippedFrames;
    public int processingMode;
    public ScanState mainFrame;
    public ScanState whiteFrame;
    public ScanState uvFrontFrame;
    public ScanState uvBackFrame;
    public ScanState irLeftFrame;
    public ScanState irRightFrame;
    public ScanState lastFrame;
    public ScanState processingFrame;
}
