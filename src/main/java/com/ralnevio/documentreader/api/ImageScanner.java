package com.ralnevio.documentreader.api;

/** Gives the core's raw result JSON for one scan. */
public interface ImageScanner {
    String scanImage();
}
