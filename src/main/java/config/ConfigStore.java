package config;

import com.ixdatia.datasdk.model.ConfigModel;

/**
 * The app config last fetched from home/start, kept for the process; null until one arrives.
 */
public class ConfigStore {
    private static volatile ConfigModel config;

    public static void saveConfig(ConfigModel model) {
        config = model;
    }

    public static ConfigModel getConfig() {
        return config;
    }
}
