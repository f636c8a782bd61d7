package ae.gov.ixmero.models;

/**
 * Holds a name and a URL, both set once in the constructor and read through two getters.
 */
public final class MapCopyRightModel {
    private String name;
    private String url;

    public MapCopyRightModel(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public final String getName() {
        return name;
    }

    public final String getUrl() {
        return url;
    }

}
