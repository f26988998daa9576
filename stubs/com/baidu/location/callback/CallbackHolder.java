// Stand-in for the Baidu location SDK's callback holder type (not served): the GNSS state only stores a reference to it.
package com.baidu.location.callback;

public class CallbackHolder {
}
