package com.ralnevio.documentreader.api.params;

/** An image given to the processing server as it is (kind 4 of the online recognition). */
public final class ImageInputData {
}
