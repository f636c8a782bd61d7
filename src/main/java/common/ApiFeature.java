package common;

/** A named feature an API client may ask for (the sign-in client's telemetry feature). */
public final class ApiFeature {
    public final String name;

    public ApiFeature(String name) {
        this.name = name;
    }
}
