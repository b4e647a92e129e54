/* Stand-in for the CSJ (Pangle China) ad SDK's AdSlot: the request of one load (slot id, count, reward). */
package com.bytedance.sdk.openadsdk;

/**
 * Keeps only the slot id, ad count and reward; the other builder setters ignore their arguments
 * here, whereas the real SDK's builder records them.
 */
public class AdSlot {

    String codeId;
    int adCount = 1;
    String rewardName;
    int rewardAmount;

    public static class Builder {

        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public Builder setAdCount(int count) {
            slot.adCount = Math.max(1, count);
            return this;
        }

        public Builder setNativeAdType(int type) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
