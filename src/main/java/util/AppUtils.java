package util;

import android.graphics.Bitmap;
import android.util.Base64;

import com.ralnevio.documentreader.api.DocumentReaderCore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import app.imaging.LoggerBase;
import app.scan2.ResultItem;

/**
 * File and byte helpers of the reader core: database checksum, working-file cleanup, raw bitmap
 * bytes for the core, request ids, images for the processing server. (Once merged into app.util.AppUtils.)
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
                ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfoException(e);
            }
        } catch (NoSuchAlgorithmException e) {
        }

        byte[] mdbytes = digest.digest();
        StringBuilder sb = new StringBuilder();
        for (byte aByte : mdbytes) {
            // Adding 0x100 forces three hex digits, and substring(1) keeps the last two. This
            // preserves leading zeros, so byte 0x0A gives 266, then "10a", then "0a".
            sb.append(Integer.toString((aByte & 0xff) + 0x100, 16).substring(1));
        }
        // The comparison ignores case, so an upper-case expected hash also matches.
        return trueHash.equalsIgnoreCase(sb.toString());
    }

    //Deletes a file or a folder together with all of its contents
    public static void deleteRecursive(String path) {
        File fileOrDirectory = new File(path);
        if(fileOrDirectory.exists()){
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
        // Children go first because File.delete fails on a directory that is not empty.
        fileOrDirectory.delete();
    }

    //delete file with name filename (filename with path)
    public static boolean deleteFile(String filename) {
        try {
            File file = new File(filename);
            if(file.exists()) {
                // A file that does not exist counts as successfully deleted.
                return file.delete();
            } else return true;
        } catch (Exception e){
            ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfoException(e);
            throw e;
        }
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {

        if(bitmap== null) return null;
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getByteCount());
        if(bitmap.getConfig()!= Bitmap.Config.ARGB_8888)bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        bitmap.copyPixelsToBuffer(buffer);
        // Raw pixel bytes come row by row with no header, so the caller needs the width and height
        // to read them.
        return buffer.array();
    }

    public static byte[] longToBytes(long j) {
        // The bytes are in big-endian order: 0x0102030405060708 gives {1, 2, 3, 4, 5, 6, 7, 8}.
        return new byte[]{(byte) ((j >> 56) & 255), (byte) ((j >> 48) & 255), (byte) ((j >> 40) & 255), (byte) ((j >> 32) & 255), (byte) ((j >> 24) & 255), (byte) ((j >> 16) & 255), (byte) ((j >> 8) & 255), (byte) (j & 255)};
    }

    /** The bitmap as JPEG in Base64, at the quality the setting asks for (score between 0 and 1), else 100. */
    public static String bitmapToBase64(Bitmap bitmap, ResultItem imageCompression) {
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG; //Using jpg format for compact result

        int percent = 100;
        //Use the requested quality only when it lies strictly between 0 and 1
        if(imageCompression!=null && imageCompression.score < 1 && imageCompression.score >0) {
            percent = (int) (imageCompression.score * 100);
        }
        try {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            bitmap.compress(format, percent, byteArrayOutputStream);
            byte[] byteArray = byteArrayOutputStream .toByteArray();

            // The output is one line with no '=' padding, so any decoder must accept unpadded
            // input.
            return Base64.encodeToString(byteArray, Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (Exception e){
            ((LoggerBase) DocumentReaderCore.getInstance().logger).logInfoException(e);
            return null;
        }
    }
}
