// Stand-in for the GroMore mediation SDK (not served): its local config, kept as set.
package com.bytedance.sdk.openadsdk.mediation.init;

import org.json.JSONObject;

public class MediationConfig {
    private final JSONObject customLocalConfig;

    private MediationConfig(JSONObject customLocalConfig) {
        this.customLocalConfig = customLocalConfig;
    }

    public JSONObject getCustomLocalConfig() {
        return customLocalConfig;
    }

    public static class Builder {
        private JSONObject customLocalConfig;

        public Builder setCustomLocalConfig(JSONObject config) {
            this.customLocalConfig = config;
            return this;
        }

        public MediationConfig build() {
            return new MediationConfig(customLocalConfig);
        }
    }
}
