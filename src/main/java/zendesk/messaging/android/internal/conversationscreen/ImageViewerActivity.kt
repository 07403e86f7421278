package zendesk.messaging.android.internal.conversationscreen

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import com.ht.iq.R

/** Shows one image of a conversation full screen; its address comes in the URL extra. */
class ImageViewerActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.zma_screen_image_viewer)
        val image = findViewById<ImageView>(R.id.zma_image_view)!!
        image.contentDescription = getString(R.string.zma_image_label, intent.getStringExtra(URL))
    }

    companion object {
        const val URL = "url"
    }
}
