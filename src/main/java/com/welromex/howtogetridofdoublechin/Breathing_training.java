/*
 * Shows a breathing-training screen with an image, two music tracks, a YouTube video and an
 * optional ad banner, restyled from user preferences each time it resumes. onCreate builds the
 * views and listeners, and onResume calls init to apply the text colour, background and text size
 * read from default shared preferences. The banner field is set only when MainActivity.adMob_ is
 * 0, and the player state listener hides it while the video plays and shows it again on pause or
 * end. The two media players are created only when MainActivity.scr_x.getScr_height() is at least
 * 1080, and onDestroy releases them.
 */
package com.welromex.howtogetridofdoublechin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

public class Breathing_training extends AppCompatActivity {
    private YouTubePlayerView youTubePlayerView;
    /**
     * Field default only; onCreate replaces it with the R.string.id_video_tr_b resource before the
     * player listener is added, so onReady cues the resource value.
     */
    String video_id = "Kh0mfRuhNhw";

    /**
     * Stays null unless adMob_banner runs, which is why the player state listener returns early
     * when it is null.
     */
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;

    public Context context;

    private ImageView btn_back;
    private ImageButton btn_sett;
    private int img;

    ConstraintLayout cl;
    LinearLayout linearLayout;
    LinearLayout linearLayout1;
    TextView txt_name_app1;
    TextView txt_name_app2;
    TextView txt_app1;
    TextView txt_app2;
    TextView txt_app3;
    TextView txt_app4;
    TextView txt_app5;
    TextView txt_app6;
    TextView txt_app7;
    ImageView img_backArr;

    private ImageButton playButton;
    private ImageButton playButton2;
    /**
     * Both players are created only in the tall-screen branch of onCreate and stay null otherwise,
     * so onDestroy checks each before releasing it.
     */
    private MediaPlayer mediaPlayer;
    private MediaPlayer mediaPlayer2;

