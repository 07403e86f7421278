/*
 * Parses a document's position on an image from a JSON object into nullable fields and five points
 * (centre and four corners). fromJson is the only builder: each number is read with 0 passed
 * alongside its key, and each point goes through Point.fromJson.
 */
package app.docreader.model;

import json.JsonObject;

/** Where the document lies on the image, given to the core to skip its own search (ProcessingParams.docPosition). */
public final class DocumentPosition {
    public Integer docFormat;
    public Integer width;
    public Integer height;
    /**
     * Angle is the only fractional value, and its getDouble call takes the key before the 0,
     * unlike the getInt calls.
     */
    public Double angle;
    public Integer inverse;
    public Integer perspectiveTr;
    public Integer objArea;
    public Integer objIntAngleDev;
    public Integer resultStatus;
    public Integer pageIndex;
    public Integer dpi;
    /**
     * A point stays null whenever Point.fromJson is handed null for its object.
     */
    public Point center;
    public Point leftTop;
    public Point leftBottom;
    public Point rightTop;
    public Point rightBottom;

    /** Reads a position under the keys ProcessingParams writes it with. */
    public static DocumentPosition fromJson(JsonObject json) {
        // A null object gives a null position rather than an empty one, so callers must check for
        // null.
        if (json == null) {
            return null;
        }
        DocumentPosition position = new DocumentPosition();
        position.docFormat = json.getInt(0, "docFormat");
        position.width = json.getInt(0, "Width");
        position.height = json.getInt(0, "Height");
        position.angle = json.getDouble("Angle", 0);
        position.inverse = json.getInt(0, "Inverse");
        position.perspectiveTr = json.getInt(0, "PerspectiveTr");
        position.objArea = json.getInt(0, "ObjArea");
        position.objIntAngleDev = json.getInt(0, "ObjIntAngleDev");
        position.resultStatus = json.getInt(0, "ResultStatus");
        // page_idx is lower case with an underscore, unlike the capitalized keys around it, so it
        // must be kept exactly as written for the read to match.
        position.pageIndex = json.getInt(0, "page_idx");
        position.dpi = json.getInt(0, "Dpi");
        position.center = Point.fromJson(json.getObject("Center"));
        position.leftTop = Point.fromJson(json.getObject("LeftTop"));
        position.leftBottom = Point.fromJson(json.getObject("LeftBottom"));
        position.rightTop = Point.fromJson(json.getObject("RightTop"));
        position.rightBottom = Point.fromJson(json.getObject("RightBottom"));
        return position;
    }
}
