/*
 * Tracks a conversion to text for one item, holding the source path, a status code, a task id, a
 * url and the resulting text. All three strings start empty and their setters reject null, so they
 * stay non-null. The numeric fields start at zero and are stored through LitePalSupport.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.Intrinsics;

import org.litepal.crud.LitePalSupport;

public final class ToTextRecordModel extends LitePalSupport {

    private long id;
    private String path = "";
    /**
     * A plain int whose range is not checked here. It starts at zero until setStatus is called.
     */
    private int status;
    /**
     * Kept separate from id, so a record keeps its own id while the task id is set independently.
     */
    private long taskId;
    private String url = "";
    private String text = "";

    public final long getId() {
        return id;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final String getPath() {
        return path;
    }

    public final void setPath(String path) {
        // A null path throws NullPointerException, keeping the empty-string default from being
        // replaced by null.
        Intrinsics.checkNotNullParameter(path, "<set-?>");
        this.path = path;
    }

    public final int getStatus() {
        return status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final long getTaskId() {
        return taskId;
    }

    public final void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        Intrinsics.checkNotNullParameter(url, "<set-?>");
        this.url = url;
    }

    public final String getText() {
        return text;
    }

    public final void setText(String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.text = text;
    }
}
