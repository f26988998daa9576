// Stand-in for the device-id vendor SDK's (cn.shuzilm.core) result callback.
package cn.shuzilm.core;

public interface Listener {
    void handler(String s);
}
