/*
 * A record stored through LitePal, with a title, content and two separate date strings. Every
 * field is a reference type and starts null, and the setters accept null.
 */
package tai.mengzhu.circle.entity;

import org.litepal.crud.LitePalSupport;

/**
 * @Description: 记录实体对象
 */
public  final class RecordModel extends LitePalSupport {
    public RecordModel() {
    }
    /**
     * Boxed Long rather than long, so the id reads as null, not zero, until it is set.
     */
    private Long id;
    private String title;
    /**
     * Stored separately from date. Both are plain strings, and no date format is checked here.
     */
    private String dateX;
    private String content;
    private String date;

    public final Long getId() {
        return id;
    }

    public final void setId(Long id) {
        this.id = id;
    }

    public final String getTitle() {
        return title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getDateX() {
        return dateX;
    }

    public final void setDateX(String dateX) {
        this.dateX = dateX;
    }

    public final String getContent() {
        return content;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final String getDate() {
        return date;
    }

    public final void setDate(String date) {
        this.date = date;
    }

}
