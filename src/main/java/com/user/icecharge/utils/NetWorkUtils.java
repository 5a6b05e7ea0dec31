package com.user.icecharge.utils;

import android.net.Uri;

import com.user.icecharge.api.ApiRetrofit;

import java.io.IOException;
import java.net.InetAddress;

/**
 * Tells a network failure from a server failure: BaseObserver asks whether the API host answers.
 */
public class NetWorkUtils {

    /**
     * One ping (one second at most) to the host of ApiRetrofit.mBaseUrl. Where the system has no
     * ping command, one reachability check of the same host is made instead.
     */
    public static boolean isAvailableByPing() {
        String host = Uri.parse(ApiRetrofit.mBaseUrl).getHost();
        if (host == null || host.isEmpty()) {
            return false;
        }
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", host});
            return process.waitFor() == 0;
        } catch (IOException e) {
            try {
                return InetAddress.getByName(host).isReachable(1000);
            } catch (IOException unreachable) {
                return false;
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
