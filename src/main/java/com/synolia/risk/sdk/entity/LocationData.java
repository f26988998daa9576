package com.synolia.risk.sdk.entity;

/** The city of this device's IP address. */
public class LocationData {
    public String city;
    public String cityCode;
}
