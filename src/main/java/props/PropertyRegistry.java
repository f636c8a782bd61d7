package props;

import core.Koin;

import java.util.HashMap;
import java.util.Properties;

/**
 * Named values given to the container, for example from assets/koin.properties.
 */
public final class PropertyRegistry {
    public final Koin koin;
    public final HashMap<String, Object> values = new HashMap<>();

    public PropertyRegistry(Koin koin) {
        this.koin = koin;
    }

    /** Stores every property as a string, replacing a value of the same name. */
    public void saveProperties(Properties properties) {
        koin.logger.debug("load " + properties.size() + " properties");
        for (String name : properties.stringPropertyNames()) {
            values.put(name, properties.getProperty(name));
        }
    }
}
