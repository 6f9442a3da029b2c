/*
 * Serves an SQLite database that ships prebuilt in the app's assets. The constructor copies the
 * asset file to the app's databases folder if no file is there yet, then opens it once. onUpgrade
 * only raises a flag, and updateDataBase then deletes the file and copies the asset again. The
 * remaining methods insert, flag or delete rows; each opens a writable handle and closes it before
 * returning. DB_NAME and DB_VERSION are static and must be set before the first construction,
 * because the super constructor reads them.
 */
package com.welromex.howtogetridofdoublechin.DB;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import com.welromex.howtogetridofdoublechin.model.Exercise;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

  public static String DB_NAME;
  public static int DB_VERSION;

  public static String DB_PATH;

    private SQLiteDatabase mDataBase;
    private final Context mContext;
    private boolean mNeedUpdate = false;


  public DatabaseHelper(Context context) {

    super(context, DB_NAME, null, DB_VERSION);

    // API 17 and later take the data folder from ApplicationInfo; older ones build the
    // /data/data/<package> path by hand.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
    }
    else {
      DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
    }

    mContext = context;
    copyDataBase();

    // Opening here lets SQLiteOpenHelper compare versions, so onUpgrade can set mNeedUpdate for
    // the copied file.
    this.getReadableDatabase();
  }


    public void updateDataBase() throws IOException {
        // Without a prior onUpgrade this does nothing; after the deletion, copyDataBase finds no
        // file and copies the asset again.
        if (mNeedUpdate) {
            File dbFile = new File(DB_PATH + DB_NAME);
            if (dbFile.exists())
                dbFile.delete();

            copyDataBase();

            mNeedUpdate = false;
        }
    }



  private boolean checkDataBase() {
    File dbFile = new File(DB_PATH + DB_NAME);
    return dbFile.exists();
  }


    private void copyDataBase() {
    if (!checkDataBase()) {
      // Opening and closing first makes SQLiteOpenHelper create the databases folder and an empty
      // file, which the copy then overwrites; close releases the handle before the bytes are
      // replaced.
      this.getReadableDatabase();
      this.close();
      // An IOException from the copy is turned into an Error, which ends construction.
      try {
        copyDBFile();
      }

      catch (IOException mIOException) { throw new Error("ErrorCopyingDataBase");
      }
    }
  }


    private void copyDBFile() throws IOException {
    InputStream mInput = mContext.getAssets().open(DB_NAME);
    OutputStream mOutput = new FileOutputStream(DB_PATH + DB_NAME);
    byte[] mBuffer = new byte[1024];
    int mLength;
    // Copies in 1 KB chunks until read returns -1 at the end of the asset; a 2500-byte file takes
    // writes of 1024, 1024 and 452 bytes.
    while ((mLength = mInput.read(mBuffer)) > 0)
      mOutput.write(mBuffer, 0, mLength);
    mOutput.flush();
    mOutput.close();
    mInput.close();
  }


  public boolean  openDataBase() throws SQLException {

    mDataBase = SQLiteDatabase.openDatabase(DB_PATH + DB_NAME, null, SQLiteDatabase.CREATE_IF_NECESSARY);

    return mDataBase != null;
  }


    @Override
    public synchronized void close() {

    if(mDataBase != null)
      mDataBase.close();

    super.close();

  }


    /**
     * The tables come from the copied asset file, so nothing is created here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

  }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if(newVersion > oldVersion)
            mNeedUpdate = true;
    }


// методы добавления строк в таблицы
  public void addEx_d(Exercise ex, String tab_exers_d, String col_day, String col_id_exers, String col_check_) {

      SQLiteDatabase db = this.getWritableDatabase();

      ContentValues values = new ContentValues();
      values.put(col_day, ex.getDay());
      values.put(col_id_exers, ex.getId_exerc());
      values.put(col_check_, ex.getCheck_());

      // Table and column names come from the caller, so one method serves any table with these
      // three columns.
      db.insert(tab_exers_d, null, values);

      db.close();
  }


  public void addEx_t(int id, String tab_exers_time, String col_id_day) {

      SQLiteDatabase db = this.getWritableDatabase();

      ContentValues values = new ContentValues();
      values.put(col_id_day, id);

      db.insert(tab_exers_time, null, values);

      db.close();
  }



  public void editEx_d_check(int day, int id_exers) {
      SQLiteDatabase db = this.getWritableDatabase();

      ContentValues values = new ContentValues();
      values.put("check_",  1);

      Log.i("HowMsg","6.3 метод editEx_d_check - перед update - day ="+ String.valueOf(day)+ " id_exers="+String.valueOf(id_exers));

      // Unlike the add methods, table and columns are fixed here: every exers_d row matching both
      // day and exercise id gets check_ = 1.
      db.update("exers_d", values, "day = ? AND id_exers=?", new String[]{String.valueOf(day), String.valueOf(id_exers)});
      db.close();
  }


    public void editEx_t_check(int day) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("check_",  1);

        Log.i("HowMsg","6.3 метод editEx_d_check - перед update - day ="+ String.valueOf(day));

        db.update("exers_time", values, "day = ?", new String[]{String.valueOf(day)});
        db.close();
    }


  public void removeAll(String tabl) {
      SQLiteDatabase db = this.getWritableDatabase();
      // A null where clause removes every row; the table itself stays.
      db.delete(tabl, null, null);
      db.close(); // Closing database connection
  }

}
