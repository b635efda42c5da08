package tai.mengzhu.circle.entity;

import f.d0.d.l;

public final class LanguageModel {

    private final String title;
    private final String code;

    public LanguageModel(String title, String code) {
        l.e(title, "title");
        l.e(code, "code");
        this.title = title;
        this.code = code;
    }

    public final String getCode() {
        return code;
    }

    public final String getTitle() {
        return title;
    }
}
