// Stand-in for the maker's commons library (not available): an IP address.
package com.calnobex.commons.io.utils.ip.data;

public class IP {

    private final String address;

    public IP(String address) {
        this.address = address;
    }

    @Override
    public String toString() {
        return address;
    }
}
