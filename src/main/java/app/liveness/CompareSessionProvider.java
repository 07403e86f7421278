package app.liveness;

import app.providers.StringResolver;

public final class CompareSessionProvider extends StringResolver {
    public CompareSessionProvider() {
        super(0);
    }

    @Override
    public FrameProcessor createProcessor() {
        return new CompareFacesProcessor();
    }

    /**
     * Always null; callers must handle a missing client.
     */
    @Override
    public FaceApiClient createClient() {
        return null;
    }
}
