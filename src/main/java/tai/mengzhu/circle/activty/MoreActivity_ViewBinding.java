/*
 * Fills MoreActivity's top bar and list fields from views found under a source view, and clears
 * them again in unbind. ButterKnife's required-view lookup throws when an id is missing or has the
 * wrong type, so a bad layout fails at bind time. unbind nulls both fields and drops the target
 * reference.
 */
package tai.mengzhu.circle.activty;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eghf.ndrtg.xzdsrhy.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MoreActivity_ViewBinding implements Unbinder {
    private MoreActivity target;

    @UiThread
    public MoreActivity_ViewBinding(MoreActivity target, View source) {
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        this.target = target;
    }

    @Override
    public void unbind() {
        target.topbar = null;
        target.rv = null;
        target = null;
    }
}
