package config;

import com.ixdatia.datasdk.model.ConfigModel;
import store.AssessmentStore;

/**
 * The app config last fetched from home/start, kept for the process; null until one arrives. Its
 * base URL, cost id and bucket ids, when it sends them, go to AssessmentStore.
 */
public class ConfigStore {
    private static volatile ConfigModel config;

    public static void saveConfig(ConfigModel model) {
        config = model;
        if (model == null) {
            return;
        }
        if (model.getBase_url() != null) {
            AssessmentStore.setBaseUrl(model.getBase_url());
        }
        if (model.getCost_id() != null) {
            AssessmentStore.setCostId(model.getCost_id());
        }
        if (model.getBucket_ids() != null) {
            AssessmentStore.bucketStore.setBucketIds(model.getBucket_ids());
        }
    }

    public static ConfigModel getConfig() {
        return config;
    }
}
