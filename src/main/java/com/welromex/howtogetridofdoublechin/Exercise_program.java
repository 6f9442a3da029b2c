/*
 * Shows a 30-day program as a grid of numbered round buttons and opens the exercise screen for the
 * current day. onCreate counts the whole days since the start date saved in MainActivity's
 * preferences and sizes the grid to the screen. It colors each button from that day count and from
 * the done flag in DB_TABLE_3. A click goes through onExClick, which needs a network and lets only
 * today's button through, showing an interstitial first when ads are on and the day is past 1. The
 * result from Exercise_day returns through someActivityResultLauncher, and a done flag of 1 turns
 * that button green by its view id.
 */
package com.welromex.howtogetridofdoublechin;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.welromex.howtogetridofdoublechin.DB.DatabaseHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Exercise_program extends AppCompatActivity {

    ConstraintLayout cl;
    LinearLayout linearLayout;
    ///главные переменные для всех окон. с пробросом по каждому окну
    public Context context;
    public static SharedPreferences  def_pref;
    private GridLayout gridLayout;
    /**
     * Number of day buttons in the grid. calculateRowsAndColumns divides it by the column count to
     * get the rows.
     */
    private int buttonCount  = 30;
    public int requestCode =999;

    private DatabaseHelper mDBHelper;
    private SQLiteDatabase mDB;

    private AdView mAdView; //баннер
    private InterstitialAd mInterstitialAd; //межстраничник
    public static SharedPreferences prefs;
    private String tmp;
    /**
     * Whole days since the start date. Grid index d_beetw is today, so day d_beetw+1 is the only
     * one that opens.
     */
    long d_beetw;
    private int imageSizeInDp;
    String d_begin;

    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_program);

        // An adMob_ of 0 means ads are on, so the banner and the interstitial are loaded.
        // Otherwise the banner container is removed from its parent, which is why init checks
        // linearLayout for null.
        if (MainActivity.adMob_ == 0){
        //загрузка баннера
        adMob_banner();
            //загрузка интерстраничника
        adMob_load_interst();
        }else {
            //убираем баннер с ленты
            LinearLayout linearLayout_ban = findViewById(R.id.linearLayout);
            ((ViewGroup)linearLayout_ban.getParent()).removeView(linearLayout_ban);
        }
        //дата текущая переменная
        Date currentTime = new Date();
        // Today is formatted to text and parsed back below, which gives today's local midnight.
        SimpleDateFormat sdf= new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());
        String date_now = sdf.format(currentTime);

        prefs = getSharedPreferences(MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
        // With no saved start date, today becomes the start, so d_beetw works out to 0 and button
        // 1 is today.
        if (prefs.contains(MainActivity.APP_PREFERENCES_DATE)) {
            // Recall the saved data set
            d_begin = prefs.getString(MainActivity.APP_PREFERENCES_DATE,date_now);
        } else d_begin = date_now;

        // calculate days between now and beginning
        Calendar c_beg = Calendar.getInstance();
        Date date_beg = null;
        try {
            // If parsing fails, c_beg keeps the current instant while c_now is today's midnight.
            // The difference is then under one day and gives 0.
            date_beg = new SimpleDateFormat("dd.MM.yyyy").parse(d_begin);
            c_beg.setTime(date_beg);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        Calendar c_now = Calendar.getInstance();
        Date date_now_ = null;
        try {
            date_now_ = new SimpleDateFormat("dd.MM.yyyy").parse(date_now);
            c_now.setTime(date_now_);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Whole days between two local midnights. A start of 01.03 and today 04.03 give 3, which
        // makes button 4 today. Half a day is added before the division, so a clock change
        // between the two dates, which leaves the span an hour off whole days, still counts whole.
        d_beetw = (c_now.getTimeInMillis() - c_beg.getTimeInMillis() + 1000 * 60 * 60 * 12) / (1000 * 60 * 60 * 24);

        // From day 31 on, a dialog's OK button closes the screen; day 30 still counts, since
        // d_beetw is then 29. The dialog is cancelable and the grid below is still built, so
        // dismissing it another way leaves the screen open.
        if( d_beetw >= 30) {
            // создаем билдер и передаем в конструктор контекст приложения
            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            builder.setTitle(R.string.dialog_mess_title);
            builder.setMessage(getResources().getString(R.string.dialog_mess5));
            builder.setCancelable(true);
            builder.setPositiveButton(R.string.dialog_rate_ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    finish();
                }
            });
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }

        gridLayout = findViewById(R.id.gridLayout);

         // Cells are 130 dp when MainActivity.tip_ustr is set and 90 dp otherwise. createButton
         // matches this with text size 24 or 16.
         if (MainActivity.tip_ustr){imageSizeInDp = 130;}else{imageSizeInDp = 90;}
        // Returns the rows, the columns and the cell size in pixels; each button uses the size
        // below.
        int[] rowsAndCols = calculateRowsAndColumns(this, imageSizeInDp);
        gridLayout.setRowCount(rowsAndCols[0]);
        gridLayout.setColumnCount(rowsAndCols[1]);

        Log.i("HowMsg","Кол-во строк=" + rowsAndCols[0] + "  кол-во столбцов=" + rowsAndCols[1]);

        // The helper settings come from resources before the helper is created, as in
        // Exercise_day.
        DatabaseHelper.DB_NAME = getResources().getString(R.string.DB_NAME);
        DatabaseHelper.DB_VERSION = Integer.parseInt(getResources().getString(R.string.DB_VERSION));
        DatabaseHelper.DB_PATH =  getResources().getString(R.string.DB_PATH);

        mDBHelper = new DatabaseHelper(this);
        try {
            mDB = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        context = this;

        TextView txt_begin = findViewById(R.id.textView3);
        TextView txt_term = findViewById(R.id.textView4);
        String querySelect_t = "SELECT * FROM " + getResources().getString(R.string.DB_TABLE_3);
        Cursor cursor_t = mDB.rawQuery(querySelect_t, null);

       // An empty table leaves the grid without buttons and puts the error text in both labels.
       if (cursor_t.getCount() > 0) {
           cursor_t.moveToFirst();

         // Row i of DB_TABLE_3 is read as day i+1, in cursor order, so the table needs at least
         // buttonCount rows. Column 1 is the done flag, where 1 means finished.
         for (int i = 0; i < buttonCount; i++) {
           // j is a final copy, so the click listener keeps this button's day number and not the
           // loop index.
           final int j = i + 1;
           AppCompatButton button = createButton(i + 1);

           button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             // Действия при нажатии на кнопку
                onExClick(v,j);
             }
          });

             //прорисовываем нужными цветами поля
             gridLayout.addView(button); // Добавляем кнопку в GridLayout

             // Past days are green when done and red when missed, today is green or blue, and
             // future days are blue. With d_beetw = 3, indexes 0 to 2 are past, index 3 is today
             // and index 4 onward is future.
             if (i < d_beetw) {
                 if (cursor_t.getInt(1) == 1) button.setBackgroundResource(R.drawable.krug_green);
                 else button.setBackgroundResource(R.drawable.krug_red);
             }else if (i == d_beetw) {
                 if (cursor_t.getInt(1) == 1) button.setBackgroundResource(R.drawable.krug_green);
                 else button.setBackgroundResource(R.drawable.krug_blue);
             } else button.setBackgroundResource(R.drawable.krug_blue);
          // Устанавливаем размер элемента
             button.getLayoutParams().width = rowsAndCols[2];
             // Width and height both get the pixel size from calculateRowsAndColumns, which makes
             // square cells. The GridLayout params set in createButton are changed in place.
             button.getLayoutParams().height = rowsAndCols[2];
             //присваиваем номер элемента (в бд также присваиваем на 1 больше.
             button.setId(i + 1);
             // change_btn looks buttons up by this id, which equals the day number. The cursor
             // then moves to the next day's row.
             cursor_t.moveToNext();
            }
           } else{ txt_begin.setText(getResources().getString(R.string.err_bd));
                    txt_term.setText(getResources().getString(R.string.err_bd));
               }
            cursor_t.close();
            // The cursor and the helper are closed once every flag has been read; the click path
            // does not use the database.
            mDBHelper.close();

            init(context);
    } //end oncreate

    private void adMob_banner(){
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
     * Columns are the number of whole cells that fit across the screen width, and rows are the
     * ceiling of buttonCount over columns. Example: a 1080 px screen at density 2.625 with 90 dp
     * gives 236.25 px cells, 4 columns, ceil(30 / 4) = 8 rows and a size of 236 px.
     */
    public int[] calculateRowsAndColumns(Context context, int widthInDp) {
        // Параметры экрана
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Ширина изображения в пикселях
        float imageWidthPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthInDp, displayMetrics);

        float screenWidthPx = displayMetrics.widthPixels;
        int screenHeightPx = displayMetrics.heightPixels;
        // Количество колонок
        int columns = (int) Math.floor(screenWidthPx / imageWidthPx);
        Log.i("HowMsg","Кол-во колонок=" + columns + "  ширина экрана=" + screenWidthPx + "  ширина кнопки=" + imageWidthPx);
        // Количество строк
        int rows = (int) Math.ceil((double) buttonCount / columns);

        // The same conversion as above, cut down to whole pixels for the layout params.
        int imageSizeInPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthInDp, displayMetrics);
        // Возвращаем найденное значение
        return new int[]{rows, columns,imageSizeInPx};
    }

    /**
     * Builds one wrap-content button labelled with its day number and left-aligned in its cell.
     * onCreate replaces its size after adding it to the grid.
     */
    @SuppressLint("ResourceType")
    private AppCompatButton createButton(int index) {
        AppCompatButton button = new AppCompatButton(this);

        // Установите параметры кнопки
        button.setText(String.valueOf(index));
        if (MainActivity.tip_ustr){button.setTextSize(24);}else{button.setTextSize(16);}

        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        params.width = GridLayout.LayoutParams.WRAP_CONTENT;
        params.height = GridLayout.LayoutParams.WRAP_CONTENT;
        params.setGravity(Gravity.LEFT);

        button.setLayoutParams(params);

        return button;
    }

    //тут уже читаем упражнения выбранного дня
    public void onExClick(View view, int k) {

        // Without a network, every day shows message 3. Otherwise only k == d_beetw + 1, which is
        // today, opens Exercise_day; a higher k gets message 1 and a lower one gets message 2.
        // With d_beetw = 3, button 4 opens, 5 is refused as future and 2 as past.
        if (internet_on() == 0){Dialog_(context.getResources().getString(R.string.txt_exers_mess3));} else {
        // Действия при нажатии на кнопку
        if (k == d_beetw+1) {

            /*переходим в окно Exercise_day с упражнениями дня k */
            if (k > 1) {
                // Day 1 and the ads-off case launch at once. From day 2 with ads on, the launch
                // waits until the interstitial is closed or fails to show, or runs at once when no
                // ad is loaded.
                if (MainActivity.adMob_ == 0) {
                    adMob_see_interst(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent2 = new Intent(Exercise_program.this, Exercise_day.class);
                            intent2.putExtra("day", k);
                            someActivityResultLauncher.launch(intent2);
                        }
                    });
                }else {
                    Intent intent = new Intent(Exercise_program.this, Exercise_day.class);
                    Log.i("HowMsg", "Получили строку=" + k);
                    intent.putExtra("day", k);
                    someActivityResultLauncher.launch(intent);
                }
            }else{
                Intent intent = new Intent(Exercise_program.this, Exercise_day.class);
                Log.i("HowMsg","Получили строку="+k);
                intent.putExtra("day", k);
                someActivityResultLauncher.launch(intent);
            }
        }else if(k > d_beetw+1 ){Dialog_(context.getResources().getString(R.string.txt_exers_mess1));}
        else {Dialog_(context.getResources().getString(R.string.txt_exers_mess2));}
        }
    }

    //Получаем результат из Exercise_day
    ActivityResultLauncher<Intent> someActivityResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                // The launcher is registered in a field initializer, so registration happens while
                // the activity is constructed and before it starts, as the Activity Result API
                // requires.
                @Override
                public void onActivityResult(ActivityResult result) {

                    int resultCode = result.getResultCode();
                    Intent data = result.getData();
                    if (requestCode == 999) {
                        // data is read only on RESULT_OK. Exercise_day sets RESULT_OK with both
                        // extras when it is closed with back.
                        if (resultCode ==  RESULT_OK){
                            int rez_value = data.getIntExtra("rez_value", 0);
                            // Without a day_no extra, the current index d_beetw is used.
                            int day = data.getIntExtra("day_no", (int) d_beetw);

                            // Only a rez_value of 1 recolors the button. 0, the default, leaves it
                            // as drawn.
                            if (rez_value == 1) {
                                change_btn(day);
                            }
                        }
                    }
                }
            });

    //меняем кнопку если отметились об окончании дня
    private void change_btn(int k){
        //find btn by id
        AppCompatButton button = findViewById(k);
        // findViewById(k) finds the grid button whose id onCreate set to k, so the id and the day
        // number must stay equal for this lookup.
        button.setBackgroundResource(R.drawable.krug_green);
    }

    private int internet_on(){
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. Both null and a
        // disconnected network give 0.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) return 1;
        else return 0;
    }

    /**
     * A cancelable message dialog with the shared title, whose OK button only dismisses it.
     */
    private void Dialog_(String mess_int){
        // создаем билдер и передаем в конструктор контекст приложения
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(R.string.dialog_mess_title);
        builder.setMessage(mess_int);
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

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs after onCreate, so the palette is applied twice on first start. It is
        // applied again on each return, which picks up a color preference changed while the screen
        // was hidden.
        init(context);
    }

    /**
     * Loads one interstitial with the unit id from resources. Until onAdLoaded fires,
     * mInterstitialAd stays null and adMob_see_interst runs its action at once.
     */
    private void adMob_load_interst(){
        AdRequest adRequest_interst = new AdRequest.Builder().build();
        //загрузка межстраничника
        InterstitialAd.load(Exercise_program.this,getResources().getString(R.string.interst_ad_unit_id), adRequest_interst,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The mInterstitialAd reference will be null until
                        // an ad is loaded.
                        mInterstitialAd = interstitialAd;
                        Log.i("adMob_inter", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d("adMob_inter", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });
    }

    /**
     * The action runs after the ad is dismissed or fails to show, or right away when no ad is
     * loaded.
     */
    private void adMob_see_interst(Runnable onAdClosed) {
        if (mInterstitialAd != null) {

            // The callback is attached before show, so both the dismissed and the failed outcome
            // reach onAdClosed.
            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {

                @Override
                public void onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent();
                    onAdClosed.run();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e("adMob_inter", "Ad failed to show fullscreen content.");
                    mInterstitialAd = null;
                    onAdClosed.run();
                }
            });
            mInterstitialAd.show(Exercise_program.this);
            // The reference is cleared right after show so the same ad is never shown twice. Only
            // onCreate loads an ad, so later clicks on this screen launch directly.
            mInterstitialAd = null;
        } else {
            onAdClosed.run();
        }
    }

    /**
     * Same palette rule as in Exercise_day: only the second R.array.txt_color entry selects the
     * dark background. The banner container is gone when onCreate removed it with ads off.
     */
    public void init(Context context){
        // выбираем фон

        def_pref = PreferenceManager.getDefaultSharedPreferences(context);
        String size = def_pref.getString("list_preference_size", getResources().getString(R.string.List_pref_zise_def));
        String col = def_pref.getString("list_preference_txt_col", getResources().getString(R.string.List_pref_txt_col_def  ));
        cl = findViewById(R.id.const_lay);
        linearLayout = findViewById(R.id.linearLayout);
        // This screen recolors only the root layout, the banner container and the status bar.
        if (col.equals(getResources().getStringArray(R.array.txt_color)[1])) {
            cl.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            if (linearLayout != null) linearLayout.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            //Build.VERSION.SDK_INT- уровень версии
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                //Устаналиваем цвет статус-бара для всех версий выше KitKat
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon_dk));
            }
        } else {
            cl.setBackgroundColor(getResources().getColor(R.color.fon));
            if (linearLayout != null) linearLayout.setBackgroundColor(getResources().getColor(R.color.fon));
            //Build.VERSION.SDK_INT- уровень версии
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                //Устаналиваем цвет статус-бара для всех версий выше KitKat
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon));
            }
        }
    }

}
