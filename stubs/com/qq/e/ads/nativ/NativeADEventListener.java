// Stand-in for the GDT (Tencent) ad SDK's native ad event listener: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

public interface NativeADEventListener {
    void onADExposed();

    void onADClicked();

    void onADError(AdError error);

    void onADStatusChanged();
}
