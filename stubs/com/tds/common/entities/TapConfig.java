/*
 * Stand-in for the TapTap SDK 3.x (sign-in service, not served here): the settings that
 * TapBootstrap.init takes.
 */
package com.tds.common.entities;

import android.content.Context;

public class TapConfig {
    public final String clientId;

    private TapConfig(String clientId) {
        this.clientId = clientId;
    }

    public static class Builder {
        private String clientId;

        public Builder withAppContext(Context context) {
            return this;
        }

        public Builder withClientId(String clientId) {
            this.clientId = clientId;
            return this;
        }

        /**
         * Ignored here, unlike the SDK's TapConfig, which keeps the client token.
         */
        public Builder withClientToken(String clientToken) {
            return this;
        }

        public Builder withServerUrl(String serverUrl) {
            return this;
        }

        public Builder withRegionType(int regionType) {
            return this;
        }

        public TapConfig build() {
            return new TapConfig(clientId);
        }
    }
}
