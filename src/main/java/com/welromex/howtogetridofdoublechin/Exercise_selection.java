/*
 * Lets the user tick exercises from the database and generates a 30-day program from them.
 * onCreate styles the screen from preferences through init, shows every exercise row in a
 * horizontal list and empties the two program tables. The OK handler builds a WHERE clause from
 * the static checked flags and queries the chosen exercises. An AsyncTask then writes 5 or 7
 * randomly drawn exercise ids for each of 30 days plus a row per day, stores today's date in
 * shared preferences and sets MainActivity.vib to 1. A dialog then closes the screen, and onStop
 * repeats that dialog while vib stays 1.
 */
package com.welromex.howtogetridofdoublechin;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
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
import com.welromex.howtogetridofdoublechin.DB.DatabaseHelper;
import com.welromex.howtogetridofdoublechin.adapter.AdapterExers;
import com.welromex.howtogetridofdoublechin.model.Exercise;
import com.welromex.howtogetridofdoublechin.model.ListExers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class Exercise_selection extends AppCompatActivity {
    ConstraintLayout cl;
    ConstraintLayout cl1;
    LinearLayout linearLayout;

    public Context context;//Для Диалога

    /**
     * Assigned inside the generating task to the MainActivity.APP_PREFERENCES file, where the
     * program's start date is stored under APP_PREFERENCES_DATE.
     */
    public static SharedPreferences prefs;//для даты старта
    /**
     * Default shared preferences, read in init for the text color and text size choices.
     */
    public static SharedPreferences def_pref;

    /**
     * Collects the "id=N or" terms that the OK handler turns into a WHERE clause.
     */
    private String check = "";

    private ImageView btn_back;//Кнопка выхода 

    private TextView txt_title;
    private TextView txt_dial;
    private TextView txt_dial2;
    private TextView btn_ok;

    private ImageView btn_sel;
    private RadioButton rbtn1, rbtn2;//Радио-кнопки выбора пути

    private ProgressBar progressBar;
    private int j;//Счетчик экзерсисов, для записи названий в базу
    /**
     * Number of list items: the row count of DB_TABLE_1, or 1 when that table is empty. It sizes
     * checked and bounds the list-filling loop.
     */
    private int i;//Счетчик упражнений всего

    //Переменные для RecyclerView


    private List<ListExers> listE;
    private ListExers listEl;


    private DatabaseHelper mDBHelper;
    private DatabaseHelper mDBHelper1;
    private SQLiteDatabase mDB;
    private SQLiteDatabase mDB1;

    RecyclerView RecExers;
    /**
     * Set in init (1 for the second text-color entry, otherwise 0) and handed to AdapterExers when
     * the adapter is built. init must therefore run before setMenuRec.
     */
    private int color = 0;//Для переключения цвета фона ИП внутри AdapterExers

    AdapterExers adapterExers;

    //============== Переменные для экзерсисов
    private String[] arr_d;//Массив названий упражнений
    private int[] arr_imgd;//Массив с картинками упр
    private int[] arr_id_d;//Масив Первичных ключей из базы
    //============== Переменная для хранения состояния checkBox - 0 - false/ 1 - true
    public static boolean[] checked;

    private AdView mAdView;//AdMobe    

    ImageView img_backArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exercise_selection);
        context = this;
        // The banner loads only when MainActivity.adMob_ is 0. Otherwise mAdView stays unassigned.
        if (MainActivity.adMob_ == 0) adMob_banner();

        //=======Инициализация вывиджетов===========
        txt_title = findViewById(R.id.txt_title);
        txt_dial = findViewById(R.id.txt_dial);
        txt_dial2 = findViewById(R.id.txt_dial2);
        rbtn1 = findViewById(R.id.radioButton1);
        rbtn2 = findViewById(R.id.radioButton2);
        btn_ok = findViewById(R.id.txt_btn_ok);
        btn_sel = findViewById(R.id.image_view_1);

        progressBar = findViewById(R.id.progressBar);
        // Visibility of this bar also serves as the "generation running" flag that the OK handler
        // tests.
        progressBar.setVisibility(View.INVISIBLE);
        //Устанавливаем текст с теми же настройками
        txt_title.setText(R.string.txt_title_exers);
        txt_dial.setText(R.string.txt_ques);
        txt_dial2.setText(R.string.txt_ques2);
        rbtn1.setText(R.string.txt_interval1);
        rbtn2.setText(R.string.txt_interval2);
        btn_ok.setText(R.string.btn_ok);

        //Изменяем размер объектов, если MainActivity.tip_ustr

        if (MainActivity.tip_ustr){
            // These sizes are in pixels, and the text size in the next step is in sp, the unit
            // setTextSize(float) uses.
            btn_sel.getLayoutParams().width = 520;
            btn_sel.getLayoutParams().height = 80;
            btn_ok.setTextSize(21);
        }

        //========= Кнопка назад ========================
        btn_back = findViewById(R.id.img_backArr);
        btn_back.setClickable(true);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing vib keeps onStop from showing the "program started" dialog while the
                // screen is left.
                MainActivity.vib = 0; //Отключаем вибро перед выходом с приложения
                Exercise_selection.this.onBackPressed();//Так выходим в Главное меню

            }
        });

        //При загрузке приложения вызываем функцию
        init(context);

        //При нажатии на кнопку создаем/дозаписываем в базу счетчик упр в день топтания
        btn_ok.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Ignores taps while the AsyncTask is still writing, so a second program is not
                // generated on top of the first.
                if (progressBar.getVisibility() == View.VISIBLE) return; //программа уже формируется

                //Формируем строку с ID чекнутых Упражнений
                boolean nothingChecked = true;
                // checked is indexed by list position, and position k becomes id k+1 in the clause
                // rather than arr_id_d[k].
                for (int k = 0; k < checked.length; k++) {
                    if (checked[k] == true) {
                        // The column name comes from DB_tbl_id1. For example, positions 0 and 2
                        // ticked give " <col>=1 or <col>=3 or".
                        check = check + " "+getResources().getString(R.string.DB_tbl_id1)+"=" + (k + 1) + " or";
                        nothingChecked = false;
                    }
                }
                if (nothingChecked) {
                    Dialog_(1);
                } else {
                    // Runs only when at least one flag is set, so the buffer ends in "or".
                    StringBuffer sb = new StringBuffer(check);
                    //Обрезаем последнее "or"

                    sb.delete(sb.length() - 2, sb.length());

                    // The static settings are reset before a fresh helper is built, because the
                    // handler replaces mDBHelper with a new instance.
                    DatabaseHelper.DB_NAME=getResources().getString(R.string.DB_NAME);
                    DatabaseHelper.DB_VERSION = Integer.parseInt(getResources().getString(R.string.DB_VERSION));
                    DatabaseHelper.DB_PATH=getResources().getString(R.string.DB_PATH);

                    mDBHelper = new DatabaseHelper(Exercise_selection.this);

                    // Open the database
                    try {
                        mDB = mDBHelper.getWritableDatabase();
                    } catch (SQLException mSQLException) {
                        throw mSQLException;
                    }
                    //Читаем массив из Базы
                    Cursor cursor = mDB.rawQuery("SELECT * FROM " + getResources().getString(R.string.DB_TABLE_2) +
                            " WHERE " + sb, null);
                    // An empty result goes to Dialog_(2) instead of generating anything.
                    if (cursor.getCount() > 0) {
                        // Формируем программу: 5 или 7 упражнений в день
                        int col_mint;
                        // Five exercises a day when rbtn1 is checked; any other state, including
                        // neither button checked, gives seven.
                        if (rbtn1.isChecked()) col_mint = 5;
                        else {
                            col_mint = 7;
                        }

                        // Holds the row positions drawn for the current day and is overwritten on
                        // each of the 30 days.
                        int[] recycl = new int[col_mint];//В массив мы будем генерировать
                        // упражнения(id из БД) для дней - здесь 7(или 5) упр в день
                        //Переменные для Асинхронного режима
                        progressBar.setVisibility(View.VISIBLE);
                        // One progress step per exercise written, e.g. 7 a day × 30 days = 210.
                        progressBar.setMax(col_mint*30);
                        progressBar.setProgress(0);

                        // A final copy is needed so the anonymous AsyncTask can read the count.
                        final int valS = col_mint;

                        // doInBackground does all database writes off the UI thread, while
                        // onProgressUpdate and onPostExecute run on the UI thread. The cursor and
                        // helper opened in onClick are used and then closed inside the task.
                        new AsyncTask<Void, Integer, Void>() {
                            @Override
                            protected Void doInBackground(Void... args) {

                                //==============создаем список массив ли случайных чисел ИД упражнений
                                // и ИД день ---добавляем первичным ключем==========

                                // ОДИН ДЕНЬ НАЧАЛО АЛГОРИТМА СОЗДАНИЯ ПРОГРАММЫ ГЕНЕРАЦИИ 5 или 7 упражнений в день
                                for (int j1 = 0; j1 < 30; j1++) { // 30 дней мелем
                                    try {
                                            // For each of the 30 days, valS exercise rows are
                                            // written first, then one row for that day (j1+1) into
                                            // DB_TABLE_3.
                                            for (int k1 = 0; k1 < valS; k1++) {

                                                Random m = new Random(); //В таблице Ехер записываем
                                                // Draws a position from 0 to count-1 among the
                                                // selected rows, so the same exercise can appear
                                                // more than once in a day.
                                                recycl[k1] = m.nextInt(cursor.getCount());
                                                //Записываем в таблицу EXER_TABLE
                                                cursor.moveToPosition(recycl[k1]);
                                                // Stores day j1+1 with the chosen row's first column
                                                // (its id) in DB_TABLE_4. The table and column names
                                                // come from resources.
                                                mDBHelper.addEx_d(new Exercise(j1 + 1,
                                                        cursor.getInt(0), 0),
                                                        getResources().getString(R.string.DB_TABLE_4),
                                                        getResources().getString(R.string.DB_tbl_day),
                                                        getResources().getString(R.string.DB_tbl_id2),
                                                        getResources().getString(R.string.DB_tbl_id3));

                                                // Progress runs from 0 to valS*30-1. For example,
                                                // with 5 a day, day 3 (j1=2) and third pick (k1=2)
                                                // give 5*2+2 = 12.
                                                publishProgress(valS*j1+k1);
                                            }
                                            //Выбрали упражнения дня, записываем день в таблицу дни

                                         mDBHelper.addEx_t(j1+1,
                                                getResources().getString(R.string.DB_TABLE_3),
                                                getResources().getString(R.string.DB_tbl_day));

                                    } catch (SQLException mSQLException) {
                                        // An SQLException becomes an Error, which ends the task,
                                        // so the closing, the vib flag and the start date below
                                        // are skipped.
                                        throw new Error("WriteErrorDB");
                                    }
                                }

                                // Both are closed only after all 30 days are written, because the
                                // loop reads the cursor and writes through the helper.
                                cursor.close();
                                mDBHelper.close();//закрываем
                                //Включили вибро - все дни запрограммированы
                                MainActivity.vib = 1;

                                //Сохраняем дату старта топтания

                                //==============Tекущая дата(текущие сутки) ==================
                                Date date = new Date();
                                //==============Форматируем Дату для SHAR Preference
                                SimpleDateFormat format = new SimpleDateFormat("dd.MM.yyyy", Locale.getDefault());

                                // The date is saved as a two-digit day, two-digit month and
                                // four-digit year separated by dots, in the device's default
                                // locale.
                                String dateStr = format.format(date);

                                //==============Записываем в ШАР Преферс дату старта
                                prefs = Exercise_selection.this.getSharedPreferences(
                                        MainActivity.APP_PREFERENCES, Context.MODE_PRIVATE);
                                // prefs is static and replaced on every run, so any other user of
                                // Exercise_selection.prefs sees the last file opened here.
                                SharedPreferences.Editor editPref = Exercise_selection.prefs.edit();

                                editPref.putString(MainActivity.APP_PREFERENCES_DATE, dateStr);
                                // apply() hands the write to the background and does not report
                                // failure.
                                editPref.apply();//СОХРАНЯЕМ В ШАР ДАННЫХ
                                //=================================================================
                                return null;
                            }

                            protected void onProgressUpdate(Integer... progress) {
                                super.onProgressUpdate(progress);
                                // Runs on the UI thread with the value from publishProgress.
                                progressBar.setProgress(progress[0]);
                            }

                            @Override
                            protected void onPostExecute(Void aVoid) {
                                super.onPostExecute(aVoid);
                                // Hiding the bar also releases the guard in the OK handler.
                                progressBar.setVisibility(View.INVISIBLE);

                                //Диалоговое сообщение, что программа запущена
                                AlertDialog.Builder builder = new AlertDialog.Builder(Exercise_selection.this.context);
                                // Заголовок
                                builder.setTitle(R.string.dialog_mess_title);
                                // Сообщение
                                builder.setMessage(R.string.dialog_mess4);
                                // Кнопка, закрывающая диалог
                                builder.setCancelable(true);
                                builder.setPositiveButton(R.string.dialog_rate_ok,
                                        new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog, int id) {
                                                dialog.dismiss();
                                                // Both the OK button and cancelling the dialog
                                                // finish the activity, so generation cannot be
                                                // started again from this screen.
                                                Exercise_selection.this.finish();//Закрываем Активность экзерсисов
                                            }
                                        });
                                //Обработчик отмены диалога
                                builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
                                    @Override
                                    public void onCancel(DialogInterface dialog) {
                                        dialog.dismiss();
                                        // Cancel covers the back key and a tap outside, because
                                        // the builder is cancelable.
                                        Exercise_selection.this.finish();//Закрываем Активность экзерсисов

                                    }
                                });

                                //Нажали на диалог на внешний Экран - также закрываем всё чтоб повторная генерация не проходила

                                AlertDialog dialog = builder.create();
                                // The dialog needs Exercise_selection.this.context, the activity
                                // set in onCreate.
                                dialog.show();
                            }
                        }.execute();


                    } else {
                        Dialog_(2);
                        cursor.close();
                        mDBHelper.close();//закрываем
                    }
                }
            }
        });

        //Чтение из постоянной базы arr exercises
        //Чтение из БД названий упражнений в arr_d,  ID  - в arr_id_d,
        // изображение в arr_imgd
        RecExers = findViewById(R.id.RecExers);
        // One ListExers item per exercise row, built below and handed to setMenuRec.
        listE = new ArrayList<ListExers>();     //Инициализируем лист

        DatabaseHelper.DB_NAME=getResources().getString(R.string.DB_NAME);
        DatabaseHelper.DB_VERSION = Integer.parseInt(getResources().getString(R.string.DB_VERSION));
        DatabaseHelper.DB_PATH=getResources().getString(R.string.DB_PATH);

        mDBHelper = new DatabaseHelper(this);

        // Open the database
        try {
            mDB = mDBHelper.getWritableDatabase();
        } catch (SQLException mSQLException) {
            throw mSQLException;
        }

        // Column 0 is read as the id, column 1 as the name and column 2 as a drawable name.
        Cursor cursor = mDB.rawQuery("SELECT * FROM " + getResources().getString(R.string.DB_TABLE_1), null);

        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            int count = cursor.getCount();//Узнали количество строк в БД
            i = count;//Присваиваем  узнанное количество в переменную
            arr_d = new String[count];
            arr_imgd = new int[count];
            arr_id_d = new int[count];

            String s;
            int i_ = 0;

            // The arrays were sized from getCount, so i_ never passes count-1.
            while (cursor.isAfterLast() == false) {
                s = cursor.getString(1);
                arr_d[i_] = s;
                s = cursor.getString(2);
                // getIdentifier returns 0 when no drawable has that name, so such an item gets
                // resource id 0.
                arr_imgd[i_] = getResources().getIdentifier(s, "drawable",
                        getPackageName());
                arr_id_d[i_] = cursor.getInt(0);
                i_++;
                cursor.moveToNext();
            }

        } else {
            // An empty table still yields one item: the err_bd text, the logo image and id 1. This
            // keeps checked and the list non-empty.
            arr_d = new String[1];
            arr_imgd = new int[1];
            arr_id_d = new int[1];
            arr_d[0] = getResources().getString(R.string.err_bd);
                arr_imgd[0] = R.drawable.logo;
                arr_id_d[0] = 1;
            i = 1;
        }

        cursor.close();

        // One flag per list position, all false at first. The array is public static, and the OK
        // handler reads it.
        checked = new boolean[i];//Массив для определения состояния checkBox

        for (j = 0; j < i; j++) {
            //Заполняем лист данными

            listEl = new ListExers();
            // setId_ stores the list position, while setId_d stores the database id.
            listEl.setId_(j);
            listEl.setId_d(arr_id_d[j]);
            listEl.setName_d(arr_d[j]);
            listEl.setId_img_d(arr_imgd[j]);
            listE.add(listEl);
        }

        // Called after init, so the adapter receives the color chosen there.
        setMenuRec(listE);
        //Дополнительно --- Очищаем таблицу EXER_TABLE DB_TABLE_4 - все данне из нее удаляются
        mDBHelper.removeAll(getResources().getString(R.string.DB_TABLE_4));
        // Both program tables are emptied every time the screen is created, before any new program
        // is generated.
        mDBHelper.removeAll(getResources().getString(R.string.DB_TABLE_3));
    }

    @Override
    protected void onStop() {
        // vib is 1 only after the generating task has run. The back button clears it. A finishing
        // screen shows no dialog.
        super.onStop();
        //Для диалогового повтрного запуска

        if (MainActivity.vib == 1 && !isFinishing()) {
            // Shows the same message as the dialog after generation. Its OK button finishes the
            // activity.
            Dialog_(3);
        }
    }
    //Для рекламы в баннере
    private void adMob_banner() {

        mAdView = findViewById(R.id.adView);

        // The ad request is made only in the initialization callback, after MobileAds reports
        // completion.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);

            }

        });

    }

    //Для отображения горизонтального списка упражнений из Базы данных
    private void setMenuRec(List<ListExers> list_) {
        // Horizontal, not reversed, with the color captured at this moment.
        LinearLayoutManager layoutManager_ = new LinearLayoutManager(
                this, LinearLayoutManager.HORIZONTAL, false);
        RecExers.setLayoutManager(layoutManager_);
        adapterExers = new AdapterExers(this, list_, color);
        RecExers.setAdapter(adapterExers);
    }

    /**
     * Value 3 is the "program started" message, whose OK finishes the activity. Value 1 means no
     * exercise was ticked and value 2 means the query found nothing; both only dismiss. Any other
     * value builds a dialog with nothing set.
     */
    private void Dialog_(int t) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        switch (t) {
            case 3:
                // Заголовок
                builder.setTitle(R.string.dialog_mess_title);
                // Сообщение
                builder.setMessage(R.string.dialog_mess4);
                // Кнопка, закрывающая диалог
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.dialog_rate_ok,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                Exercise_selection.this.finish();//Закрываем Активность - в ней не надо больше держать!!!
                            }
                        });
                break; //Диалог после запуска программы -
            case 1:
                // Заголовок
                builder.setTitle(R.string.dialog_mess_title);
                // Сообщение
                builder.setMessage(R.string.dialog_mess3);
                // Кнопка, закрывающая диалог
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.dialog_rate_ok,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                break; //Диалог возникающий если упражнения не выбраны

            case 2:
                // Заголовок
                builder.setTitle(R.string.dialog_mess_title);
                // Сообщение
                builder.setMessage(R.string.err_bd);
                // Кнопка, закрывающая диалог
                builder.setCancelable(true);
                builder.setPositiveButton(R.string.dialog_rate_ok,
                        new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                break;

        }

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    //Получаем информацию о телефоне и настройках из сохраенных данных

    public void init(Context c) {
        //Читаем настройки
        def_pref= PreferenceManager.getDefaultSharedPreferences(c);
        // Missing keys fall back to defaults from string resources, so both strings are non-null
        // for the equals checks below.
        String size_pref=def_pref.getString("list_preference_size",
                getResources().getString(R.string.List_pref_zise_def));
        String txt_pref=def_pref.getString("list_preference_txt_col",
                getResources().getString(R.string.List_pref_txt_col_def));
        cl = findViewById(R.id.const_lay);
        cl1= findViewById(R.id.const_lay1);
        linearLayout=findViewById(R.id.linearLayout);
        img_backArr=findViewById(R.id.img_backArr);


        String[] arr_col_txt = getResources().getStringArray(R.array.txt_color);
        // Only an exact match with entry 1 of txt_color picks the dark scheme; every other value,
        // including the default, gets the standard scheme.
        if (txt_pref.equals(arr_col_txt[1])) {
            color=1;//Цвет ИП внутри Адаптера
            // The button image is looked up by the drawable name stored in a string resource.
            btn_sel.setImageResource(getResources().getIdentifier(c.getString(R.string.img_butt_light),
                    "drawable", c.getPackageName()));
            txt_title.setTextColor(getResources().getColor(R.color.txt_dk));
            txt_dial.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_dial2.setTextColor(getResources().getColor(R.color.txt1_dk));

            //Фон  в ходных данных
            cl.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            cl1.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            img_backArr.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            rbtn1.setTextColor(getResources().getColor(R.color.txt1_dk));
            rbtn2.setTextColor(getResources().getColor(R.color.txt1_dk));
            btn_ok.setTextColor(getResources().getColor(R.color.txt1_dk));

            // Change status bar color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon_dk));
            }

        }

        else {
            //Стандартный цвет

            color=0;//Обнуляем цвет ИП внутри Адаптера
            btn_sel.setImageResource(getResources().getIdentifier(c.getString(R.string.img_butt),
                    "drawable", c.getPackageName()));
            txt_title.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_dial.setTextColor(getResources().getColor(R.color.blue_light));
            txt_dial2.setTextColor(getResources().getColor(R.color.blue_light));

            //Фон  в ходных данных
            cl.setBackgroundColor(getResources().getColor(R.color.fon));
            cl1.setBackgroundColor(getResources().getColor(R.color.fon));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon));
            img_backArr.setBackgroundColor(getResources().getColor(R.color.fon));
            rbtn1.setTextColor(getResources().getColor(R.color.blue_dark));
            rbtn2.setTextColor(getResources().getColor(R.color.blue_dark));
            btn_ok.setTextColor(getResources().getColor(R.color.blue_dark));

            // Change status bar color
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon));
            }
        }
        String[] arr_col_size = getResources().getStringArray(R.array.txt_size);
        // Entry 2 of txt_size gives the largest sizes (27/24), entry 0 the smallest (20/16), and
        // anything else 24/18.
        if (size_pref.equals(arr_col_size[2])) {

            txt_title.setTextSize(27);
            txt_dial.setTextSize(24);
            txt_dial2.setTextSize(24);
        } else  if (size_pref.equals(arr_col_size[0])) {

            txt_title.setTextSize(20);
            txt_dial.setTextSize(16);
            txt_dial2.setTextSize(16);
        } else {
            //Стандартный размер по умолчанию
            txt_title.setTextSize(24);
            // The two dialog texts share one size in every branch.
            txt_dial.setTextSize(18);
            txt_dial2.setTextSize(18);
        }

    }
}
