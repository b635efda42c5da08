/*
 * A serializable record of four public strings; the tests show url carrying the article's
 * displayed text.
 */
package tai.mengzhu.circle.entity;

import java.io.Serializable;

public class ArticleModel implements Serializable {
    public String title;
    public String img;
    public String des;
    public String url;
}
