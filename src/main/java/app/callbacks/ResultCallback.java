package app.callbacks;

import app.size.SizeSpec;

/** Tells whether a requested size passes. */
public interface ResultCallback {
    boolean hasBothLargeValues(SizeSpec sizeSpec);
}
