package com.valvirex.sdk.module;

import android.net.NetworkInfo;

import java.util.Objects;

/** The device's network as the call SDK sees it: the connection type (-1 without one) and the local address once known. */
public class NetworkState {
    public static final NetworkState NONE = new NetworkState(-1, null);

    public final int type;
    public final String address;

    public NetworkState(int type, String address) {
        this.type = type;
        this.address = address;
    }

    /** The state of the active network: NONE while there is none or it is not connected. */
    public static NetworkState of(NetworkInfo info) {
        if (info == null || !info.isConnected()) {
            return NONE;
        }
        return new NetworkState(info.getType(), null);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NetworkState)) {
            return false;
        }
        NetworkState other = (NetworkState) o;
        return type == other.type && Objects.equals(address, other.address);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, address);
    }

    @Override
    public String toString() {
        return "NetworkState{type=" + type + ", address=" + address + '}';
    }
}
