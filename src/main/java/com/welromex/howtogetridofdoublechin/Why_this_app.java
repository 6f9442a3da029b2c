/*
 * Runs a screen that shows formatted text, a zoomable image, two text links to other screens, a
 * settings button and, on taller screens, a music toggle. When MainActivity.adMob_ is 0 it also
 * loads a banner and a native ad, and on major Android versions above 7 it asks MainActivity to
 * show an interstitial. onCreate builds the views and then calls init. init reads the shared
 * text-colour and text-size preferences and restyles every view, and onResume calls init again so
 * settings changed on another screen take effect on return. A screen height below 1080 gives
 * smaller text, a hidden play button and no MediaPlayer.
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
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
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

public class Why_this_app extends AppCompatActivity {

    /**
     * Static, so other classes can read the same preferences object; each init call assigns it
     * again.
     */
    public static SharedPreferences def_pref;
    /**
     * Set to this activity in onCreate and passed to init from both onCreate and onResume.
     */
    public Context context;

    /**
     * Created only when the screen height is at least 1080, so it stays null on shorter screens,
     * and onDestroy checks for that.
     */
    private MediaPlayer mediaPlayer;
    private ImageButton playButton;
    private ImageView btn_back;
    private AdView mAdView;
    /**
     * Set when adMob_load_interst finishes loading and cleared on a load failure, a failed show or
     * a dismissal, so adMob_see_interst shows a given ad at most once.
     */
    private InterstitialAd mInterstitialAd;
    ImageButton play_Button;
    SubsamplingScaleImageView imageView;
    TextView txt_name_app1,txt_name_app2, txt_app1,txt_app2,txt_app3, txt_app4,txt_app5,txt_app30,txt_app31;
    ImageView img_backArr;
    private ImageButton btn_sett;
    ConstraintLayout cl;
    LinearLayout linearLayout1, linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_why_this_app);
        context = this;


        // Every ad request in this screen depends on MainActivity.adMob_ being 0; with any other
        // value no ad view is loaded.
        if( (MainActivity.adMob_==0)  ){

            adMob_banner();
            load_nativ();

            // Takes the release string up to its first dot as the major version: "10" gives 10 and
            // the interstitial is requested, while "7.1.1" gives 7 and it is skipped.
            // Integer.parseInt throws NumberFormatException if that part is not all digits.
            if( (Integer.parseInt((Build.VERSION.RELEASE.split("\\."))[0])) >7) {
                MainActivity.adMob_see_interst(this);
            }
        }

        playButton = findViewById(R.id.playButton);
        btn_back = findViewById(R.id.img_backArr);

        // Short screens get smaller titles, a hidden play button and no MediaPlayer, so the click
        // listener below is attached only on screens at least 1080 tall.
        if (MainActivity.scr_x.getScr_height() < 1080) {

            TextView txt_app1 = findViewById(R.id.txt_name_app1);
            TextView txt_app11 = findViewById(R.id.txt_name_app2);
            txt_app1.setTextSize(15);
            txt_app11.setTextSize(16);
            playButton.setVisibility(View.INVISIBLE);

        } else {
            // The raw resource is looked up by the name stored in the string play_mus;
            // getIdentifier returns 0 when no raw resource has that name.
            mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier(getString(R.string.play_mus), "raw", getPackageName()));

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The icon shows what the next tap will do: pause while the music plays, the
                    // music icon while it is paused or not yet started.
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
            public void onClick(View v) {

                // Goes through this class's onBackPressed, which finishes the activity.
                onBackPressed();
            }
        });

        imageView = findViewById(R.id.img_app1);
        // The drawable is found by the name stored in the string img_feisbilding1 and loaded into
        // the subsampling view, which lets the user zoom and pan.
        imageView.setImage(ImageSource.resource(getResources().getIdentifier(getString(R.string.img_feisbilding1), "drawable", getPackageName())));

        btn_sett = findViewById(R.id.btn_sett);

        // Has to run after btn_sett is assigned, because init sets that button's background tint.
        init( context );
        btn_sett.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent S = new Intent(Why_this_app.this, SettingActivity.class);
                startActivity(S);
            }
        });

        TextView txt_app_03 = findViewById(R.id.txt_app3);
        // The string is parsed as HTML, and LinkMovementMethod makes any links inside it tappable;
        // a tap anywhere on the view opens About_breathing.
        txt_app_03.setText(Html.fromHtml(getString(R.string.txt_app3)));
        txt_app_03.setMovementMethod(LinkMovementMethod.getInstance());
        txt_app_03.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent S = new Intent(getApplicationContext(), About_breathing.class);
                startActivity(S);
            }
        });

        TextView txt_app_31 = findViewById(R.id.txt_app31);
        // Uses the same HTML-plus-link setup as txt_app3, but the tap opens Breathing_training
        // instead.
        txt_app_31.setText(Html.fromHtml(getString(R.string.txt_app31)));
        txt_app_31.setMovementMethod(LinkMovementMethod.getInstance());
        txt_app_31.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent S = new Intent(getApplicationContext(), Breathing_training.class);
                startActivity(S);
            }
        });



    }

    @Override
    protected void onDestroy() {
        // Releasing the player frees it for good; a new screen instance creates its own player in
        // onCreate.
        super.onDestroy();
        //музыка не играет после закрытия экрана
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Re-reads the preferences each time the screen comes back to the front, for example after
        // returning from SettingActivity, and applies the colours and sizes again.
        init(context);
    }


    /**
     * Starts the Mobile Ads SDK and requests one native ad. When the ad arrives, the template view
     * gets the fon background colour and then shows the ad; nothing happens if loading fails.
     */
    private void load_nativ() {

        MobileAds.initialize(this);

        AdLoader adLoader = new AdLoader.Builder(this, getString(R.string.nativ_ad_unit_id))
                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {
                    @Override
                    public void onNativeAdLoaded(NativeAd nativeAd) {

                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder()
                                .withMainBackgroundColor(new ColorDrawable(getResources().getColor(R.color.fon)))
                                .build();

                        TemplateView template = findViewById(R.id.my_template);
                        template.setStyles(styles);
                        template.setNativeAd(nativeAd);


                    }
                })
                .build();

        adLoader.loadAd(new AdRequest.Builder().build());
    }


    /**
     * Loading runs in the background and the result only reaches mInterstitialAd through the
     * callback, so the field stays null until onAdLoaded runs.
     */
    private void adMob_load_interst(){
        AdRequest adRequest = new AdRequest.Builder().build();

        InterstitialAd.load(this, getResources().getString(R.string.interst_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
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
     * The banner request is made inside the initialization callback, so it goes out only after the
     * Mobile Ads SDK reports that it is ready.
     */
    private void adMob_banner(){

        mAdView = findViewById(R.id.adView);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
        });

    }

    @Override
    public void onBackPressed()  {

        // finish closes the activity before the default back handling runs.
        finish();
        super.onBackPressed();
    }

        /**
         * Shows the stored interstitial only if one has loaded, and logs that it is not ready
         * otherwise. The callback attached after show clears the reference on dismissal or a
         * failed show; a dismissal also closes this screen.
         */
        private void adMob_see_interst(){
        if(mInterstitialAd!=null){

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
                    // Closing the ad also closes this screen, so the user returns to the previous
                    // one.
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



    /**
     * Reads two preferences, each falling back to a default from string resources, and looks up
     * all the views it styles. It then applies one of two colour schemes and one of three size
     * tiers. Because it only sets properties, calling it again just restyles the same views.
     */
    public void init(Context ctx) {

        // инициализация общих настроек
        def_pref = PreferenceManager.getDefaultSharedPreferences(ctx);
        // Получение String значения из настроек
        String List_pref_zise = def_pref.getString("list_preference_size",getResources().getString(
                R.string.List_pref_zise_def));
        String List_pref_txt_col = def_pref.getString("list_preference_txt_col",getResources().getString(
                R.string.List_pref_txt_col_def));

        cl = findViewById(R.id.const_lay);
        linearLayout = findViewById(R.id.linearLayout);
        linearLayout1 = findViewById(R.id.linearLayout1);

        txt_name_app1 = findViewById(R.id.txt_name_app1);
        txt_name_app2 = findViewById(R.id.txt_name_app2);
        txt_app1 = findViewById(R.id.txt_app1);
        txt_app2 = findViewById(R.id.txt_app2);
        txt_app3 = findViewById(R.id.txt_app3);
        txt_app31 = findViewById(R.id.txt_app31);
        txt_app30 = findViewById(R.id.txt_app30);
        txt_app4 = findViewById(R.id.txt_app4);
        txt_app5 = findViewById(R.id.txt_app5);
        img_backArr = findViewById(R.id.img_backArr);
        play_Button = findViewById(R.id.playButton);

        // The dark scheme is used only when the stored colour equals entry 1 of the txt_color
        // array; any other value, including the default, gets the light scheme.
        if(List_pref_txt_col.equals(getResources().getStringArray(R.array.txt_color)[1])) {
            txt_name_app1.setTextColor(getResources().getColor(R.color.txt_dk));
            txt_name_app2.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app1.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app2.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app3.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app30.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app31.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app4.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app5.setTextColor(getResources().getColor(R.color.txt1_dk));
            cl.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            linearLayout1.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            img_backArr.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            btn_sett.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));
            play_Button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));

            // setStatusBarColor needs API 21, and the window must have
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS before the colour takes effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon_dk));
            }

        } else {
            txt_name_app1.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_name_app2.setTextColor(getResources().getColor(R.color.blue_light));
            txt_app1.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app2.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app3.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app30.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app31.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app4.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app5.setTextColor(getResources().getColor(R.color.blue_dark));
            cl.setBackgroundColor(getResources().getColor(R.color.fon));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon));
            linearLayout1.setBackgroundColor(getResources().getColor(R.color.fon));
            img_backArr.setBackgroundColor(getResources().getColor(R.color.fon));
            btn_sett.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));
            play_Button.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon));
            }
        }

        // Entry 2 of txt_size gives 26sp, entry 0 gives 16sp and any other value gives 20sp. On
        // screens below 1080 these become 18, 14 and 16, and txt_app1 is emptied and hidden.
        String[] List_pref_txt_size_ = getResources().getStringArray(R.array.txt_size);

        if(List_pref_zise.equals(List_pref_txt_size_[2])) {

            txt_app1.setTextSize(26);
            txt_app2.setTextSize(26);
            txt_app3.setTextSize(26);
            txt_app31.setTextSize(26);
            txt_app30.setTextSize(26);
            txt_app4.setTextSize(26);
            txt_app5.setTextSize(26);

            // On a short screen txt_app1 gets size 1, empty text and INVISIBLE visibility, while
            // the other six body views switch to the smaller size of this tier.
            if (MainActivity.scr_x.getScr_height() < 1080) {
                txt_app1.setTextSize(1);
                txt_app2.setTextSize(18);
                txt_app3.setTextSize(18);
                txt_app31.setTextSize(18);
                txt_app30.setTextSize(18);
                txt_app4.setTextSize(18);
                txt_app5.setTextSize(18);
                txt_app1.setText("");
                txt_app1.setVisibility(View.INVISIBLE);
            }
        } else if(List_pref_zise.equals(List_pref_txt_size_[0])) {

            txt_app1.setTextSize(16);
            txt_app2.setTextSize(16);
            txt_app3.setTextSize(16);
            txt_app30.setTextSize(16);
            txt_app31.setTextSize(16);
            txt_app4.setTextSize(16);
            txt_app5.setTextSize(16);

            if (MainActivity.scr_x.getScr_height() < 1080) {
                txt_app1.setTextSize(1);
                txt_app2.setTextSize(14);
                txt_app3.setTextSize(14);
                txt_app31.setTextSize(14);
                txt_app30.setTextSize(14);
                txt_app4.setTextSize(14);
                txt_app5.setTextSize(14);
                txt_app1.setText("");
                txt_app1.setVisibility(View.INVISIBLE);
            }

        } else {

            txt_app1.setTextSize(20);
            txt_app2.setTextSize(20);
            txt_app3.setTextSize(20);
            txt_app30.setTextSize(20);
            txt_app31.setTextSize(20);
            txt_app4.setTextSize(20);
            txt_app5.setTextSize(20);

            if (MainActivity.scr_x.getScr_height() < 1080) {
                txt_app1.setTextSize(1);
                txt_app2.setTextSize(16);
                txt_app3.setTextSize(16);
                txt_app31.setTextSize(16);
                txt_app30.setTextSize(16);
                txt_app4.setTextSize(16);
                txt_app5.setTextSize(16);
                txt_app1.setText("");
                txt_app1.setVisibility(View.INVISIBLE);
            }
        }

    }


}
