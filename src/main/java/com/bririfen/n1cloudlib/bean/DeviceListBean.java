package com.bririfen.n1cloudlib.bean;

/**
 * A box found by the LAN search: its address and name.
 */
public class DeviceListBean {
    private String ip;
    private String name;

    public DeviceListBean(String ip, String name) {
        this.ip = ip;
        this.name = name;
    }

    public String getIp() {
        return ip;
    }

    public String getName() {
        return name;
    }
}
