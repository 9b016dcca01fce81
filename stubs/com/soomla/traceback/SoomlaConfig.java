// Stand-in for Soomla Traceback's SoomlaConfig: the user id given to the ad-quality SDK.
package com.soomla.traceback;

public class SoomlaConfig {
    final String userId;

    private SoomlaConfig(String userId) {
        this.userId = userId;
    }

    public static class Builder {
        private String userId;

        public Builder setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public SoomlaConfig build() {
            return new SoomlaConfig(userId);
        }
    }
}
