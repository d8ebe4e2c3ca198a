/*
 * One policy news list item: an int id, a statu code, the concision text and two image strings.
 * Only images and thumburl have setters, so those two can be rewritten after the bean is filled.
 */
package zero.android.whrailwaydemo.bean;

/**
 * 政策资讯列表
 */
public class PolicyNewsListBean {
    private int id;
    /**
     * 0 新增，1 删除，2 更新图片
     */
    private int statu;
    private String concision;
    private String images;
    private String thumburl;

    public int getId() {
        return id;
    }

    public int getStatu() {
        return statu;
    }

    public String getConcision() {
        return concision;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }
}
