/*
 * Lists tab titles and highlights one of them. The row whose position equals selectedIndex gets
 * white text on the tv_bgsel background, and every other row gets dark grey text on tv_bgnor.
 */
package tai.mengzhu.circle.adapter;

import android.graphics.Color;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.eghf.ndrtg.xzdsrhy.R;

public class Tab2Adapter1 extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Starts at 0, so the first title is highlighted before setSelectedIndex is ever called.
     */
    private int selectedIndex = 0;
    public Tab2Adapter1() {
        super(R.layout.tab2_item1);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        holder.setText(R.id.title,item);

        TextView textView = (TextView) holder.findView(R.id.title);
        // The position is found by looking the string up in the data list, so with duplicate
        // titles only the first copy can ever match.
        if (getItemPosition(item) == selectedIndex) {
            textView.setTextColor(Color.WHITE);
            textView.setBackgroundResource(R.drawable.tv_bgsel);
        }else {
            textView.setTextColor(Color.parseColor("#333333"));
            textView.setBackgroundResource(R.drawable.tv_bgnor);
        }
    }


    public void setSelectedIndex(int position) {
        selectedIndex = position;
        // Rebinds every row so the old tab loses its highlight while the new one gains it.
        notifyDataSetChanged();
    }
}
