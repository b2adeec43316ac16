package com.mg.xyvideo.module.main.data;

import java.util.List;

/**
 * The bottom tabs the server configures, in their order.
 */
public class MainTabListRec {
    private List<MainTabRec> mMainTabRec;

    public List<MainTabRec> getMainTabRec() {
        return mMainTabRec;
    }

    public void setmMainTabRec(List<MainTabRec> mainTabRec) {
        this.mMainTabRec = mainTabRec;
    }
}
