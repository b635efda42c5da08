package tai.mengzhu.circle.entity;

/** Baidu's baike_info of a recognition result. */
public final class BaikeInfo {
    private String description;

    public final String getDescription() {
        return description;
    }
}
