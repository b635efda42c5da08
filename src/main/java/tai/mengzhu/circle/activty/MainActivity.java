/*
 * Runs the home screen. Two buttons each open the system image picker with their own request code,
 * and a third opens MoreActivity. The picked image is copied into one cache file, and its path
 * goes to DistinguishActivity or RecognitionActivity according to that code. A horizontal list of
 * plant types from the zhiwu_types array drives a vertical plant list: picking a type marks it and
 * reloads the plants from DatabaseHelper. Tapping a plant opens it in ArticleDetailActivity.
 */
package tai.mengzhu.circle.activty;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eghf.ndrtg.xzdsrhy.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;

import tai.mengzhu.circle.ad.AdActivity;
import tai.mengzhu.circle.adapter.Tab2Adapter1;
import tai.mengzhu.circle.adapter.Tab2Adapter2;
import tai.mengzhu.circle.data.DatabaseHelper;

/** The launcher: the two picture jobs, the articles and the plants by type. */
public class MainActivity extends AdActivity {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult to
     * choose the next screen.
     */
    private static final int PICK_DISTINGUISH = 1;
    private static final int PICK_RECOGNITION = 2;
    private final Tab2Adapter1 typeAdapter = new Tab2Adapter1();
    private final Tab2Adapter2 plantAdapter = new Tab2Adapter2();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        ((QMUITopBarLayout) findViewById(R.id.topbar)).setTitle(getString(R.string.app_name));
        findViewById(R.id.btn_distinguish).setOnClickListener(view -> pickPicture(PICK_DISTINGUISH));
        findViewById(R.id.btn_recognition).setOnClickListener(view -> pickPicture(PICK_RECOGNITION));
        findViewById(R.id.btn_more).setOnClickListener(view -> startActivity(new Intent(this, MoreActivity.class)));
        RecyclerView types = findViewById(R.id.rv_type);
        types.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        types.setAdapter(typeAdapter);
        // A click position indexes the same list, so showType(position) can read the type name
        // back from the adapter.
        typeAdapter.setList(Arrays.asList(getResources().getStringArray(R.array.zhiwu_types)));
        typeAdapter.setOnItemClickListener((adapter, view, position) -> showType(position));
        RecyclerView plants = findViewById(R.id.rv_plant);
        plants.setLayoutManager(new LinearLayoutManager(this));
        plants.setAdapter(plantAdapter);
        plantAdapter.setOnItemClickListener((adapter, view, position) -> ArticleDetailActivity.start(this, plantAdapter.getItem(position)));
        // Fills the plant list with the first type's plants at start, so the screen does not open
        // with an empty list.
        showType(0);
    }

    private void showType(int position) {
        typeAdapter.setSelectedIndex(position);
        // The type name itself is the key DatabaseHelper is queried with, so names in the array
        // must match what it knows.
        plantAdapter.setList(DatabaseHelper.getZhiwuModels(typeAdapter.getItem(position)));
    }

    private void pickPicture(int requestCode) {
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, or an answer without a content URI, changes nothing and starts no
        // screen.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The picked picture is copied into the cache, where the picture screens read it by path
        File file = new File(getCacheDir(), "picture");
        try (InputStream in = getContentResolver().openInputStream(data.getData())) {
            // Every pick overwrites the same file, so a path handed to an earlier screen now
            // points at the newest picture.
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            // On a read or copy failure a tip appears for 1.5 seconds over the top bar, and the
            // return keeps either picture screen from starting.
            showFailTip(findViewById(R.id.topbar), "文件错误");
            return;
        }
        if (requestCode == PICK_DISTINGUISH) {
            startActivity(new Intent(this, DistinguishActivity.class).putExtra("PicturePath", file.getPath()));
        } else {
            // Every code other than PICK_DISTINGUISH lands here, which in practice is
            // PICK_RECOGNITION, and it passes a fixed title with the cached path.
            RecognitionActivity.Companion.start(this, "识图", file.getPath());
        }
    }
}
