package naming;

/**
 * Names a cached image file after the hash code of its URI.
 */
public class HashCodeFileNameGenerator implements NameGenerator {
    @Override
    public String generate(String imageUri) {
        return String.valueOf(imageUri.hashCode());
    }
}
