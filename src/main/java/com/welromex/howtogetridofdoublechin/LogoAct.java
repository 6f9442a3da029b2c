package com.welromex.howtogetridofdoublechin;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Splash screen that plays the logo animation and then opens MainActivity.
 */
public class LogoAct extends AppCompatActivity {

    private Animation anim_logo;
    private ImageView img_logo;


    @Override
    //Стартовая Активность - установка заставки и запуск главной активности
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo);
        Log.i("HowMsg","Запускаемся");
        //Убрали верхнюю строку заголовка
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        init();
        startMA();
    }

    /**
     * A separate thread sleeps 4000 ms so the UI thread keeps drawing the animation. If the thread
     * is interrupted, or this splash was destroyed meanwhile, MainActivity is not started.
     */
    private void startMA() { //Запускаем главную активность из отдельного потока через 4 секунды
        new Thread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(4000);
                    if (isDestroyed()) return; //пересозданная заставка запускает главный экран сама
                    Intent intent = new Intent(LogoAct.this, MainActivity.class);
                    startActivity(intent);
                    finish(); //заставка не остаётся позади главного экрана
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void init() {
        anim_logo = AnimationUtils.loadAnimation(this, R.anim.anim_logo);
        img_logo= findViewById(R.id.img_logo);
        img_logo.startAnimation(anim_logo);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        finish();//Закрываем Активность
    }
}
