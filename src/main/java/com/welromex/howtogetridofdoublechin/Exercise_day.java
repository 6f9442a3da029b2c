/*
 * Shows the exercises for one day of the program, passed in as the "day" extra, and hands a
 * completion result back when the user leaves. onCreate opens the database, joins the day's rows
 * with the exercise table to build the list given to AdapterExerDay, and shows one random line
 * from a motivation table. The static rez starts at 0 for each opened day. exitActivity, run from
 * the back button, returns rez and the day number to the caller. init then applies the light or
 * dark palette chosen in the default shared preferences.
 */
package com.welromex.howtogetridofdoublechin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.welromex.howtogetridofdoublechin.DB.DatabaseHelper;
import com.welromex.howtogetridofdoublechin.adapter.AdapterExerDay;
import com.welromex.howtogetridofdoublechin.model.ListExersDay;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Exercise_day extends AppCompatActivity {

    RecyclerView menuRec;
    AdapterExerDay adapterMenu;

    LinearLayout linearLayout, linearLayout1;
    ConstraintLayout cl;
    TextView txt_app1, txt_app2, txt_app3;
    ImageButton btn_help;

    ///главные переменные для всех окон. с пробросом по каждому окну
    Context context;
    public static SharedPreferences def_pref;
    private SQLiteDatabase mDB,mDB1;
    private DatabaseHelper mDBHelper, mDBHelper1;
    //номер по порядку
    private int day_no;
    /**
     * Static completion flag that exitActivity sends back. onCreate resets it to 0, and only a
     * value of 1 makes Exercise_program turn the day's button green.
     */
    public static int rez;
    private TextView txt_day, txt_day_no, txt_info,  txt_mot;

    private List<ListExersDay> listMenu;
    private ListExersDay listMenuCl;
    private AdView mAdView; //баннер
    private InterstitialAd mInterstitialAd; //межстраничник

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_day);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        context = this;

        txt_day = findViewById(R.id.txt_day);
        txt_day_no = findViewById(R.id.txt_day_no);
        txt_day.setText(R.string.txt_day);
        txt_mot = findViewById(R.id.txt_motiv);


        btn_help = findViewById(R.id.btn_help);

        btn_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog_();
            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // Falls back to day 1 when the extra is missing.
            day_no = intent.getIntExtra("day", 1);
        } else {day_no = 1;}

        txt_day_no.setText((Integer.toString(day_no)));
        rez = 0; //день ещё не отмечен, пока не отмечены все его упражнения

        menuRec = findViewById(R.id.RecVideo);

        // The helper's static settings come from string resources and are assigned before the
        // helper is constructed below. DB_VERSION must be a decimal integer string, or parseInt
        // throws NumberFormatException.
        DatabaseHelper.DB_NAME = getResources().getString(R.string.DB_NAME);
        DatabaseHelper.DB_VERSION = Integer.parseInt(getResources().getString(R.string.DB_VERSION));
        DatabaseHelper.DB_PATH = getResources().getString(R.string.DB_PATH);

        mDBHelper = new DatabaseHelper(this);
        try {
            // The SQLException is rethrown unchanged, so a database that cannot be opened ends
            // onCreate with that exception.
            mDB = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Inner join of the day table with the exercise table, so only rows whose id_exers matches
        // an id_ are kept. day_no is inserted as a plain number; for day 3 the condition starts
        // "WHERE day=3 AND".
        String query = "SELECT " + getResources().getString(R.string.DB_TABLE_4) +".*, " +
                getResources().getString(R.string.DB_TABLE_2) +".name_file " +
                "FROM " + getResources().getString(R.string.DB_TABLE_4) +"," +
                getResources().getString(R.string.DB_TABLE_2) + " " +
                "WHERE day=" + day_no + " AND " +
                getResources().getString(R.string.DB_TABLE_4) +".id_exers=" +
                getResources().getString(R.string.DB_TABLE_2) +".id_";
        Cursor cursor3 = mDB.rawQuery(query, null);
        Log.i("HowMsg1","4. Exercise_day - курсор=" + cursor3);

        String querySelect = "SELECT * FROM " + getResources().getString(R.string.DB_TABLE_5);
        // The whole motivation table is read, and one row is picked from it below.
        Cursor cursor2 = mDB.rawQuery(querySelect, null);

        int max_id = cursor3.getCount();// колличество упражнений для этого дня перебираем
        listMenu = new ArrayList<>();
        //оформляем запрос и цепляем в лист и вывод в RecyclerView. Отсюда берем номер по порядку,
        //путь файла видео и текст упражнения

        cursor3.moveToFirst();
        // Reads each row once, in cursor order. Column 3 is name_file only while the day table
        // supplies exactly columns 0 to 2 ahead of it; columns 1 and 2 are read as the exercise id
        // and the done flag. With no rows the loop does not run and the list stays empty.
        for (int w = 0; w < cursor3.getCount(); w++){
            listMenuCl = new ListExersDay();
            listMenuCl.setId_num(w+1);//номер упражнения по порядку на экране

            listMenuCl.setFile(cursor3.getString(3)); //имя файла в ассецте
            listMenuCl.setCheck_(cursor3.getInt(2));
            listMenuCl.setId_ex(cursor3.getInt(1));

            listMenu.add(listMenuCl);

            cursor3.moveToNext();
        }

        int w1 = cursor2.getCount(); //колличество строк для мотивации

        Random rnd = new Random();
        // nextInt returns 0 to w1-1, which matches the cursor positions. It requires w1 > 0, so
        // the motivation table must hold at least one row. With 5 rows, rr is one of 0 to 4, and
        // column 1 of that row is shown.
        int rr = rnd.nextInt(w1);
        cursor2.moveToPosition(rr);
        txt_mot.setText(cursor2.getString(1));

        // The cursors and the helper are closed only after every value has been copied into
        // listMenu and the motivation text.
        setMenuRec(listMenu); //инитим рек
        cursor2.close();
        cursor3.close();
        mDBHelper.close();
        // The palette is applied last, once the activity has set up its content.
        init(context);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Starts the Mobile Ads SDK and loads one banner request into the adView from the layout. The
     * initialization callback ignores its status.
     */
    private void adMob_banner() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }


     /**
      * A vertical, non-reversed list. The adapter also receives the lifecycle and day_no.
      */
     private void setMenuRec(List<ListExersDay> listMainMenuCl) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Exercise_day.this, LinearLayoutManager.VERTICAL, false);
        menuRec.setLayoutManager(linearLayoutManager);
        adapterMenu = new AdapterExerDay( Exercise_day.this, listMainMenuCl, getLifecycle(), day_no);
        menuRec.setAdapter(adapterMenu);

    }

    @Override
    public void onBackPressed() {
        // результат задаем до того, как окно закроется
        exitActivity();
        // exitActivity has already set the result and called finish by this point, so the default
        // back handling acts on an activity that is already finishing.
        super.onBackPressed();
    }

    //выход их окка с пробросом результата
    private void exitActivity(){

        // The result goes back to whichever activity launched this one; the class named here only
        // makes the intent explicit. Exercise_program reads rez_value and day_no from it.
        Intent answerIntent = new Intent(this, Exercise_program.class);
        answerIntent.putExtra("rez_value", rez);
        answerIntent.putExtra("day_no", day_no);
        // setResult comes before finish so that the caller receives this data.
        setResult(RESULT_OK, answerIntent);
        finish();
    }

    /**
     * Shows a cancelable info dialog about the day screen, whose OK button only dismisses it.
     */
    private void Dialog_(){
        // создаем билдер и передаем в конструктор контекст приложения
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.dialog_mess_title1);
        builder.setMessage(R.string.txt_day_info);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.dialog_rate_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    public void init(Context context){

       // выбираем фон

        def_pref = PreferenceManager.getDefaultSharedPreferences(context);
        String size = def_pref.getString("list_preference_size", getResources().getString(R.string.List_pref_zise_def));
        // A missing preference falls back to the default string resource.
        String col = def_pref.getString("list_preference_txt_col", getResources().getString(R.string.List_pref_txt_col_def  ));
        cl = findViewById(R.id.const_lay);
        linearLayout = findViewById(R.id.linearLayout);
        linearLayout1 = findViewById(R.id.linearLayout1);
        // txt_app1 to txt_app3 are the same three text views that onCreate found.
        txt_app1 = findViewById(R.id.txt_day);
        txt_app2 = findViewById(R.id.txt_day_no);
        txt_app3 = findViewById(R.id.txt_motiv);
        // Only a value equal to the second entry of R.array.txt_color picks the dark palette.
        // Every other value, including an unknown one, takes the light branch.
        if (col.equals(getResources().getStringArray(R.array.txt_color)[1])){
            txt_app1.setTextColor(getResources().getColor(R.color.txt_dk));
            txt_app2.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app3.setTextColor(getResources().getColor(R.color.txt1_dk));
            cl.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            linearLayout1.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            btn_help.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));

            //Build.VERSION.SDK_INT- уровень версии
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                //Устаналиваем цвет статус-бара для всех версий выше KitKat
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // setStatusBarColor exists only from API 21, hence the version check.
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon_dk));}
        }
        else {
            txt_app1.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app2.setTextColor(getResources().getColor(R.color.blue_light));
            txt_app3.setTextColor(getResources().getColor(R.color.blue_dark));
            cl.setBackgroundColor(getResources().getColor(R.color.fon));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon));
            linearLayout1.setBackgroundColor(getResources().getColor(R.color.fon));
            btn_help.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));
            //Build.VERSION.SDK_INT- уровень версии
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                //Устаналиваем цвет статус-бара для всех версий выше KitKat
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon));}
        }

    }
}
