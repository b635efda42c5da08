/*
 * Checks two entity classes under Robolectric: the text that BusinessCardModel.showContent builds,
 * and a Parcel round trip of IdPhotoModel.
 */
package tai.mengzhu.circle;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tai.mengzhu.circle.entity.BusinessCardModel;
import tai.mengzhu.circle.entity.IdPhotoModel;

@RunWith(RobolectricTestRunner.class)
public class EntitiesTest {
    @Test
    public void businessCardShowsEachFieldItHasOnALine() {
        BusinessCardModel.WordsResultModel words = new BusinessCardModel.WordsResultModel();
        words.setNAME(Arrays.asList("张三"));
        words.setMOBILE(Arrays.asList("13800000000", "13900000000"));
        // An empty list must give no line, the same as the fields that are never set.
        words.setEMAIL(Arrays.asList());
        BusinessCardModel card = new BusinessCardModel();
        card.setWords_result(words);
        // Each field that has values becomes one line ending in "\n", and several values are
        // joined by the full-width "，". So the two mobiles share one line.
        assertEquals("姓名：张三\n手机：13800000000，13900000000\n", card.showContent());
    }

    @Test
    public void idPhotoComesBackWholeFromAParcel() {
        IdPhotoModel model = new IdPhotoModel();
        model.setId(7);
        model.setTitle("一寸");
        model.setElectronicWidth(295);
        model.setElectronicHeight(413);
        model.setPrintingWidth(25);
        model.setPrintingHeight(35);
        model.setType(1);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the position at the end, so it is rewound first; otherwise
        // createFromParcel would read past the data.
        parcel.setDataPosition(0);
        IdPhotoModel copy = IdPhotoModel.CREATOR.createFromParcel(parcel);
        // The id is compared as 7L, so getId() must give a long, while the sizes and the type
        // compare as ints.
        assertEquals(Arrays.asList(7L, "一寸", 295, 413, 25, 35, 1), Arrays.asList(copy.getId(), copy.getTitle(),
                copy.getElectronicWidth(), copy.getElectronicHeight(), copy.getPrintingWidth(), copy.getPrintingHeight(), copy.getType()));
    }
}
