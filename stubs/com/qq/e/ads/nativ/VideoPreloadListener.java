// Stand-in for the GDT (Tencent) ad SDK's video preload listener: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ;

public interface VideoPreloadListener {
    void onVideoCached();

    void onVideoCacheFailed(int errorNo, String msg);
}
