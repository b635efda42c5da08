/*
 * Immutable pair of a display title and a code string; both must be non-null at construction, or
 * Intrinsics throws NullPointerException.
 */
package tai.mengzhu.circle.entity;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageModel {

    private final String title;
    private final String code;

    public LanguageModel(String title, String code) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(code, "code");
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
