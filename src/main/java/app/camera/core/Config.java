package app.camera.core;

/**
 * A set of options, each read through its {@link Option} key.
 */
public interface Config {
    /** Makes option keys. */
    final class OptionCreator {
        private OptionCreator() {
        }

        /** The key with this id and value type, without a token. */
        public static <T> Option<T> create(Class<T> valueClass, String id) {
            return new Option<>(id, valueClass, null);
        }
    }
}
