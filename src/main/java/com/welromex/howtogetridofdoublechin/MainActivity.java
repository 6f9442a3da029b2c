/*
 * Home screen of the app. On creation it counts launches in a private preferences file and stores
 * screen size and a tablet flag in static fields. It applies a light or dark color scheme from the
 * default preferences and builds a vertical menu from a string-array resource. It then opens the
 * bundled SQLite database to turn completed days into a percentage and a motivational line. Ads
 * are split in two. The banner starts only once the User Messaging Platform reports that ads may
 * be requested. A single interstitial lives in a static field, is loaded at startup and is loaded
 * again after each dismissal. Order matters: the static context must be set before the
 * interstitial load, and the two header buttons must be found before init() runs, because init()
 * tints them.
 */
package com.welromex.howtogetridofdoublechin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;
import com.welromex.howtogetridofdoublechin.DB.DatabaseHelper;
import com.welromex.howtogetridofdoublechin.adapter.AdapterMenu;
import com.welromex.howtogetridofdoublechin.model.DialogScreen;
import com.welromex.howtogetridofdoublechin.model.ListMenu;
import com.welromex.howtogetridofdoublechin.model.Screen_xy;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {

    /**
     * Public static so they can be read without an instance. nev holds the "don't show" flag from
     * the preferences file and defaults to 0. color is written by init() and handed to the menu
     * adapter. vib becomes 1 when table 4 of the database has rows and 0 when it has none.
     */
    public static int
            adMob_ = 0, //0 - реклама включена
            nev,
            color, //1-тёмный стиль
            vib=0;

    /**
     * Holds the stored launch count, then the current launch's number once onCreate adds one: 1 on
     * the very first launch, 3 on the third. onBackPressed compares against this value.
     */
    int c_app = 0; //индикатор кол-ва запусков для диалогового окна

    /**
     * prefs is the "sett_count" file holding counters and the start date. def_pref is the default
     * preferences file that init() reads the theme from.
     */
    public static SharedPreferences
            prefs, def_pref;

    /**
     * Set from isTabletDev in onCreate, and it makes the motivational text larger.
     */
    public static boolean
            tip_ustr = false; //0 -телефон 1 - планшет

    ImageButton
            btn_sett, btn_help, btn_menu; //кнопка вызова настроек, справки. меню

    RecyclerView
            menuRec;

    AdapterMenu
            adapterMenu;

    //параметры для создания меню (массив)
    private List<ListMenu> listMenu;
    /**
     * A fresh instance is created on each pass of the menu loop before it is added, so every list
     * entry is a separate object.
     */
    private ListMenu listMenuCl;
    /**
     * Menu titles from the R.array.menu resource. An item's index in this array becomes its id.
     */
    private String[] arr_m;

    //настройка рекламы
    private ConsentInformation consentInformation; //разрешение от европейского закона на показ рекламы
    /**
     * Lets initializeMobileAdsSdk run its body once. adMob_prov can reach it both directly and
     * from the consent callback.
     */
    private final AtomicBoolean isMobileAdsInitializeCalled = new AtomicBoolean(false);
    /**
     * Null until a load succeeds, and null again after the ad is dismissed or fails to show.
     * adMob_see_interst shows nothing while it is null.
     */
    public static InterstitialAd mInterstitialAd; //для полноэкранной рекламы
    private AdView mAdView; //для рекламы баннер

    /**
     * Pixel width and height of the default display, filled in onCreate.
     */
    public static Screen_xy
            scr_x; //разрешение экрана

    TextView
            txt_name_app1, txt_mot, txt_name_app2; //текст с  названием приложения

    ConstraintLayout cl; //лэйаут
    LinearLayout linearLayout; //лэйаут

    /**
     * Start date as a dd.MM.yyyy string. It comes from the preferences file, or is today's date
     * when no start date is stored.
     */
    private String d_begin;
    /**
     * Whole days from the start date to today. 0 on the start day itself.
     */
    private long d_beetw;
    private String motText;

    /**
     * Name of the private preferences file, followed by the keys for the launch count, the "don't
     * show" flag and the start date.
     */
    public static final String APP_PREFERENCES = "sett_count";
    public static final String APP_PREFERENCES_COUNT = "count_st";
    public static final String APP_PREFERENCES_NEVER = "count_nev";
    public static final String APP_PREFERENCES_DATE = "date_start";

    /**
     * The same channel string that MyAlarmReceiver uses for its notification channel.
     */
    public static final String ID_CHANNEL = "chan_how";
    public static final int ID_NOTIF = 777;

    //настройка доступа к БД
    private DatabaseHelper mDBHelper;
    /**
     * Writable handle opened in onCreate; the helper is closed at the end of onCreate.
     */
    private SQLiteDatabase mDB;

    /**
     * Static application context so the static adMob_load_interst can load ads without holding a
     * destroyed activity; it is set first in onCreate.
     */
    private static Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Steps run in order: ads, launch counting, screen metrics, buttons and theme, menu, then
        // the database and motivational text.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        context = getApplicationContext();

        // Must come after the context assignment above, because adMob_load_interst reads the
        // static context.
        if (adMob_ == 0) adMob_load_interst(); //загружаем полноэкранную рекламу

        //файл с настройками приложения по кол и появления диалогов и разных параметров
        prefs = getSharedPreferences(APP_PREFERENCES, Context.MODE_PRIVATE); //получаем файл

        //получение количества запусков
        if (prefs.contains(APP_PREFERENCES_COUNT)) { c_app = prefs.getInt(APP_PREFERENCES_COUNT,0); }

        //получение признака "не показывать"
        if (prefs.contains(APP_PREFERENCES_NEVER)) {
            // If the key is absent, nev keeps its previous value, which is 0 on a cold start.
            nev = prefs.getInt(APP_PREFERENCES_NEVER,0);
        }

        Log.i("HowMsg", "кол-во запусков в onCreate=" +c_app +" Не запускать="+nev);

        // A stored count of 0, or no count at all, means this is the first launch.
        if (c_app==0) {
            //при первом запуске приложения будет выведено окно такое
            new DialogScreen().getDialog(this, 1).show();
        }

        // Stored immediately with apply(), which writes in the background. The next launch reads
        // one more.
        c_app= c_app+1; //добавляем к счётчику

        SharedPreferences.Editor editor2 = prefs.edit(); //сохраняем количество запусков
        editor2.putInt(APP_PREFERENCES_COUNT,c_app);
        editor2.apply();

        //определяем ширину и высоту экрана
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Size of the default display in pixels. The 1080 checks below compare against this
        // height.
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        scr_x = new Screen_xy();
        scr_x.setScr_width(width);
        scr_x.setScr_height(height);

        //на небольших экранах уменьшаем текст названия
        if (height < 1080) {
            TextView nameApp1 = findViewById(R.id.txt_name_app1);
            TextView nameApp2 = findViewById(R.id.txt_name_app2);
            nameApp1.setTextSize(18);
            nameApp2.setTextSize(16);
        }

        //определяем тип устройства Android (телефон или планшет
        tip_ustr = isTabletDev(getContext());

        // Banner ads start only through the consent flow and only when adMob_ is 0.
        if (adMob_ == 0) adMob_prov(); // реклама

        btn_sett = findViewById(R.id.btn_sett);

        //слушатель для кнопки "настройки"
        btn_sett.setOnClickListener((view) -> {
                    //при клике на кнопку настройки открывается окно настроек
                    Intent intent = new Intent(MainActivity.this, SettingActivity.class);

                    // init() below runs straight after startActivity, before the settings screen
                    // returns. onResume applies the theme again on the way back.
                    startActivity(intent);

                    init(); //задаём параметры темы
                }
        );

        btn_help = findViewById(R.id.btn_help);

        //слушатель для кнопки "помощь"
        btn_help.setOnClickListener((view) -> {
                    //при клике на кнопку помощи открывается окно справки
                    new DialogScreen().getDialog(this, 5).show();
                }
        );

        // Must follow the two button lookups above, since init() sets their background tint.
        init(); //задаём параметры темы

        menuRec = findViewById(R.id.MenuRec);

        arr_m = getResources().getStringArray(R.array.menu);

        listMenu = new ArrayList<>();

        // Each menu entry gets its array index as id, so an array of 5 titles gives ids 0 to 4.
        for (int i = 0; i < arr_m.length; i++) {
            //заносим в класс данные по каждому пункту меню
            listMenuCl = new ListMenu();
            listMenuCl.setId_m(i);
            listMenuCl.setName_m(arr_m[i]);
            listMenu.add(listMenuCl);
        }

        // Runs after init(), so the adapter is built with the color chosen from the preferences.
        setMenuRec(listMenu);

        //обеспечивает доступ к локальной БД
        DatabaseHelper.DB_NAME =getResources().getString(R.string.DB_NAME);
        DatabaseHelper.DB_VERSION = Integer.parseInt(getResources().getString(R.string.DB_VERSION));
        DatabaseHelper.DB_PATH = getResources().getString(R.string.DB_PATH);

        mDBHelper = new DatabaseHelper(this);

        //обновляем БД
        try {
            // An IOException here becomes an Error and ends onCreate.
            mDBHelper.updateDataBase();
        } catch (IOException mIOException) {
            throw new Error("UnableToUpdateDB");
        }

        try {
            mDB = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Fetches every row of table 4 only to learn whether it has any.
        Cursor cursor_cnt = mDB.rawQuery("SELECT * FROM "+getResources().getString(R.string.DB_TABLE_4), null);

        if (cursor_cnt.getCount()<=0){ vib=0;} else {vib=1;}

        cursor_cnt.close();

        //если заполнение таблицы 4 не нулевое
        if (vib==1) {
            // Re-arms the daily noon alarm on every launch while table 4 has rows. The same
            // PendingIntent is reused, so the alarm is replaced rather than added.
            new MyAlarmReceiver().setAlarm(this); //ежедневное напоминание, пока идёт программа

            Date date = new Date();

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat
                    ("dd.MM.yyyy", Locale.getDefault());

            String strDate = simpleDateFormat.format(date); //текущая дата

            //получение даты начала
            if (prefs.contains(APP_PREFERENCES_DATE)) {
                // When the key is missing, today's date is used, so the elapsed days come out as
                // 0.
                d_begin = prefs.getString(APP_PREFERENCES_DATE,strDate);
            } else  d_begin=strDate;

            //получаем дату начала
            Calendar b = Calendar.getInstance();
            try {
                // If parsing fails, the calendar keeps the current time from getInstance().
                b.setTime(new SimpleDateFormat("dd.MM.yyyy").parse(d_begin));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            //получаем  дату текущую
            Calendar e = Calendar.getInstance();
            try {
                e.setTime(new SimpleDateFormat("dd.MM.yyyy").parse(strDate));
            } catch (ParseException ex) {
                ex.printStackTrace();
            }

            // Whole days between the two parsed dates; a start five days before today gives 5. Half
            // a day is added so that a clock change between them still gives whole days.
            d_beetw = (e.getTimeInMillis() - b.getTimeInMillis() + 12 * 60 * 60 * 1000L) / (24 * 60 * 60 * 1000L);

            // On the start day d_beetw is 0, so the motivational line is left as in the layout.
            if (d_beetw>0) {

                //количество всех дней
                Cursor cursor_all = mDB.rawQuery("SELECT count(*) FROM " + getResources().getString(R.string.DB_TABLE_4) + " WHERE day<=" + d_beetw, null);

                //количество всех дней, когда был ответ check_=1
                Cursor cursor_check2 = mDB.rawQuery("SELECT count(*) FROM " + getResources().getString(R.string.DB_TABLE_4) + " WHERE day<=" + d_beetw + " AND check_=1", null);

                // Each count(*) query returns exactly one row, so moving to the first row reads
                // the count.
                cursor_all.moveToFirst();
                cursor_check2.moveToFirst();

                // Integer percentage, truncated: 3 checked out of 7 rows gives 300 / 7 = 42.
                int proc = (cursor_check2.getInt(0) * 100 / (cursor_all.getInt(0)));

                //мотивационная строка
                txt_mot = findViewById(R.id.txt_mot);

                // Small screens get 13 sp text. Tablets are then set to 20 sp, and the tablet
                // setting wins when both apply.
                if (height < 1080) {
                    txt_mot.setTextSize(13);
                }

                if (this.tip_ustr == true)
                    txt_mot.setTextSize(20);

                // Base text: the prefix string, the percentage, then the suffix string.
                motText = getResources().getString(R.string.mot_txt) + " " + proc + getResources().getString(R.string.mot_txt1);

                // Picks one suffix by band; the bands for 40 and 70 cover twenty points, the rest
                // ten. For example, 42 falls in 40 < proc ≤ 50, so mot_50 is appended, and 100
                // falls in the last band, giving mot_100.
                if (proc <= 10) motText = concat(motText, getResources().getString(R.string.mot_10));
                else if (proc > 10 && proc <= 20) motText = concat(motText, getResources().getString(R.string.mot_20));
                else if (proc > 20 && proc <= 40) motText = concat(motText, getResources().getString(R.string.mot_40));
                else if (proc > 40 && proc <= 50) motText = concat(motText, getResources().getString(R.string.mot_50));
                else if (proc > 50 && proc <= 70) motText = concat(motText, getResources().getString(R.string.mot_70));
                else if (proc > 70 && proc <= 80) motText = concat(motText, getResources().getString(R.string.mot_80));
                else if (proc > 80 && proc <= 90) motText = concat(motText, getResources().getString(R.string.mot_90));
                else if (proc > 90) motText = concat(motText, getResources().getString(R.string.mot_100));

                txt_mot.setText(motText);

                cursor_all.close();
                cursor_check2.close();
            }
        }

        // The database is used only during onCreate, so the helper is closed here.
        mDBHelper.close();

    }

    protected void onResume() {
        super.onResume();
        // Reapplies the theme, so a color change made in the settings screen shows on return.
        init(); //устанавливаем параметры темы когда возвращаемся в текущее активити
    }

    private String concat(String s1, String s2) {
        // concat string parameters in one string
        return s1 + s2;
    }

    //включаем рекламу и только после согласия на показ вызываем initializeMobileAdsSdk()
    private void adMob_prov() {
        //условия для показа рекламы Европейским законодательством
        ConsentRequestParameters params =
                new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        //получаем разрешение от закона ЕвропейсКого Союза GDPR
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Runs asynchronously. On success it shows the consent form if one is required, and then
        // starts ads if requesting them is now allowed.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> {
                    UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                            this,
                            loadAndShowError -> {
                                // A form error is only logged. The canRequestAds check below still
                                // runs and decides whether ads start.
                                if (loadAndShowError != null) {
                                    //разрешение на показ рекламы не задано
                                    Log.w(
                                            "err_adMob",
                                            String.format(
                                                    "%s: %s",
                                                    loadAndShowError.getErrorCode(), loadAndShowError.getMessage()));
                                }

                                // проактивная проверка правильности разрешения
                                if (consentInformation.canRequestAds()) {
                                    //правильное разрешение

                                    initializeMobileAdsSdk();
                                }
                            });
                },
                requestConsentError -> {
                    // If the consent update fails, it is only logged and ads are not started from
                    // this path.
                    Log.w(
                            "err_adMob",
                            String.format(
                                    "%s: %s",
                                    requestConsentError.getErrorCode(), requestConsentError.getMessage()));
                });

        // Consent kept from an earlier session can already allow ads here, before the update
        // callback returns. The atomic flag stops a second initialization when the callback also
        // succeeds.
        if (consentInformation.canRequestAds()) {

            initializeMobileAdsSdk();
        }

    }

    private void initializeMobileAdsSdk() {
        // getAndSet returns the previous value, so only the first call continues and later calls
        // return at once.
        if (isMobileAdsInitializeCalled.getAndSet(true)) { return; }

        //инициализируем рекламу адмоб
        MobileAds.initialize(this);

        //создаем запрос на получение рекламы
        mAdView  = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Static so other activities can ask for a new interstitial. It uses the application context
     * stored in onCreate rather than an activity.
     */
    public static void adMob_load_interst (){
        AdRequest adRequest = new AdRequest.Builder().build(); //создаем запрос на загрузку рекламы

        // The load is asynchronous. On success the ad is stored in mInterstitialAd, and on failure
        // the field is cleared.
        InterstitialAd.load(context,context.getResources().getString(R.string.interst_ad_unit_id), adRequest,
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {

                        mInterstitialAd = interstitialAd;
                        Log.i("adMob_inter", "onAdLoaded");
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

                        Log.d("adMob_inter", loadAdError.toString());
                        mInterstitialAd = null;
                    }
                });

    }

    /**
     * Shows the stored interstitial over the given activity if one has loaded. The callback is
     * attached right after show() is called.
     */
    public static void adMob_see_interst(Activity act){

        if (mInterstitialAd != null) {

            mInterstitialAd.show(act);

            mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad.
                    Log.d("adMob_inter", "Ad was clicked.");
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when ad is dismissed.
                    // Set the ad reference to null so you don't show the ad a second time.
                    Log.d("adMob_inter", "Ad dismissed fullscreen content.");

                    // Clearing the field stops the same ad from being shown twice. A new one is
                    // then requested, so the next call can show it.
                    mInterstitialAd = null;

                    adMob_load_interst ();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e("adMob_inter", "Ad failed to show fullscreen content.");
                    // After a failed show the field is cleared and no new load is started here.
                    mInterstitialAd = null;
                }

                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    Log.d("adMob_inter", "Ad recorded an impression.");
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when ad is shown.
                    Log.d("adMob_inter", "Ad showed fullscreen content.");
                }
            });

        } else {
            // When no ad is ready, nothing is shown and the caller continues.
            Log.d("adMob_inter", "The interstitial ad wasn't ready yet.");
        }

    }

    //инициализируем рекламу адмоб
    private void adMob_banner(){
        // The completion listener is empty, so the banner request below does not wait for
        // initialization to finish.
        MobileAds.initialize(this, initializationStatus -> {
        });

        //создаем запрос на получение рекламы
        mAdView  = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The adapter receives the current color when it is built. A later change of color reaches the
     * menu only if this method runs again.
     */
    private void setMenuRec(List<ListMenu> l){

        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        menuRec.setLayoutManager(llm);

        adapterMenu = new AdapterMenu(this, l, color);

        menuRec.setAdapter(adapterMenu);

    }

    //действие при нажатии на кновку назад
    @Override
    public void onBackPressed() {

    //получение признака "не показывать"
        if (prefs.contains(APP_PREFERENCES_NEVER)) {
            // Re-reads the flag from the preferences file, so a value stored after onCreate is
            // used.
            nev = prefs.getInt(APP_PREFERENCES_NEVER,0);
        }

        // On launches 3, 6, 9 and 16, with the flag still 0, a dialog is shown and the activity
        // stays open. In every other case the activity finishes without calling the superclass
        // handler.
        if (c_app ==3 || c_app ==6 || c_app ==9 || c_app ==16) {
            if (nev==0){
                //на отдельных запусках приложения при выходе выводится окно
                new DialogScreen().getDialog(this, 2).show();
            } else {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }

    }

    //определяем тип устройства (телефон или планшет)
    private boolean isTabletDev(Context context) {
        // Counts as a tablet when the smallest screen width is at least 600 dp, whatever the
        // orientation.
        return (context.getResources().getConfiguration().smallestScreenWidthDp >= 600);
    }

    /**
     * Reads the theme choice from default preferences and recolors the texts, backgrounds, button
     * tints and status bar. Both buttons must already be found, which onCreate ensures.
     */
    public void init(){

        //обеспечиваем доступ к настройкам
        def_pref = PreferenceManager.getDefaultSharedPreferences(getContext());

        String listPref_zise = def_pref.getString("list_preference_size",
                getResources().getString(R.string.List_pref_zise_def));

        String listPref_color = def_pref.getString("list_preference_txt_col",
                getResources().getString(R.string.List_pref_txt_col_def));

        //лэйаут
        cl = findViewById(R.id.const_lay);
        linearLayout = findViewById(R.id.linearLayout);

        txt_name_app1 = findViewById (R.id.txt_name_app1);
        txt_name_app2 = findViewById (R.id.txt_name_app2);
        txt_mot=findViewById (R.id.txt_mot);

        // Dark style is chosen when the stored value equals the second entry of the txt_color
        // array. Any other value, including the default, gives the light style.
        if (listPref_color.equals(getResources().getStringArray(R.array.txt_color)[1])){
            color=1;

            txt_name_app1.setTextColor(getResources().getColor(R.color.txt_dk));
            txt_name_app2.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_mot.setTextColor(getResources().getColor(R.color.txt1_dk));
            cl.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            btn_sett.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));
            btn_help.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));


            // Setting the status bar color needs API 21. On older devices only the views are
            // recolored.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // цвет статус бар
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.fon_dk));
            }

        } else {
            color=0;

            txt_name_app1.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_mot.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_name_app2.setTextColor(getResources().getColor(R.color.blue_light));
            cl.setBackgroundColor(getResources().getColor(R.color.fon));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon));
            btn_sett.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));
            btn_help.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // цвет статус бар
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(MainActivity.this, R.color.fon));
            }

        }
    }

    /**
     * Returns the activity itself, not the application context.
     */
    public Context getContext (){
        return this;
    }

}
