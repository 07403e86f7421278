package face.errors;

import static org.junit.Assert.assertEquals;

import app.liveness.FaceException;
import enums.ErrorType;
import org.junit.Test;

/** The face SDK's error texts: each code picks its message through the code tables. */
public class FaceErrorsTest {
    @Test
    public void codesPickTheirMessages() {
        assertEquals("FaceSDK Core is not initialized", new CameraException(3).getMessage());
        assertEquals("FaceSDK Core is not initialized", new FaceCaptureException(ErrorType.NOT_INITIALIZED).getMessage());
        assertEquals("Face API Service call failed (timeout)", new FaceCaptureException(ErrorType.API_CALL_FAILED, "timeout").getMessage());
        assertEquals("Backend error code is 7: No license", new CategorizedException(2, "Backend error code is 7").getMessage());
        // an init failure with a licence message reports the core's message
        assertEquals("License is not valid", new FaceException(4, new CameraException("License is not valid", 2, 1)).getMessage());
        assertEquals("No faces are detected, most probably, the image does not contain faces.", new DetectionException(2).getMessage());
    }
}
