package naming;

/**
 * Turns an image URI into the name of its file in the disk cache.
 */
public interface NameGenerator {
    String generate(String imageUri);
}
