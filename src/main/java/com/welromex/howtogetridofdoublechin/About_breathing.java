/*
 * Shows a screen of texts whose colors, backgrounds, status bar color and text sizes follow two
 * values in the default shared preferences; init applies them on creation, again after the
 * settings screen is started, and on every resume. When MainActivity.adMob_ is 0, onCreate loads a
 * banner and a native template ad and, on Android major releases above 7, passes this activity to
 * MainActivity.adMob_see_interst. On screens whose reported height is under 1080 the play button
 * is hidden and no MediaPlayer is created; otherwise the button toggles playback of a raw audio
 * resource, which onDestroy releases.
 */
package com.welromex.howtogetridofdoublechin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

public class About_breathing extends AppCompatActivity {
    ConstraintLayout cl;
    private ImageButton playButton;
    /**
     * Stays null on screens under 1080 high, because only the taller-screen branch of onCreate
     * creates it; onDestroy checks for null for that reason.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Null until a load callback succeeds, and set back to null after the ad is dismissed or fails
     * to show, so a loaded ad is shown at most once.
     */
    private InterstitialAd mInterstitialAd;
    public Context context;
    private AdView mAdView;
    LinearLayout linearLayout,linearLayout1;
    TextView txt_app1, txt_app2,txt_app3, txt_app31,txt_app4,txt_app5, txt_name_app1, txt_name_app2;
    /**
     * Static, so every instance shares it, and it is reassigned on each init call.
     */
    public static SharedPreferences def_pref;
    private ImageView  btn_back;
    private ImageButton btn_sett;
    ImageView img_backArr;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_breathing);
        context = this;
        // Ads are requested only when MainActivity.adMob_ is exactly 0; any other value skips the
        // banner, the native ad and the interstitial.
        if ( MainActivity.adMob_==0){
            adMob_banner();
            load_nativ();
            String versionRelease = Build.VERSION.RELEASE; String delimiter = "\\.";
            // Keeps only the major part of the release string, for example "8.1.0" splits on the
            // dots to "8" and "14" stays "14", so the check below compares whole major versions.
            String intVR = versionRelease.split(delimiter)[0];
            // With "8.1.0" the parsed 8 is above 7 and the interstitial is requested; with "7.1.2"
            // the parsed 7 is not.
            if (Integer.parseInt(intVR)> 7){
                MainActivity.adMob_see_interst(About_breathing.this);
            }
        }
        // playButton must be found here, before init runs, because init sets its background tint
        // in both color branches.
        playButton = findViewById(R.id.playButton);
        btn_back = findViewById(R.id.img_backArr);
        if(MainActivity.scr_x.getScr_height() < 1080)
        {TextView txt_name_app1,txt_name_app2;
           txt_name_app1 = findViewById(R.id.txt_name_app1);
            txt_name_app2 = findViewById(R.id.txt_name_app2);
            txt_name_app1.setTextSize(15);
            txt_name_app2.setTextSize(16);
            // INVISIBLE keeps the button's layout space, and since no MediaPlayer is created in
            // this branch, the button is never wired to playback.
            playButton.setVisibility(View.INVISIBLE);
        }
        else {
            // The raw resource is looked up by the name stored in the play_mus2 string resource
            // rather than by a compiled id.
            mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier(getString(R.string.play_mus2), "raw", getPackageName()));
            // Добавляем обработчик событий для клика по кнопке воспроизведения
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The current playing state picks the action, so one click pauses and shows
                    // the music icon, and the next resumes from the paused position and shows the
                    // pause icon.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_music);
                    } else {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.ic_pause);
                    }
                }
            });
        }
        btn_back = findViewById(R.id.img_backArr);
        btn_back.setClickable(true);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        // btn_sett has to be assigned before init below, which sets its background tint.
        btn_sett=findViewById(R.id.btn_sett);
        // Applies the saved colors and sizes on creation; the same call runs again in onResume and
        // after the settings screen is started.
        init(context);
        btn_sett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(About_breathing.this, SettingActivity.class);
                startActivity(intent);
                init(context);
            }
        } );
    }
    /**
     * Requests an interstitial for the unit id in the interst_ad_unit_id string; the result
     * arrives asynchronously in the callback, which stores it or clears the field.
     */
    private void adMob_load_interst() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.
                load(this, getResources().getString(R.string.interst_ad_unit_id), adRequest,
                        new InterstitialAdLoadCallback() {
                            @Override
                            public void onAdLoaded(InterstitialAd interstitialAd) {
                                // The mInterstitialAd reference will be null until
                                // an ad is loaded.
                                mInterstitialAd = interstitialAd;
                                Log.i("adMob_inter", "onAdLoaded");
                            }
                            @Override
                            public void onAdFailedToLoad(LoadAdError loadAdError) {
                                // Handle the error
                                Log.d("adMob_inter", loadAdError.toString());
                                mInterstitialAd = null;
                            }
                        });
    }
    /**
     * The banner is requested only inside the initialization callback, so the load waits until the
     * ads SDK reports it is ready.
     */
    private void adMob_banner() {
        //Banner********************************************
        mAdView=findViewById(R.id.adView);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        });
    }
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }
    /**
     * Shows the stored interstitial only when a load has succeeded; otherwise it just logs that
     * the ad was not ready.
     */
    private void adMob_see_interst() {
        if (mInterstitialAd != null) {
            mInterstitialAd.show(this);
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
                    mInterstitialAd = null;
                    // Closing the ad also closes this screen.
                    finish();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    // Called when ad fails to show.
                    Log.e("adMob_inter", "Ad failed to show fullscreen content.");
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
            Log.d("adMob_inter", "The interstitial ad wasn't ready yet.");
        }
    }
    @Override
    protected void onDestroy() {
        // Releasing the player when the screen is destroyed stops the music from continuing after
        // it closes.
        super.onDestroy();
        //музыка не играет после закрытия экрана
        if (mediaPlayer != null) mediaPlayer.release();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the preferences here means a color or size chosen in the settings screen
        // takes effect when this screen comes back to the foreground.
        init(context);
    }
    private void load_nativ()
    {MobileAds.initialize(this);
        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativ_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {
                        // Gives the template the same fon background color that the light palette
                        // uses for the layouts.
                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().withMainBackgroundColor(new ColorDrawable(getResources().getColor(R.color.fon))).build();
                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);
                    }})
                .build();
        AdRequest adRequest = new AdRequest.Builder().build();
        adLoader.loadAd(adRequest);
    }
    /**
     * Reads the text color and text size preferences, falling back to default strings from
     * resources, and applies one of two palettes and one of three size sets to the views it looks
     * up by id.
     */
    public void init(Context context){
        def_pref= PreferenceManager.getDefaultSharedPreferences( context);
        String size_txt = def_pref.getString("list_preference_size", getResources().getString(R.string. List_pref_zise_def));
        String txt_color = def_pref.getString("list_preference_txt_col", getResources().getString( R.string.List_pref_txt_col_def));
        cl=findViewById(R.id.const_lay);
        linearLayout=findViewById(R.id.linearLayout);
        linearLayout1=findViewById(R.id.linearLayout1);

        txt_name_app1=findViewById(R.id.txt_name_app1);
        txt_name_app2=findViewById(R.id.txt_name_app2 );
        txt_app1=findViewById(R.id.txt_breathing1);
        txt_app2=findViewById(R.id.txt_breathing2);
        txt_app3=findViewById(R.id.txt_breathing3);
        txt_app31=findViewById(R.id.breathing4);
        txt_app4=findViewById(R.id.txt_breathing5);
        img_backArr=findViewById(R.id.img_backArr);
        // Element 1 of the txt_color array selects the dark palette; any other stored value,
        // including the default, gets the light palette.
        if(txt_color.equals( getResources().getStringArray(R.array.txt_color)[1])){
            txt_name_app1.setTextColor(  getResources().getColor( R.color.txt_dk ) );
            txt_name_app2.setTextColor(  getResources().getColor( R.color.txt1_dk ) );
            txt_app1.setTextColor(  getResources().getColor( R.color.txt1_dk ) );
            txt_app2.setTextColor(  getResources().getColor( R.color.txt1_dk ) );
            txt_app3.setTextColor(  getResources().getColor( R.color.txt1_dk ) );
            txt_app4.setTextColor(  getResources().getColor( R.color.txt1_dk ) );
            txt_app31.setTextColor(  getResources().getColor( R.color.txt1_dk ) );

            cl.setBackgroundColor( getResources().getColor( R.color.fon_dk ) );
            linearLayout.setBackgroundColor( getResources().getColor( R.color.fon_dk ) );
            linearLayout1.setBackgroundColor( getResources().getColor( R.color.fon_dk ) );
            img_backArr.setBackgroundColor( getResources().getColor( R.color.fon_dk ) );

            // Tinting the button backgrounds with the layout color makes them blend into the
            // chosen palette.
            btn_sett.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));
            playButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));

            // Status bar color can only be set from Lollipop on, so older systems keep their
            // default bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // добавляем FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag для отображения фона Status Bar:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //меняем цвет
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon_dk));

            }

        }
        else {
            txt_name_app1.setTextColor(  getResources().getColor( R.color.blue_dark ) );
            txt_name_app2.setTextColor(  getResources().getColor( R.color.blue_light ) );
            txt_app1.setTextColor(  getResources().getColor( R.color.blue_dark ) );
            txt_app2.setTextColor(  getResources().getColor( R.color.blue_dark ) );
            txt_app3.setTextColor(  getResources().getColor( R.color.blue_dark ) );
            txt_app4.setTextColor(  getResources().getColor( R.color.blue_dark ) );
            txt_app31.setTextColor(  getResources().getColor( R.color.blue_dark ) );

            cl.setBackgroundColor( getResources().getColor( R.color.fon ) );
            linearLayout.setBackgroundColor( getResources().getColor( R.color.fon ) );
            linearLayout1.setBackgroundColor( getResources().getColor( R.color.fon ) );
            img_backArr.setBackgroundColor( getResources().getColor( R.color.fon ) );

            btn_sett.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));
            playButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                // добавляем FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS flag для отображения фона Status Bar:
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                //меняем цвет
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon));

            }
        }
        // The stored size value is matched against elements of the txt_size array: element 2 gives
        // 26, element 0 gives 16, and anything else gives 20.
        String [] txt=getResources().getStringArray(R.array. txt_size);
        // Example: element 2 stored on a screen 900 high sets 26 first and then lowers the body
        // texts to 18 in the nested block.
        if(size_txt.equals(txt[2])){
            txt_app1.setTextSize(26);
            txt_app2.setTextSize(26);
            txt_app3.setTextSize(26);
            txt_app4.setTextSize(26);
            txt_app31.setTextSize(26);
            // On screens under 1080 high the sizes step down, 26 to 18, 16 to 14 and 20 to 16.
            if(MainActivity.scr_x.getScr_height() < 1080){
                txt_app1.setTextSize(18);
                txt_app2.setTextSize(18);
                txt_app3.setTextSize(18);
                // On short screens the fifth text is emptied, shrunk to 2 and hidden; since its
                // text is cleared, later init calls keep it empty even after size changes.
                txt_app4.setTextSize(2);  txt_app4.setText("");
                txt_app31.setTextSize(18);
                txt_app4.setVisibility(View.INVISIBLE);

            }
        }
        else if(size_txt.equals(txt[0])){
            txt_app1.setTextSize(16);
            txt_app2.setTextSize(16);
            txt_app3.setTextSize(16);
            txt_app4.setTextSize(16);
            txt_app31.setTextSize(16);
            if(MainActivity.scr_x.getScr_height() < 1080){
                txt_app1.setTextSize(14);
                txt_app2.setTextSize(14);
                txt_app3.setTextSize(14);
                txt_app4.setTextSize(2);  txt_app4.setText("");
                txt_app31.setTextSize(14);
                txt_app4.setVisibility(View.INVISIBLE);
            }
        }
        else {
            // Fallback size set for any stored value matching neither element 0 nor element 2, and
            // for the default when it matches neither.
            txt_app1.setTextSize(20);
            txt_app2.setTextSize(20);
            txt_app3.setTextSize(20);
            txt_app4.setTextSize(20);
            txt_app31.setTextSize(20);
            if(MainActivity.scr_x.getScr_height() < 1080){
                txt_app1.setTextSize(16);
                txt_app2.setTextSize(16);
                txt_app3.setTextSize(16);
                txt_app4.setTextSize(2);  txt_app4.setText("");
                txt_app31.setTextSize(16);
                txt_app4.setVisibility(View.INVISIBLE);
            }
        }
    }
}
