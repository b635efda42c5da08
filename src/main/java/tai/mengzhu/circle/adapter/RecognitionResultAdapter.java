/*
 * Shows one recognition result per row: the keyword and root fill the first two text views, and
 * the third view is shown only when the item carries encyclopedia info with a description.
 */
package tai.mengzhu.circle.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eghf.ndrtg.xzdsrhy.R;

import tai.mengzhu.circle.entity.RecognitionResultItem;

public class RecognitionResultAdapter extends BaseQuickAdapter<RecognitionResultItem, BaseViewHolder> {

    public RecognitionResultAdapter() {
        super(R.layout.item_recoginition_result);
    }

    @Override
    protected void convert(BaseViewHolder holder, RecognitionResultItem item) {
        holder.setText(R.id.tv_item1, item.getKeyword());
        holder.setText(R.id.tv_item2, item.getRoot());
        // The null check must come first, because calling getDescription on a missing baike_info
        // would throw; an empty description also hides the view.
        boolean visible = item.getBaike_info() != null && !TextUtils.isEmpty(item.getBaike_info().getDescription());
        holder.setVisible(R.id.tv_item3, visible);
    }
}
