// Stand-in for the SVGA player's parser: reads the .svga file from the app's assets.
package com.opensource.svgaplayer;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    private final Context context;

    public SVGAParser(Context context) {
        this.context = context;
    }

    /** Answers on the calling thread: the asset's entity, or onError when it cannot be read. */
    public void parse(String assetName, ParseCompletion completion) {
        byte[] data;
        try (InputStream in = context.getAssets().open(assetName)) {
            data = in.readAllBytes();
        } catch (IOException e) {
            completion.onError();
            return;
        }
        completion.onComplete(new SVGAVideoEntity(data));
    }
}
