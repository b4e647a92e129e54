package app.dialog;

/**
 * Switch of the network detector.
 */
final class DetectConfig {
    static volatile boolean enabled = true;

    static boolean isEnabled() {
        return enabled;
    }
}
