// Stand-in for the JiaoZi video player fork's state listener (obfuscated method names).
package cn.jzvd.listerners;

public interface IVideoPlayerStateChangeListerner {
    /** Playing. */
    void a(String url);

    /** Progress tick. */
    void a(String url, long position, long duration);

    /** Paused. */
    void b(String url);

    void c(String url);

    /** Stopped. */
    void d(String url);

    /** Error. */
    void e(String error);

    /** Completed. */
    void f(String url);
}
