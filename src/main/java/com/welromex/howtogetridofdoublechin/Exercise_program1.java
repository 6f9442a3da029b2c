/*
 * Shows the generated exercise program as two text columns. It loads a banner ad, sets the shared
 * DatabaseHelper settings from string resources, opens the database and reads every row of two
 * tables. Rows of the first table become lines of two integers, and rows of the second become one
 * integer per line. If the first table is empty, both views show a fixed message instead. Both
 * cursors and the helper are closed before onCreate returns.
 */
package com.welromex.howtogetridofdoublechin;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.welromex.howtogetridofdoublechin.DB.DatabaseHelper;

public class Exercise_program1 extends AppCompatActivity {

    //AdMobe
    private AdView mAdView;

    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDB;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_program1);
        //AdMobe////

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        //AdMobe////END

        DatabaseHelper.DB_NAME=getResources().getString(R.string.DB_NAME);
        // DB_NAME, DB_VERSION and DB_PATH are static fields read by the helper, so they are set
        // before it is constructed. A DB_VERSION string that is not numeric makes parseInt throw
        // NumberFormatException here.
        DatabaseHelper.DB_VERSION = Integer.parseInt(getResources().getString(R.string.DB_VERSION));
        DatabaseHelper.DB_PATH=getResources().getString(R.string.DB_PATH);

        mDBHelper = new DatabaseHelper(this);

        // Open the database
        try {
            mDB = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            // The exception is rethrown unchanged, so a failed open ends onCreate with it.
            throw mSQLException;
        }

        TextView txt_dial1, txt_dial2;
        txt_dial1 = findViewById(R.id.textView3);
        txt_dial2 = findViewById(R.id.textView4);

        //Выводим содержимое таблиц программы упражнений и дней
        Cursor cursor = mDB.rawQuery("SELECT * FROM " + getResources().getString(R.string.DB_TABLE_4), null);
        Cursor cursor3 = mDB.rawQuery("SELECT * FROM " +
                getResources().getString(R.string.DB_TABLE_3), null);

        // Only the first table's row count picks the branch. The second cursor is walked whatever
        // its size, and an empty one leaves t1 as an empty string.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            cursor3.moveToFirst();
            String t, t1;
            t1="";
            t="";
                    while (cursor.isAfterLast() == false) {
                        // Each row appends its first two integer columns, e.g. values 3 and 12
                        // give "3.  12 \n".
                        t=t+cursor.getInt(0)+".  "+cursor.getInt(1)+" \n";
                        cursor.moveToNext();
                    }

                    while (cursor3.isAfterLast() == false) {
                        t1=t1+cursor3.getInt(0)+" \n";
                        cursor3.moveToNext();
                    }

            txt_dial1.setText(t);
            txt_dial2.setText(t1);

        } else {
            txt_dial1.setText("База пуста");
            txt_dial2.setText("База пуста");
        }

        cursor.close();
        cursor3.close();
        // mDB is not used after this point, so the helper can be closed once both cursors are
        // released.
        mDBHelper.close();

    }

}
