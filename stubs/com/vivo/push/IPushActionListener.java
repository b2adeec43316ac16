// Stand-in for vivo's push action listener.
package com.vivo.push;

public interface IPushActionListener {
    /** 0 when the action succeeded. */
    void onStateChanged(int state);
}
