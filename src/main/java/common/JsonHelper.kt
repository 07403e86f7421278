package common

/** What a proactive message event carries. */
abstract class JsonHelper
