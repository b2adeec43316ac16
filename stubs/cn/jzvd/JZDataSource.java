// Stand-in for the JiaoZi video player's data source (obfuscated member names): one url and its title.
package cn.jzvd;

public class JZDataSource {
    private final Object url;
    public final String title;

    public JZDataSource(String url, String title) {
        this.url = url;
        this.title = title;
    }

    /** The url playing now. */
    public Object a() {
        return url;
    }
}
