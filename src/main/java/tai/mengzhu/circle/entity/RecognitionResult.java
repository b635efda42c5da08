package tai.mengzhu.circle.entity;

import f.d0.d.l;

import java.util.ArrayList;

public final class RecognitionResult {
    private ArrayList<RecognitionResultItem> result = new ArrayList<>();

    public final ArrayList<RecognitionResultItem> getResult() {
        return this.result;
    }

    public final void setResult(ArrayList<RecognitionResultItem> result) {
        l.e(result, "<set-?>");
        this.result = result;
    }
}
