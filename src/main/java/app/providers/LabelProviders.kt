package app.providers

import android.content.Context
import app.modules.ActivityModule

/** Gives the message log's labels (author names, a11y texts) from the screen's resources. */
class LabelProvider(@JvmField val context: Context) {
    fun label(resId: Int, vararg args: Any?): String = context.getString(resId, *args)
}

object LabelProviders {
    @JvmStatic
    fun provideLabelProvider(module: ActivityModule, context: Context) = LabelProvider(context)
}
