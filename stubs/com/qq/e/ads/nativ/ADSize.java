// Stand-in for the Tencent ad SDK (com.qq.e): the size of a native ad, in pixels or MATCH_PARENT/WRAP_CONTENT.
package com.qq.e.ads.nativ;

public class ADSize {
    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
