// Stand-in for com.bytedance.sdk.openadsdk.AdSlot of the Pangle ad SDK (not served by any registry
// here): what kind of ad is asked for, where.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private AdSlot() {
    }

    /**
     * Every setter ignores its argument, so the built slot carries none of these values, unlike
     * the SDK's AdSlot.
     */
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean supportDeepLink) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setRewardName(String name) {
            return this;
        }

        public Builder setRewardAmount(int amount) {
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
