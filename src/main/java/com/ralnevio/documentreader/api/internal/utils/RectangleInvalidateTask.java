package com.ralnevio.documentreader.api.internal.utils;

/** The overlay's delayed redraw (posted after fadeAfter ms by the capture fragment). */
public final class RectangleInvalidateTask implements Runnable {
    public final DrawRectangleView view;

    public RectangleInvalidateTask(DrawRectangleView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.invalidate();
    }
}
