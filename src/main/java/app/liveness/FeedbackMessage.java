/*
 * User prompts from the core, each with a numeric code. Codes 0 through 9 are consecutive and
 * undefined uses 100, so a code is not the same as an ordinal.
 */
package app.liveness;

public enum FeedbackMessage {
    eFL_Message_Empty(0),
    eFL_Message_FitFaceIntoOval(1),
    eFL_Message_LookStraight(2),
    eFL_Message_MoveCloser(3),
    eFL_Message_MoveAway(4),
    eFL_Message_HoldStill(5),
    eFL_Message_ShowOnlyOneFace(6),
    eFL_Message_FollowTheArrow(7),
    eFL_Message_lowBrightness(8),
    eFL_Message_RemoveOcclusion(9),
    eFL_Message_undefined(100);

    public int code;

    FeedbackMessage(int value) {
        this.code = value;
    }
}
