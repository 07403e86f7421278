/*
 * Builds one JSON request body and posts it through the ApiClient held in fifth, with the callback
 * from fourth wrapped in a ResultRelay. Kinds 2 and 3 encode images to base64 strings, pass them
 * in the images slot of ParamSerializer.serialize and read their ScanOptions from third. Any other
 * kind reads ScanOptions from second and ImageInputData from third. Every branch also serializes
 * the core's featureConfig and DeviceChecker's current item.
 */
package com.ralnevio.documentreader.api;

import android.graphics.Bitmap;
import android.util.Base64;

import net.ellazo.client.ApiClient;

import app.customization.DeviceChecker;
import app.scan2.ReaderSettings;
import app.scan2.ResultItem;
import callbacks.ResultCallback;
import com.ralnevio.documentreader.api.params.ImageInputData;
import recognition.ScanOptions;
import serialization.ParamSerializer;
import util.AppUtils;

/**
 * Sends images to the processing server (kind 2: bitmaps, 3: one encoded image, 4: image input
 * data) and hands the outcome to the callback. (Once kinds 2 to 4 of app.util.ActionRunner.)
 */
public final class OnlineRecognitionTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    public OnlineRecognitionTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }

    @Override
    public final void run() {
        // Kinds other than 2 and 3, not only 4, fall to the default branch with its shifted
        // argument slots.
        switch (this.kind) {
            case 2:
                // second must be a Bitmap array here. A null array throws at images.length before
                // anything is posted.
                Bitmap[] images = (Bitmap[]) this.second;
                ((DocumentReaderCore) this.first).getClass();
                // One string per bitmap, in the same order. An empty array sends no images.
                String[] images64 = new String[images.length];
                for (int i = 0; i < images.length; i++) {
                    images64[i] = AppUtils.bitmapToBase64(images[i], DeviceChecker.currentItem());
                }
                ReaderSettings settings = DocumentReaderCore.getInstance().featureConfig;
                ResultItem params = DeviceChecker.currentItem();
                ScanOptions serviceType = (ScanOptions) this.third;
                String params_json = ParamSerializer.serialize(serviceType, settings, params, images64, null);
                // ResultRelay is built with 0 in every branch and is what the client receives in
                // place of the raw callback.
                ResultRelay relay = new ResultRelay((ResultCallback) this.fourth, 0);
                ((ApiClient) this.fifth).post(params_json, relay);
                return;
            case 3:
                // The bytes are encoded as they are, without the bitmapToBase64 step that kind 2
                // applies.
                byte[] image = (byte[]) this.second;
                ((DocumentReaderCore) this.first).getClass();
                // A one-element array lets the single image use the same images parameter as kind
                // 2.
                String[] imagesAsBase64 = new String[1];
                // Flag 2 is Base64.NO_WRAP, so the string holds no line breaks.
                imagesAsBase64[0] = Base64.encodeToString(image, 2);
                ReaderSettings settings2 = DocumentReaderCore.getInstance().featureConfig;
                ScanOptions serviceType2 = (ScanOptions) this.third;
                ResultItem params2 = DeviceChecker.currentItem();
                String params_json2 = ParamSerializer.serialize(serviceType2, settings2, params2, imagesAsBase64, null);
                ResultRelay relay2 = new ResultRelay((ResultCallback) this.fourth, 0);
                ((ApiClient) this.fifth).post(params_json2, relay2);
                return;
            default:
                ((DocumentReaderCore) this.first).getClass();
                ReaderSettings params_local = DocumentReaderCore.getInstance().featureConfig;
                ResultItem params3 = DeviceChecker.currentItem();
                // Here second holds the ScanOptions, and third holds the input data instead of the
                // options.
                ScanOptions serviceType3 = (ScanOptions) this.second;
                // This kind sends no base64 images; the ImageInputData array in third is
                // serialized instead.
                String params_json3 = ParamSerializer.serialize(serviceType3, params_local, params3, null, (ImageInputData[]) this.third);
                ResultRelay relay3 = new ResultRelay((ResultCallback) this.fourth, 0);
                ((ApiClient) this.fifth).post(params_json3, relay3);
                return;
        }
    }
}
