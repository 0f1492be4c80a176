/*
 * Singleton that returns device and channel facts as Strings. The channel id and Android id are
 * read through the init Activity of the Controller that CUSDK returns, and the MAC address is read
 * from the wlan0 interface.
 */
package com.brivovex.sdk.union;

import com.brivovex.sdk.union.common.AndroidOSInfo;
import com.norteria.sdkpubliclib.api.Constants;
import com.norteria.sdkpubliclib.utils.Util;

import java.net.NetworkInterface;
import java.net.SocketException;

/**
 * Device and channel facts of the game that init was given.
 */
public class SDKManager {

    private static final SDKManager instance = new SDKManager();

    public static SDKManager getInstance() {
        return instance;
    }

    /** The J_CHANNEL_ID meta-data, "" when it is missing. */
    public String getChannelId() {
        String channel = Util.getMetaData(CUSDK.getInstance().getInitContext(), Constants.Meta_Data_Name.J_CHANNEL_ID);
        return channel == null ? "" : channel;
    }

    /** wlan0's hardware address, "" where the system hides it. */
    public String getMACAddress() {
        try {
            NetworkInterface wlan = NetworkInterface.getByName("wlan0");
            byte[] mac = wlan == null ? null : wlan.getHardwareAddress();
            // A missing wlan0 interface and a null address both end here.
            if (mac == null) return "";
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                // Each byte gives two lowercase hex digits, with a colon between bytes, e.g. bytes
                // 0x0A and 0xFF become "0a:ff".
                sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (SocketException e) {
            return "";
        }
    }

    public String getDeviceId() {
        return AndroidOSInfo.getAndroidId(CUSDK.getInstance().getInitContext());
    }
}
