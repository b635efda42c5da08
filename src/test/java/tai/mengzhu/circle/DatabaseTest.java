/*
 * Checks DatabaseHelper's lookups under Robolectric: getZhiwuModels by type and getCityNum by city
 * name.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.data.DatabaseHelper;
import tai.mengzhu.circle.entity.ArticleModel;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    @Test
    public void plantsOfATypeAreThatTypesOnly() {
        List<ArticleModel> flowers = DatabaseHelper.getZhiwuModels("花卉");
        // The "花卉" type must give from 11 to 30 entries.
        assertTrue(flowers.size() > 10 && flowers.size() <= 30);
        List<ArticleModel> trees = DatabaseHelper.getZhiwuModels("树木");
        // No title may appear under both types.
        assertTrue(trees.stream().noneMatch(tree -> flowers.stream().anyMatch(flower -> flower.title.equals(tree.title))));
        assertTrue(flowers.stream().anyMatch(model -> model.title.equals("牡丹") && model.url.contains("国色天香")));
        // An unknown type gives an empty list, not null.
        assertTrue(DatabaseHelper.getZhiwuModels("没有这类").isEmpty());
    }

    @Test
    public void cityCodeWithOrWithoutTheCitySuffix() {
        assertEquals("101010100", DatabaseHelper.getCityNum("北京市"));
        // The name with and without its trailing "市" must map to the same code.
        assertEquals("101010100", DatabaseHelper.getCityNum("北京"));
        assertNull(DatabaseHelper.getCityNum("不存在"));
        // Unknown and empty names both give null.
        assertNull(DatabaseHelper.getCityNum(""));
    }
}
