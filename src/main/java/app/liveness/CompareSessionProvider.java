/*
 * Session provider for face comparison: it hands out a new CompareFacesProcessor on each call and
 * offers no service client, returning null.
 */
package app.liveness;

import base.StringResolver;

public final class CompareSessionProvider extends StringResolver {
    public CompareSessionProvider() {
        super(0);
    }

    @Override
    public FrameProcessor createProcessor() {
        return new CompareFacesProcessor();
    }

    @Override
    public FaceServiceClient createClient() {
        return null;
    }
}
