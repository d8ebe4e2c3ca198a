/*
 * Holds a policy news article's title, body text, publish date and source. Every getter returns
 * the stored value unchanged, so null passes through to callers.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 政策资讯详细
 */
public class PolicyNewsDetailBean {

    private String title;
    /**
     * The article body; the getter and setter keep this spelling, contendetail.
     */
    private String contendetail;
    private String publicdate;
    private String source;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContendetail() {
        return contendetail;
    }

    public void setContendetail(String contendetail) {
        this.contendetail = contendetail;
    }

    public String getPublicdate() {
        return publicdate;
    }

    public void setPublicdate(String publicdate) {
        this.publicdate = publicdate;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
