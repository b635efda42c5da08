/*
 * One recognition entry, made of keyword, img and root strings plus an optional BaikeInfo, stored
 * through LitePalSupport.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

public final class RecognitionResultItem extends LitePalSupport {
    private String keyword = "";
    private String img = "";
    private String root = "";
    /**
     * Has no default value, so getBaike_info returns null until a value is set.
     */
    private BaikeInfo baike_info;

    public final BaikeInfo getBaike_info() {
        return this.baike_info;
    }

    public final void setBaike_info(BaikeInfo baike_info) {
        this.baike_info = baike_info;
    }

    public final String getKeyword() {
        return this.keyword;
    }

    /**
     * Unlike the other setters in this package, these accept null, so the empty-string defaults
     * can be replaced by null.
     */
    public final void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public final String getImg() {
        return this.img;
    }

    public final void setImg(String img) {
        this.img = img;
    }

    public final String getRoot() {
        return this.root;
    }

    public final void setRoot(String root) {
        this.root = root;
    }
}
