/*
 * Shows one day's exercises as rows, each with a numbered title, a YouTube player for the item's
 * video and a checkbox. The adapter hands its list, lifecycle and day number to every holder. The
 * holder's checkbox listener marks the item in that shared list and, when the box is checked, sets
 * check_ in exers_d through a fresh DatabaseHelper. When every item in the list is checked, the
 * day's exers_time row is marked and Exercise_day.rez is set to 1. Playback reaching 100 seconds
 * checks the box, which runs the same path.
 */
package com.welromex.howtogetridofdoublechin.adapter;

import android.content.Context;
import android.database.SQLException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.welromex.howtogetridofdoublechin.DB.DatabaseHelper;
import com.welromex.howtogetridofdoublechin.Exercise_day;
import com.welromex.howtogetridofdoublechin.MainActivity;
import com.welromex.howtogetridofdoublechin.R;
import com.welromex.howtogetridofdoublechin.model.ListExersDay;

import java.util.List;

public class AdapterExerDay  extends RecyclerView.Adapter<AdapterExerDay.DayViewHolder>{


    Context context;
    public List<ListExersDay> lm;
    Lifecycle lifecycle;
    public int day_no;

    public AdapterExerDay(Context context, List<ListExersDay> list, Lifecycle lifecycle1, int day1) {
        this.context=context;
        this.lm=list;
        this.lifecycle=lifecycle1;
        this.day_no=day1;

    }

    @Override
    public  DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.list_item_exers_day,parent,false);

        return new AdapterExerDay.DayViewHolder(view,lm,lifecycle);
    }


    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {

        String txt_=context.getResources().getString(R.string.txt_exers);

        holder.mTitle.setText(txt_ + " " + lm.get(position).getId_num() );

        Log.i("HowMsg","1. метод onBindViewHolder - данные check= "+ lm.get(position).getCheck_()+ " позиция= "+position);
        // set_pos must run before the checkbox is set below, so a save fired by setChecked uses
        // this item's day and id.
        holder.set_pos(position,day_no,lm.get(position).getId_ex(), lm);
        holder.setVideoId(lm.get(position).getFile(),position);

        // CompoundButton only notifies on a real change. Binding an unchecked holder to a checked
        // item fires the listener and writes check_ = 1 again; binding a checked holder to an
        // unchecked item clears the flag only in the list.
        if (lm.get(position).getCheck_()==1)
            holder.checkBox.setChecked(true);
        else
            holder.checkBox.setChecked(false);

        Log.i("HowMsg","2. метод onBindViewHolder - выполнили holder.checkBox.setChecked");

    }

    @Override
    public int getItemCount() {

        return lm.size();
    }


    public static final class DayViewHolder extends RecyclerView.ViewHolder {

        TextView mTitle;
        private int position;
        YouTubePlayer youTubePlayer;
        YouTubePlayerView youTubePlayerView;
        private AbstractYouTubePlayerListener videoListener;
        CheckBox checkBox;
        private int id_ex;
        private List<ListExersDay> lm;
        private  Lifecycle lifecycle;
        private int day_no;


        public DayViewHolder(View view, List<ListExersDay> lm1, Lifecycle lifecycle1) {
            super(view);

            mTitle=view.findViewById(R.id.txt_name);

            checkBox=view.findViewById(R.id.checkBox_exers);

            youTubePlayerView=view.findViewById(R.id.videoPlayer_rec);
            ViewGroup.LayoutParams params = youTubePlayerView.getLayoutParams();
            // Changes the height and width to the specified *pixels*
            params.width=  (MainActivity.scr_x.getScr_width()-180);
            params.height=  (MainActivity.scr_x.getScr_height()-300);
            youTubePlayerView.setLayoutParams(params);


            Log.i("HowMsg","2. метод DayViewHolder.DayViewHolder - выполнили поиск вьюшек рецикледа");



            // position is still 0 during construction, so this and the cue below use the first
            // list item; onBindViewHolder later cues the bound item's video.
            Log.i("HowMsg","2.1 метод DayViewHolder.DayViewHolder - передаем: файл="+ lm1.get(position).getFile()+ " position="+position);

                       lifecycle=lifecycle1;
                       lifecycle.addObserver(youTubePlayerView); //плеер освобождается вместе с экраном

                setVideoId(lm1.get(position).getFile(),position);

                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked==true){
                                save_db(itemView.getContext());
                                lm1.get(position).setCheck_(1);
                            }

                            // Unchecking only sets check_ to 0 in the list; nothing is written
                            // back to exers_d.
                            lm1.get(position).setCheck_(isChecked?1:0);


                            // Counts checked items over the whole list: with three items all at 1,
                            // ch is 3, which equals the size, so the day is saved.
                            int ch=0;
                            for (ListExersDay lst:lm1){
                                if (lst.getCheck_()==1)
                                    ch++;

                            }

                            if (ch==lm1.size()){
                                save_db_time(itemView.getContext());
                                Exercise_day.rez=1;

                            }
                        }
                    });
        }


        /**
         * Before the player is ready, the one listener is replaced so that onReady cues the latest
         * video. onReady comes only once, so after it the video of a rebound holder is cued at once.
         */
        public void setVideoId(final String videoId, int position) {
            this.position =position;
            if (youTubePlayer != null) { youTubePlayer.cueVideo(videoId, 0); return; }
            if (videoListener != null) youTubePlayerView.removeYouTubePlayerListener(videoListener);

            youTubePlayerView.addYouTubePlayerListener(videoListener = new AbstractYouTubePlayerListener() {
                @Override
                public void onReady(YouTubePlayer youTubePlayer) {
                     DayViewHolder.this.youTubePlayer = youTubePlayer;
                     youTubePlayer.cueVideo(videoId,0);
                }

                @Override
                public void onCurrentSecond(YouTubePlayer youTubePlayer, float second) {

                    // Fires on each progress tick past 100 seconds, but setChecked reaches the
                    // listener only the first time, when the box actually changes.
                    if (second>=100){
                        checkBox.setChecked(true);

                    }
                }



            });

        }


        void save_db(Context context) {
            DatabaseHelper myDbHelper1;

            myDbHelper1 = new DatabaseHelper(context);

            try {
                // Opening a writable handle first surfaces an SQLException before the update; the
                // catch only rethrows it.
                myDbHelper1.getWritableDatabase();

            } catch (SQLException sqle) {
                throw sqle;
            }

            // day_no and id_ex are the values stored by the latest set_pos, that is, those of the
            // item now bound.
            myDbHelper1.editEx_d_check(day_no,id_ex);
        }


        void save_db_time(Context context) {
            DatabaseHelper myDbHelper1;

            myDbHelper1 = new DatabaseHelper(context);

            try {
                myDbHelper1.getWritableDatabase();

            } catch (SQLException sqle) {
                throw sqle;
            }

            // Marks every exers_time row for this day, not just one exercise.
            myDbHelper1.editEx_t_check(day_no);
        }


        /**
         * Stores the bound item's identity for later saves; the list is kept too, while the
         * checkbox listener still uses the constructor's list.
         */
        void set_pos(int position1,int day_no,int id_ex,List<ListExersDay> lm)
        {
            position=position1;
            this.day_no=day_no;
            this.id_ex=id_ex;
            this.lm=lm;
        }


    }
}
