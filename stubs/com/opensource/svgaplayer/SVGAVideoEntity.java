// Stand-in for the SVGA player's parsed animation: the bytes of the .svga file (no renderer here).
package com.opensource.svgaplayer;

public class SVGAVideoEntity {
    final byte[] data;

    SVGAVideoEntity(byte[] data) {
        this.data = data;
    }
}
