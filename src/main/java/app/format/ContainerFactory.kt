package app.format

import app.providers.LabelProvider
import java.time.format.DateTimeFormatter

/** Makes the message log's rows with their labels and times. */
class ContainerFactory(@JvmField val labelProvider: LabelProvider, @JvmField val timeFormatter: DateTimeFormatter)
