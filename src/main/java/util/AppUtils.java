/*
 * Helpers for the reader core and its capture screen. The file helpers check a file's SHA-256 hash
 * against an expected hex string and delete files or whole folders. The image helpers turn bitmaps
 * into raw ARGB bytes or Base64 JPEG text, decode NV21 camera frames, and decode large JPEGs at a
 * reduced size. The camera helpers compute an exposure value, format shutter times, write an
 * integer to a file, and match the device model. Failures are reported through the core's logger,
 * which the methods reach through its singleton.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import android.util.Base64;

import com.ralnevio.documentreader.api.DocumentReaderCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.scan2.ResultItem;

/**
 * File and byte helpers of the reader core: database checksum, working-file cleanup, raw bitmap
 * bytes for the core, request ids, images for the processing server; the capture screen's camera
 * helpers (device LEDs, exposure value, frame decoding). (Once merged into app.util.AppUtils.)
 */
public final class AppUtils {
    private AppUtils() {
    }

    /******************************************************
    Check the SHA256 checksum of a file.
     ******************************************************/
    public static boolean checkFileSha256(File file, String trueHash)
    {
        MessageDigest digest = null;
        try {
            digest = MessageDigest.getInstance("SHA-256");
            // The file is read in 1 KB chunks, so a file of any size is hashed without being
            // loaded into memory at once.
            try (FileInputStream fis = new FileInputStream(file)) {
                byte[] dataBytes = new byte[1024];

                int nread = 0;
                while (nread != -1) {
                    nread = fis.read(dataBytes);

                    //only digest the bytes actually read
                    if(nread>0) {
                        digest.update(dataBytes, 0, nread);
                    }
                }
            }
            catch (Exception e)
            {
                // A read failure is logged rather than thrown, and the digest of whatever was read
                // so far is still compared.
                DocumentReaderCore.getInstance().logger.logInfoException(e);
            }
        } catch (NoSuchAlgorithmException e) {
        }

        byte[] mdbytes = digest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte aByte : mdbytes) {
            // Adding 0x100 and dropping the first character keeps two hex digits per byte: 0x0A
            // gives 266, then "10a", then "0a".
            sb.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
        }
        // The comparison ignores case, so upper- and lower-case expected hashes both match.
        return trueHash.equalsIgnoreCase(sb.toString());
    }

    //Deletes a file or a folder together with all of its contents
    public static void deleteRecursive(String path) {
        File fileOrDirectory = new File(path);
        if(fileOrDirectory.exists()){
            // Children are deleted before the folder itself, because File.delete fails on a folder
            // that still has contents.
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for(int i = 0; i < files.length; i++) {
                    if (files[i].isDirectory()) {
                        deleteRecursive(files[i].getPath());
                    }
                    else {
                        files[i].delete();
                    }
                }
            }
        }
        // This also runs for a plain file or a missing path; for a missing path delete simply
        // returns false.
        fileOrDirectory.delete();
    }

    //delete file with name filename (filename with path)
    public static boolean deleteFile(String filename) {
        try {
            File file = new File(filename);
            if(file.exists()) {
                // A file that is already absent counts as deleted, so the method returns true.
                return file.delete();
            } else return true;
        } catch (Exception e){
            DocumentReaderCore.getInstance().logger.logInfoException(e);
            throw e;
        }
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {

        if(bitmap== null) return null;
        // The pixels are converted to ARGB_8888 first, so the result always has 4 bytes per pixel:
        // a 100x50 bitmap gives 20000 bytes.
        if(bitmap.getConfig()!= Bitmap.Config.ARGB_8888)bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        bitmap.copyPixelsToBuffer(buffer);
        return buffer.array();
    }

    public static byte[] longToBytes(long j) {
        return new byte[]{(byte) ((j >> 56) & 255), (byte) ((j >> 48) & 255), (byte) ((j >> 40) & 255), (byte) ((j >> 32) & 255), (byte) ((j >> 24) & 255), (byte) ((j >> 16) & 255), (byte) ((j >> 8) & 255), (byte) (j & 255)};
    }

    /** The bitmap as JPEG in Base64, at the quality the setting asks for (score between 0 and 1), else 100. */
    public static String bitmapToBase64(Bitmap bitmap, ResultItem imageCompression) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG; //Using jpg format for compact result

        int percent = 100;
        //Use the requested quality only when it lies strictly between 0 and 1
        if(imageCompression!=null && imageCompression.score < 1 && imageCompression.score >0) {
            // A score of 0.85 gives quality 85; a score of 0, 1 or anything outside that range
            // keeps 100.
            percent = (int) (imageCompression.score * 100);
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(format, percent, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream .toByteArray();

            // The Base64 text has no trailing '=' padding and no line breaks.
            return Base64.encodeToString(byteArray, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e){
            DocumentReaderCore.getInstance().logger.logInfoException(e);
            return null;
        }
    }

    public static boolean writeIntToFile(String filename, int enable, int value) {
        boolean res = false;
        BufferedWriter bw=null;
        FileWriter fw=null;
        try {

            // When enable is 0, the value 0 is written whatever value was passed.
            if (enable == 0) value = 0;


            fw = new FileWriter(filename);
            bw = new BufferedWriter(fw);
            bw.write(String.valueOf(value));
            bw.close();
            // The result is true only after the write and close have succeeded.
            res = true;

            DocumentReaderCore.getInstance().logger.logInfo("write success to value=" + value + " to " + filename);
        } catch (final IOException e) {


            DocumentReaderCore.getInstance().logger.logError("can't write the " + filename);
        } finally {
            try {
                if(bw!=null) bw.close();
                if(fw!=null) fw.close();
            } catch (IOException e) {
                DocumentReaderCore.getInstance().logger.logErrorException(e);
            }
        }

        return res;
    }

    /**
     * Calculates the Exposure Value (EV) from the exposure time, ISO and aperture.
     *
     * <pre>
     *  EV = log_2(N^2) - log_2(t) - log_2(S / 3.125)
     * </pre>
     * <ul>
     * <li>t is the exposure time
     * <li>S is the sensitivity (ISO)
     * <li>N is the aperture value
     * </ul>
     * Returns null when any of the values is missing.
     */
    public static Float calculateExposureValue(Float exposureTime, Integer iso, Float aperture)
    {
        Float tv = exposureTime  != null ? (float) (-Math.log(exposureTime) / Math.log(2)) : null;
        Float av = aperture   != null ? (float) (Math.log(aperture) * 2.0 / Math.log(2)) : null;
        // Worked example: t = 1/100 gives tv ≈ 6.64, N = 2 gives av = 2, and ISO 100 gives
        // 100/3.125 = 32, so sv = 5 and EV ≈ 3.64.
        Float sv = iso  != null ? (float) (Math.log(iso / 3.125) / Math.log(2)) : null;

        Float ev = (exposureTime == null || aperture == null || iso == null) ? null : (av + tv - sv);

        return ev;
    }

    public static String formatShutterSpeed(long time)
    {
        // The time is in nanoseconds, so 1,500,000,000 becomes 1.5 seconds.
        double seconds = (double)time/1000000000;
        // Times above 0.1 s are shown in seconds with one decimal, such as "1.5s". Shorter times
        // are shown as a rounded reciprocal: 10,000,000 ns gives " 1/100s", with a leading space.
        if (time > 100000000) return new DecimalFormat("#.#").format(seconds) + "s";
        else return " 1/" + (int) ((1/ seconds) + 0.5) + "s";
    }

    public static Bitmap yuvToBitmap(byte[] bytes, int width, int height)
    {
        Bitmap bitmap = null;
        YuvImage yuv = new YuvImage(bytes, ImageFormat.NV21, width, height, null);
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // The whole NV21 frame is compressed to a JPEG at quality 100 and then decoded, so the
        // result is a normal Bitmap.
        yuv.compressToJpeg(new Rect(0, 0, width, height), 100, buffer);
        byte[] data = buffer.toByteArray();
        bitmap = BitmapFactory.decodeByteArray(data,0,data.length);


        return bitmap;
    }

    public static boolean isWp7Device() {
        // The model name is compared without regard to case.
        return Build.MODEL.toLowerCase().equals("WP7".toLowerCase());
    }

    /** The Chameleon device's IR camera gives mirrored frames. */
    public static boolean isMirrored() {
        return isChameleon7Device();
    }

    public static boolean isChameleon7Device() {
        return Build.MODEL.toLowerCase().equals("chameleon7".toLowerCase());
    }

    public static Bitmap decodeSampledBitmap(byte[] inputBuffer, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only reads the image size into options; no pixels are decoded.
        BitmapFactory.decodeByteArray(inputBuffer, 0, inputBuffer.length, options);
        int height = options.outHeight;
        int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // The sample size doubles while both halved sides still exceed the request. For a
            // 4000x3000 image and a 1000x750 request, halfH is 1500 and halfW is 2000. A size of 2
            // passes and the next test fails at 750, so the image decodes at 2000x1500, no smaller
            // than requested.
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        options.inSampleSize = inSampleSize;
        options.inJustDecodeBounds = false;

        // The second pass decodes the pixels at the chosen power-of-two sample size.
        return BitmapFactory.decodeByteArray(inputBuffer, 0, inputBuffer.length, options);
    }
}
