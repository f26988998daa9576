// Stand-in for the Baidu location SDK's client settings (not served): the ring size of the ephemeris file.
package com.baidu.location.http;

public class ClientInfo {
    public static int maxIndex = 100;
}
