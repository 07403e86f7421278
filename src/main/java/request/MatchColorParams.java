package request;

/** The background colour check: a quality range that also sends the colour to match. */
public final class MatchColorParams extends QualityRange {
    public Long color;
}
