// Stand-in for the GDT (Tencent) ad SDK's download policy: a plain placeholder ad or the no-ad callback (see adstub.AdStub).
package com.qq.e.ads.cfg;

public enum DownAPPConfirmPolicy {
    Default, NOConfirm
}
