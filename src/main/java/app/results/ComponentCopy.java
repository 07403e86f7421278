package app.results;

import face.errors.DetectionException;
import java.util.List;

/** A detect result: the scenario, the detections, or the error. */
public final class ComponentCopy {
    public final String scenario;
    public final List detections;
    public final DetectionException error;

    public ComponentCopy(String scenario, List detections, DetectionException error) {
        this.scenario = scenario;
        this.detections = detections;
        this.error = error;
    }
}
