/*
 * Reads article rows and city codes from a bundled SQLite file, zhiwu.db. On first use the file is
 * copied out of the app assets into App's database directory. Each static query builds a helper,
 * opens the file through openDatabase, runs a parameterised or plain query, maps the cursor rows
 * into results and then closes the cursor. The methods share no state beyond that file on disk.
 */
package tai.mengzhu.circle.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import tai.mengzhu.circle.App;
import tai.mengzhu.circle.entity.ArticleModel;

public class DatabaseHelper {

    /**
     * Returns at most 30 zhiwumodel rows of the given type. Only title, img and url are filled,
     * with url taken from the content column; des is left unset.
     */
    public static List<ArticleModel> getZhiwuModels(String type) {
        DatabaseHelper helper = new DatabaseHelper();
        //前面已经将数据库存放在Assets下
        SQLiteDatabase database = helper.openDatabase(App.getInstance());
        Cursor cursor = database.rawQuery("select * from zhiwumodel where type=? limit 30", new String[]{type});
        List<ArticleModel> list = new ArrayList<>();
        // moveToFirst is false for an empty result, so a type with no rows yields an empty list
        // rather than an error.
        if (cursor.moveToFirst()) {
            do {
                ArticleModel model = new ArticleModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.url = cursor.getString(cursor.getColumnIndex("content"));
                list.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        if (database.isOpen()||database!=null) {
            database.close();
        }
        return list;
    }

    /**
     * Returns every zhiwumodel row with no limit, and here des is also filled from the describe
     * column.
     */
    public static List<ArticleModel> getAllArticles() {
        DatabaseHelper helper = new DatabaseHelper();
        //前面已经将数据库存放在Assets下
        SQLiteDatabase database = helper.openDatabase(App.getInstance());
        Cursor cursor = database.rawQuery("select * from zhiwumodel", null);
        List<ArticleModel> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ArticleModel model = new ArticleModel();
                model.title = cursor.getString(cursor.getColumnIndex("title"));
                model.img = cursor.getString(cursor.getColumnIndex("img"));
                model.des = cursor.getString(cursor.getColumnIndex("describe"));
                model.url = cursor.getString(cursor.getColumnIndex("content"));
                list.add(model);
            } while (cursor.moveToNext());
        }
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
            database.close();
        }
        return list;
    }

    /**
     * Maps a city name to its city_num code, or returns null for an empty name or no match. Every
     * 市 character is removed first, so "杭州市" is looked up as "杭州" against the exact name column.
     */
    public static String getCityNum(String cityName) {
        if (TextUtils.isEmpty(cityName)) {
            return null;
        }
        if (cityName.contains("市")) {
            cityName = cityName.replace("市", "");
        }
        DatabaseHelper helper = new DatabaseHelper();
        //前面已经将数据库存放在Assets下
        SQLiteDatabase database = helper.openDatabase(App.getInstance());
        Cursor provinceCursor = database.rawQuery("select * from citys where name=?", new String[]{cityName});
        if (provinceCursor.moveToFirst()) {
            // Only the first matching row's code is returned when several cities share a name.
            return provinceCursor.getString(provinceCursor.getColumnIndex("city_num"));
        }
        if (provinceCursor != null && !provinceCursor.isClosed()) {
            provinceCursor.close();
            database.close();
        }
        return null;
    }

    /**
     * Opens zhiwu.db if it already exists in the database directory. Otherwise it creates the
     * directory, copies the asset into place and calls itself again, and the second call then
     * takes the exists branch. It returns null when the asset cannot be read or written.
     */
    public SQLiteDatabase openDatabase(Context context) {
        //定义数据库的路径
        String dirPath = App.getInstance().getDatabaseDir();
        String path = dirPath + "/zhiwu.db";
        File file = new File(path);
        //查看数据库是否存在
        if (file.exists()) {
            Log.i("Q_TAG", "");
            //若存在则直接查询
            return SQLiteDatabase.openOrCreateDatabase(file, null);
        }else{
            //创建该路径下的文件夹
            File pathStr = new File(dirPath);
            Log.i("Q_TAG", "pathStr=" + pathStr);
            // mkdir creates only the last path level, and its result is only logged; a failure
            // surfaces later as an IOException when the output stream opens.
            boolean result = pathStr.mkdir();
            Log.i("Q_TAG", result? "" : "");
        }
        try {
            //打开数据库的输入流
            InputStream inputStream = context.getAssets().open("zhiwu.db");
            Log.i("Q_TAG", "" + inputStream);
            //创建file文件
            FileOutputStream outputStream = new FileOutputStream(file);
            // Copies in 1024-byte chunks. read returns -1 at end of stream, which ends the loop,
            // and each write uses only the bytes actually read.
            byte[] b = new byte[1024];
            int size = 0;
            while ((size = inputStream.read(b)) > 0) {
                //最后将已读取的数据写入file中
                outputStream.write(b, 0, size);
            }
            //刷新
            outputStream.flush();
            //关闭输入输出流
            outputStream.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        //最后再次调用依次打开文件的方法即可
        return openDatabase(context);
    }

}