    /**
     * Static and reassigned by every init call, so it holds the preferences of whichever instance
     * resumed last.
     */
    public static SharedPreferences def_pref;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_breathing_training);

        context = this;

        video_id = getResources().getString(R.string.id_video_tr_b);

        //adMob
        if (MainActivity.adMob_ == 0)adMob_banner();

        playButton = findViewById(R.id.playButton);
        playButton2 = findViewById(R.id.playButton2);
        btn_back = findViewById(R.id.img_backArr);

        //image
        img = getResources().getIdentifier(getString(R.string.img_breat_tr), "drawable", getPackageName());
        // The drawable is found by the name stored in R.string.img_breat_tr; getIdentifier returns
        // 0 when no drawable has that name.
        ImageView img_app1 = findViewById(R.id.img_app3);
        img_app1.setImageResource(img);

        if (MainActivity.scr_x.getScr_height() < 1080) {
            // These locals shadow the fields of the same names and point at the heading views, not
            // at the txt_br_training paragraphs that init later assigns to the fields.
            TextView txt_app1 = findViewById(R.id.txt_name_app1);
            TextView txt_app2 = findViewById(R.id.txt_name_app2);
            txt_app1.setTextSize(15F);
            txt_app2.setTextSize(16F);
            // On short screens the buttons are hidden and no player is created, so neither click
            // listener is attached.
            playButton.setVisibility(View.INVISIBLE);
            playButton2.setVisibility(View.INVISIBLE);
        }else{
            //play music
            mediaPlayer = MediaPlayer.create(this, getResources().getIdentifier(getString(R.string.play_mus3), "raw", getPackageName()));
            // Like the first track, the raw resource is looked up by the name held in a string
            // resource.
            mediaPlayer2 = MediaPlayer.create(this, getResources().getIdentifier(getString(R.string.play_mus4), "raw", getPackageName()));

            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A playing track pauses and shows the music icon. Otherwise start resumes
                    // from the paused position, or plays from the beginning on the first tap, and
                    // the icon becomes pause.
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        playButton.setImageResource(R.drawable.ic_music);
                    } else {
                        mediaPlayer.start();
                        playButton.setImageResource(R.drawable.ic_pause);
                    }
                }
            });

            playButton2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mediaPlayer2.isPlaying()) {
                        mediaPlayer2.pause();
                        playButton2.setImageResource(R.drawable.ic_music);
                    } else {
                        mediaPlayer2.start();
                        playButton2.setImageResource(R.drawable.ic_pause);
                    }
                }
            });
        }

        //btn_back
        btn_back = findViewById(R.id.img_backArr);
        // btn_back is an ImageView, so it has to be made clickable. A tap goes through
        // onBackPressed, which finishes the activity.
        btn_back.setClickable(true);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //btn_sett
        btn_sett = this.findViewById(R.id.btn_sett);
        btn_sett.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning from SettingActivity triggers onResume, which reruns init so any
                // changed colour or size preference is applied.
                Intent intent = new Intent(Breathing_training.this, SettingActivity.class);
                startActivity(intent);
            }
        });

        //youTube
        youTubePlayerView = findViewById(R.id.videoPlayer_rec);
        //This line adds an observer to the YouTubePlayerView to make it lifecycle aware.
        getLifecycle().addObserver(youTubePlayerView);
        // onReady only cues the video at offset 0 seconds, so nothing plays until the user presses
        // play.
        youTubePlayerView.addYouTubePlayerListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onReady(YouTubePlayer youTubePlayer) {
                youTubePlayer.cueVideo(video_id, 0);
            }

            @Override
            public void onStateChange(YouTubePlayer youTubePlayer, PlayerConstants.PlayerState state) {
                super.onStateChange(youTubePlayer, state);

                // the banner exists only when ads are enabled
                if (mAdView == null) {
                    return;
                }

                // States are compared by their string names. PLAYING hides the banner, while
                // PAUSED and ENDED show it. BUFFERING, UNSTARTED, VIDEO_CUED and UNKNOWN leave it
                // as it was, so a banner hidden during playback stays hidden while the video
                // buffers.
                if (playerStateToString(state).equals("PLAYING")) {
                    mAdView.setVisibility(View.GONE);
                }

                if (playerStateToString(state).equals("PAUSED")) {
                    mAdView.setVisibility(View.VISIBLE);
                }

                if (playerStateToString(state).equals("ENDED")) {
                    mAdView.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    //player state as string
    private String playerStateToString(PlayerConstants.PlayerState state) {
        // Each handled constant maps to its own name. The default text matches none of the
        // comparisons in onStateChange, so any other state leaves the banner as it is.
        switch (state) {
            case UNKNOWN:
                return "UNKNOWN";
            case UNSTARTED:
                return "UNSTARTED";
            case ENDED:
                return "ENDED";
            case PLAYING:
                return "PLAYING";
            case PAUSED:
                return "PAUSED";
            case BUFFERING:
                return "BUFFERING";
            case VIDEO_CUED:
                return "VIDEO_CUED";
            default:
                return "status unknown";
        }
    }

    /**
     * mAdView is assigned before initialization starts. The request is built inside the completion
     * callback, so loadAd runs only after MobileAds reports that initialization is complete.
     */
    private void adMob_banner(){
        //adMob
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
    public void onBackPressed() {
        this.finish();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The null checks cover short screens, where onCreate never created the players.
        super.onDestroy();
        //музыка не играет после закрытия экрана
        if (mediaPlayer != null) mediaPlayer.release();
        if (mediaPlayer2 != null) mediaPlayer2.release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init runs on every resume, not once, and uses the activity stored in context during
        // onCreate.
        init(context);
    }

    public void init(Context context) {
        //base sett
        def_pref = PreferenceManager.getDefaultSharedPreferences(context);
        // Preference keys that were never written fall back to the default strings in resources.
        String font_size = def_pref.getString("list_preference_size", getResources().getString(R.string.List_pref_zise_def));
        String font_color = def_pref.getString("list_preference_txt_col", getResources().getString(R.string.List_pref_txt_col_def));

        cl = findViewById(R.id.const_lay);
        linearLayout = findViewById(R.id.linearLayout);
        linearLayout1 = findViewById(R.id.linearLayout1);

        txt_name_app1 = findViewById(R.id.txt_name_app1);
        txt_name_app2 = findViewById(R.id.txt_name_app2);
        txt_app1 = findViewById(R.id.txt_br_training1);
        txt_app2 = findViewById(R.id.txt_br_training2);
        txt_app3 = findViewById(R.id.txt_br_training3);
        txt_app4 = findViewById(R.id.txt_br_training4);
        txt_app5 = findViewById(R.id.txt_br_training5);
        txt_app6 = findViewById(R.id.txt_br_training6);
        txt_app7 = findViewById(R.id.txt_br_training7);
        img_backArr = findViewById(R.id.img_backArr);

        // The dark theme is chosen only when the stored colour string equals entry 1 of txt_color.
        // Any other value, including one that matches no entry, gets the light colours.
        String n_color_dark = getResources().getStringArray(R.array.txt_color)[1];

        //color txt
        if (font_color.equals(n_color_dark)) {
            txt_name_app1.setTextColor(getResources().getColor(R.color.txt_dk));
            txt_name_app2.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app1.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app2.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app3.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app4.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app5.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app6.setTextColor(getResources().getColor(R.color.txt1_dk));
            txt_app7.setTextColor(getResources().getColor(R.color.txt1_dk));
            cl.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            linearLayout1.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            img_backArr.setBackgroundColor(getResources().getColor(R.color.fon_dk));
            // btn_sett and both play buttons are assigned in onCreate, which runs before the first
            // onResume, so they are set when init tints them even if they are invisible.
            btn_sett.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));
            playButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));
            playButton2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon_dk)));
            // setStatusBarColor needs API 21, hence the version check. The window must also draw
            // system bar backgrounds for the colour to show.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon_dk));
            }
        } else {
            txt_name_app1.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_name_app2.setTextColor(getResources().getColor(R.color.blue_light));
            txt_app1.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app2.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app3.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app4.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app5.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app6.setTextColor(getResources().getColor(R.color.blue_dark));
            txt_app7.setTextColor(getResources().getColor(R.color.blue_dark));
            cl.setBackgroundColor(getResources().getColor(R.color.fon));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.fon));
            linearLayout1.setBackgroundColor(getResources().getColor(R.color.fon));
            img_backArr.setBackgroundColor(getResources().getColor(R.color.fon));
            btn_sett.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));
            playButton.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));
            playButton2.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.fon)));

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(ContextCompat.getColor(this, R.color.fon));
            }
        }

        //size txt
        String n_size = getResources().getStringArray(R.array.txt_size)[2];
        // Entry 2 of txt_size selects large text and entry 0 selects small. Any other string,
        // including one that matches neither, falls through to medium. For example, a stored value
        // equal to txt_size[2] gives 26 for all seven paragraphs, or 18 for paragraphs two to
        // seven on a short screen.
        String n_size_def = getResources().getStringArray(R.array.txt_size)[0];
        if (font_size.equals(n_size)) {
            //do big
            txt_app1.setTextSize(26);
            txt_app2.setTextSize(26);
            txt_app3.setTextSize(26);
            txt_app6.setTextSize(26);
            txt_app4.setTextSize(26);
            txt_app5.setTextSize(26);
            txt_app7.setTextSize(26);

            // On short screens the first paragraph is emptied, shrunk to size 1 and made INVISIBLE
            // rather than GONE, so it keeps its place in the layout but shows nothing. The other
            // six paragraphs get the reduced size.
            if (MainActivity.scr_x.getScr_height() < 1080) {
                txt_app1.setTextSize(1);
                txt_app2.setTextSize(18);
                txt_app3.setTextSize(18);
                txt_app6.setTextSize(18);
                txt_app4.setTextSize(18);
                txt_app5.setTextSize(18);
                txt_app7.setTextSize(18);
                txt_app1.setText("");
                txt_app1.setVisibility(View.INVISIBLE);
            }
        } else if (font_size.equals(n_size_def)) {
            //do small
            txt_app1.setTextSize(16);
            txt_app2.setTextSize(16);
            txt_app3.setTextSize(16);
            txt_app6.setTextSize(16);
            txt_app4.setTextSize(16);
            txt_app5.setTextSize(16);
            txt_app7.setTextSize(16);

            // Same short-screen handling as the large branch, with 14 for paragraphs two to seven.
            if (MainActivity.scr_x.getScr_height() < 1080) {
                txt_app1.setTextSize(1);
                txt_app2.setTextSize(14);
                txt_app3.setTextSize(14);
                txt_app6.setTextSize(14);
                txt_app4.setTextSize(14);
                txt_app5.setTextSize(14);
                txt_app7.setTextSize(14);
                txt_app1.setText("");
                txt_app1.setVisibility(View.INVISIBLE);
            }
        } else {
            //do medium
            txt_app1.setTextSize(20);
            txt_app2.setTextSize(20);
            txt_app3.setTextSize(20);
            txt_app6.setTextSize(20);
            txt_app4.setTextSize(20);
            txt_app5.setTextSize(20);
            txt_app7.setTextSize(20);

            // Medium uses 16 on short screens. Because init runs on every resume, the first
            // paragraph stays empty after a size change until the activity is recreated.
            if (MainActivity.scr_x.getScr_height() < 1080) {
                txt_app1.setTextSize(1);
                txt_app2.setTextSize(16);
                txt_app3.setTextSize(16);
                txt_app6.setTextSize(16);
                txt_app4.setTextSize(16);
                txt_app5.setTextSize(16);
                txt_app7.setTextSize(16);
                txt_app1.setText("");
                txt_app1.setVisibility(View.INVISIBLE);
            }
        }
    }
}
