/*
 * Shrinks a picked image so that it fits within an optional maximum width and height and
 * re-encodes it into the cache folder of the Context held in first, which must be a Context before
 * either method runs. resizeImageIfNeeded first reads only the bounds, works out an
 * aspect-preserving target size and decodes with a power-of-two sample size. It then calls
 * saveScaledBitmap, which scales to the exact target, compresses and writes the file. It finally
 * copies EXIF data onto the new file. The original path comes back when the bounds are unreadable,
 * nothing is asked for, or decoding fails.
 */
package imaging

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.util.Log
import androidx.core.util.Preconditions
import shared.SharedComponent
import text.PathBuilder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/** The image picker's image resizer (io.sentry.internal.debugmeta.c_2's role with the context in [first], taken out of the merged class). */
class ImageResizer(@JvmField var first: Any?) {

    @Throws(IOException::class)
    fun saveScaledBitmap(bitmap: Bitmap, maxWidth: Double?, maxHeight: Double?, quality: Int, imageName: String?): File {
        // Both maxima must be non-null here; resizeImageIfNeeded always passes the computed target
        // size, and the scale is unfiltered.
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, maxWidth!!.toInt(), maxHeight!!.toInt(), false)

        // Every result for the same source name lands on the same cache path, so a later resize
        // overwrites an earlier one.
        val filename = PathBuilder.concat("/scaled_", imageName)
        val bytes = ByteArrayOutputStream()

        val hasAlpha = scaledBitmap.hasAlpha()
        if (hasAlpha) {
            Log.d("ImageResizer", "image_picker: compressing is not supported for type PNG. Returning the image with original quality")
        }
        // Bitmaps with alpha go to PNG, which keeps transparency; PNG is lossless, so quality only
        // affects the JPEG branch.
        scaledBitmap.compress(if (hasAlpha) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG, quality, bytes)

        // Throws ClassCastException if first is not a Context.
        val cacheDir: File = (first as Context).cacheDir
        val output = File(cacheDir, filename)
        if (!output.parentFile.exists()) {
            output.parentFile.mkdirs()
        }
        val stream = FileOutputStream(output)
        stream.write(bytes.toByteArray())
        stream.close()

        return output
    }

    fun resizeImageIfNeeded(imagePath: String, maxWidth: Double?, maxHeight: Double?, imageQuality: Int): String {
        val options = BitmapFactory.Options()
        // Bounds-only decoding fills outWidth and outHeight without allocating pixels; both stay
        // -1 when the file cannot be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(imagePath, options)
        val originalWidth = options.outWidth.toFloat()
        val originalHeight = options.outHeight.toFloat()
        Preconditions.checkArgumentFinite(originalWidth, "width")
        Preconditions.checkArgumentFinite(originalHeight, "height")
        if (originalWidth != -1.0f && originalHeight != -1.0f) {
            // With no limits and full quality there is nothing to change, so no copy is written.
            if (maxWidth == null && maxHeight == null && imageQuality >= 100) {
                return imagePath
            }
            try {
                // The last non-empty path segment becomes the output file's name suffix.
                val pathParts = imagePath.split("/".toRegex()).dropLastWhile { it.isEmpty() }
                val imageName = pathParts[pathParts.size - 1]
                val width = originalWidth.toDouble()
                val height = originalHeight.toDouble()
                val aspectRatio = width / height
                // min never lets a limit enlarge the image; the limit is rounded to whole pixels.
                var targetWidth = if (maxWidth != null) Math.min(width, Math.round(maxWidth).toDouble()) else width
                var targetHeight = if (maxHeight != null) Math.min(height, Math.round(maxHeight).toDouble()) else height
                val shouldDownscaleWidth = maxWidth != null && maxWidth < width
                val shouldDownscaleHeight = maxHeight != null && maxHeight < height
                // Example: 4000x3000 with maxWidth 1000 gives target 1000x3000 and aspect 4/3.
                // heightForWidth is 750, not above 3000, so the target becomes 1000x750.
                if (shouldDownscaleWidth || shouldDownscaleHeight) {
                    val widthForHeight = targetHeight * aspectRatio
                    val heightForWidth = targetWidth / aspectRatio
                    // Whichever side would overflow its limit decides, and the other side is
                    // derived from the ratio.
                    if (heightForWidth > targetHeight) {
                        targetWidth = Math.round(widthForHeight).toDouble()
                    } else {
                        targetHeight = Math.round(heightForWidth).toDouble()
                    }
                }
                val scaledWidth = targetWidth.toFloat()
                val scaledHeight = targetHeight.toFloat()
                Preconditions.checkArgumentFinite(scaledWidth, "width")
                Preconditions.checkArgumentFinite(scaledHeight, "height")
                val sampleOptions = BitmapFactory.Options()
                val requestedWidth = scaledWidth.toInt()
                val requestedHeight = scaledHeight.toInt()
                val outHeight = options.outHeight
                val outWidth = options.outWidth
                var sampleSize: Int
                if (outHeight <= requestedHeight && outWidth <= requestedWidth) {
                    sampleSize = 1
                } else {
                    val halfHeight = outHeight / 2
                    val halfWidth = outWidth / 2
                    sampleSize = 1
                    // Doubles the sample size while half the source still covers the target. For
                    // 4000x3000 to 1000x750 the halves are 2000x1500, giving 2, then 4, and the
                    // decode comes out at 1000x750.
                    while (halfHeight / sampleSize >= requestedHeight && halfWidth / sampleSize >= requestedWidth) {
                        sampleSize *= 2
                    }
                }
                sampleOptions.inSampleSize = sampleSize
                val scaledBitmap = BitmapFactory.decodeFile(imagePath, sampleOptions) ?: return imagePath
                val result = saveScaledBitmap(scaledBitmap, scaledWidth.toDouble(), scaledHeight.toDouble(), imageQuality, imageName)
                val resultPath = result.path

                // the original exif data is copied onto the resized file
                try {
                    // An EXIF failure is only logged; the resized file is still returned.
                    val source = ExifInterface(imagePath)
                    val target = ExifInterface(resultPath)
                    SharedComponent.copyExif(source, target)
                } catch (e: Exception) {
                    Log.e("ImageResizer", "Error preserving Exif data on selected image: $e")
                }

                return result.path
            } catch (e: IOException) {
                // A write failure surfaces as an unchecked exception to the caller.
                throw RuntimeException(e)
            }
        }
        return imagePath
    }
}
