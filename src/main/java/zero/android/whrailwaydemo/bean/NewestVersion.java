/*
 * Read-only pair of the newest version's vno and its url.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 最新版本
 */
public class NewestVersion {
    private String vno;
    private String url;

    public String getVno() {
        return vno;
    }

    public String getUrl() {
        return url;
    }
}
