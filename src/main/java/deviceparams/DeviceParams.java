/*
 * Mutable holder of device, app and environment attributes. Strings start empty rather than null
 * and numbers start at zero.
 */
package deviceparams;

/**
 * Every field is a primitive or an immutable String, so a field-by-field Object.clone copy shares
 * no mutable state.
 */
public final class DeviceParams implements Cloneable {

    public String brand = "";
    public String model = "";
    public String imei = "";
    public String osVersion = "";
    public String oaid = "";
    public String androidId = "";

    public String ua = "";
    public String ip = "";

    public String appVersion = "";
    public int osType = 0;
    public String packageName = "";
    public long bootTime = 0;
    public int screenWidth = 0;
    public boolean rooted = false;

    public String language = "";
    public String timezone = "";
    public String networkOperator = "";

    public long totalMemory = 0;
    public int cpuCount = 0;

}
