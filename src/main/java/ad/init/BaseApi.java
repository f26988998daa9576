package ad.init;

/**
 * Base of the internal ad adapters: "alive" while the object may still be shown, "ready2" once an
 * ad is loaded and ready.
 */
public interface BaseApi {
    void load();

    void destroy();

    boolean isAlive();

    boolean isReady2();
}
