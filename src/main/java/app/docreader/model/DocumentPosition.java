package app.docreader.model;

/** Where the document lies on the image, given to the core to skip its own search (ProcessingParams.docPosition). */
public final class DocumentPosition {
    public Integer docFormat;
    public Integer width;
    public Integer height;
    public Double angle;
    public Integer inverse;
    public Integer perspectiveTr;
    public Integer objArea;
    public Integer objIntAngleDev;
    public Integer resultStatus;
    public Integer pageIndex;
    public Integer dpi;
    public Point center;
    public Point leftTop;
    public Point leftBottom;
    public Point rightTop;
    public Point rightBottom;
}
