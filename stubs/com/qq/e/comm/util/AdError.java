// Stand-in for the Tencent ad SDK (com.qq.e): why a load or a video failed.
package com.qq.e.comm.util;

/**
 * No getErrorCode() here, unlike the SDK's AdError.
 */
public class AdError {
    private final String msg;

    public AdError(String msg) {
        this.msg = msg;
    }

    public String getErrorMsg() {
        return msg;
    }
}
