package persistence;

import transport.Encoding;

/**
 * Store of events waiting for upload.
 */
public interface EventStore {
    /** Encoding of payloads stored without one. */
    Encoding DEFAULT_ENCODING = Encoding.of("proto");

    /** One step applied to a database result, such as a Cursor. */
    interface Function {
        Object apply(Object input);
    }
}
