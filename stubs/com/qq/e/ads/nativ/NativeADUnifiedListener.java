// Stand-in for the GDT (Tencent) ad SDK's self-render load listener: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
