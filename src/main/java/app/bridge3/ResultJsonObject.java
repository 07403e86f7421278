/*
 * A JsonObject subtype that adds no members of its own.
 */
package app.bridge3;

import json.JsonObject;

public final class ResultJsonObject extends JsonObject {}
