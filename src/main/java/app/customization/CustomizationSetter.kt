/*
 * Applies one customization entry, a key and a parsed JSON value, to the style store held by a
 * ViewModelHolder. An instance in the top-level mode sends each entry of the "colors", "fonts" and
 * "images" objects to a new instance in mode 0, 1 or 2 through JsonFieldReader.forEachEntry. It
 * also puts "uiCustomizationLayer" into the holder's live data. Modes 0 to 2 reach private maps
 * inside the ViewStyler by reflection, match the parsed key to an enum constant by ordinal, and
 * write the converted value into that map. The style store's value must already be a ViewStyler,
 * or the non-null assertion or the cast throws.
 */
package app.customization

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.Base64
import android.util.Pair
import androidx.lifecycle.MutableLiveData
import app.facesdk.ViewModelHolder
import app.settings.ViewStyler
import app.jsonfields.JsonFieldReader
import json.JsonObject
import theme.ButtonStyle
import theme.ColorKey
import theme.LabelStyle

// mode 0: colors, 1: fonts, 2: images, any other: top-level customization sections
class CustomizationSetter(
  val customization: ViewModelHolder,
  val mode: Int
) : Function2<String, Any, Unit> {

  @Suppress("UNCHECKED_CAST")
  override fun invoke(key: String, data: Any) {
    // The mode fixes both how key is matched and how data is cast, so a value sent to the wrong
    // mode fails with a ClassCastException.
    when (mode) {
      0 -> {
        val target = customization.initStyleStore().value!! as ViewStyler
        // The SDK keeps its customization maps in private fields, so they are reached via reflection.
        val colorsField = ViewStyler::class.java.getDeclaredField("colorIds")
        colorsField.isAccessible = true
        // The map is the live field inside the styler, so writes change it in place rather than a
        // copy.
        val colors = colorsField.get(target) as HashMap<ColorKey, Long>
        // A key whose parsed number matches no ColorKey ordinal makes firstOrNull return null, and
        // the assertion then throws.
        val colorKey = ColorKey.values().firstOrNull { it.ordinal == JsonFieldReader.parseKey(key) }!!
        // JSON numbers may arrive as Double or Int, and both are converted to Long; for example
        // 255.0 becomes 255. Any other type must already be a Long.
        colors[colorKey] = when (data) {
          is Double -> data.toLong()
          is Int -> data.toLong()
          else -> data as Long
        }
      }

      1 -> {
        val target = customization.initStyleStore().value!! as ViewStyler
        val fontsField = ViewStyler::class.java.getDeclaredField("typefaces")
        fontsField.isAccessible = true
        val fonts = fontsField.get(target) as HashMap<LabelStyle, Typeface>
        val sizesField = ViewStyler::class.java.getDeclaredField("textSizes")
        sizesField.isAccessible = true
        val sizes = sizesField.get(target) as HashMap<LabelStyle, Int>
        // The key is resolved the same way as for colors, so an unknown ordinal throws here too.
        val labelStyle = LabelStyle.values().firstOrNull { it.ordinal == JsonFieldReader.parseKey(key) }!!
        val json = data as JsonObject
        // The typeface comes from the "name" and "style" fields, with optInt using 0 for style.
        // The size is optional.
        val pair = Pair(
          Typeface.create(json.getString("name"), json.optInt(0, "style")),
          JsonFieldReader.optionalInt(json, "size")
        )
        fonts[labelStyle] = pair.first
        val size = pair.second
        // The size is only written when present, so an earlier size for this label style stays in
        // place otherwise.
        if (size != null) {
          sizes[labelStyle] = size
        }
      }

      2 -> {
        val target = customization.initStyleStore().value!! as ViewStyler
        val imagesField = ViewStyler::class.java.getDeclaredField("imageDrawables")
        imagesField.isAccessible = true
        val images = imagesField.get(target) as HashMap<ButtonStyle, Drawable>
        val buttonStyle = ButtonStyle.values().firstOrNull { it.ordinal == JsonFieldReader.parseKey(key) }!!
        val encoded = data as String
        val context = app.chat.ChatAction.getContext()
        // The image arrives as Base64 text without line breaks.
        val bytes = Base64.decode(encoded, Base64.NO_WRAP)
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        // The bitmap is scaled by screen density, so a 24×24 image on a density-2.0 screen becomes
        // 48×48. With filtering off, pixels are repeated rather than smoothed.
        val density = context.resources.displayMetrics.density
        val width = (bitmap.width * density).toInt()
        val height = (bitmap.height * density).toInt()
        images[buttonStyle] = BitmapDrawable(
          context.resources,
          Bitmap.createScaledBitmap(bitmap, width, height, false)
        )
      }

      else -> when (key) {
        "colors" -> JsonFieldReader.forEachEntry(data as JsonObject, CustomizationSetter(customization, 0))

        "images" -> JsonFieldReader.forEachEntry(data as JsonObject, CustomizationSetter(customization, 2))

        "fonts" -> JsonFieldReader.forEachEntry(data as JsonObject, CustomizationSetter(customization, 1))

        "uiCustomizationLayer" -> {
          val json = data as JsonObject
          // The live data is created lazily on the first layer entry.
          if (customization.uiLayerData == null) {
            customization.uiLayerData = MutableLiveData()
          }
          // Setting LiveData.value must happen on the main thread.
          customization.uiLayerData!!.value = json
        }
      }
    }
  }
}
