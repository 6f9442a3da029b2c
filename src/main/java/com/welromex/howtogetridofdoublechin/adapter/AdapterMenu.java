/*
 * Shows menu titles and starts a screen or action for the tapped row, chosen by its position: rows
 * 0 to 4 open Why_this_app, Exercise_program, Exercise_selection, About_breathing and
 * Breathing_training, and row 5 shares the app. Rows 1 and 2 are gated by MainActivity.vib and
 * show dialogs from Dialog_ instead of opening their screen. shareApp builds a plain-text message
 * with the store link and may pin it to one messaging app. The holder sets title color, image and
 * text size from the color flag and the screen height.
 */
package com.welromex.howtogetridofdoublechin.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welromex.howtogetridofdoublechin.About_breathing;
import com.welromex.howtogetridofdoublechin.Breathing_training;
import com.welromex.howtogetridofdoublechin.Exercise_program;
import com.welromex.howtogetridofdoublechin.Exercise_selection;
import com.welromex.howtogetridofdoublechin.MainActivity;
import com.welromex.howtogetridofdoublechin.R;
import com.welromex.howtogetridofdoublechin.Why_this_app;
import com.welromex.howtogetridofdoublechin.model.ListMenu;

import java.util.List;

public class AdapterMenu extends RecyclerView.Adapter<AdapterMenu.MenuViewHolder> {

    Context context;
    List<ListMenu> lm;
    public int color;
    /**
     * vib1 starts at 0, and only dialog 2's positive button sets it, to 1; nothing resets it.
     */
    private  int vib1=0;

    public AdapterMenu(Context context, List<ListMenu> list, int color) {
        this.context=context;
        this.lm=list;
        this.color=color;
    }


    @Override
    public  MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(context).inflate(R.layout.list_item_menu,parent,false);

        return new MenuViewHolder(view,color,context);

    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {

        holder.mTitle.setText(lm.get(position).getName_m());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The switch uses the position captured at bind time, so the order of items in the
                // list must match these cases; positions above 5 do nothing.
                switch (position) {
                    case 0:


                        Intent myIntent = new Intent(context, Why_this_app.class);
                        context.startActivity(myIntent);
                        break;

                    case 1:
                        // A vib of 0 shows only an information dialog; any other value opens
                        // Exercise_program.
                        if (MainActivity.vib==0){

                            Dialog_(1);

                        }
                        else {
                            Intent myIntent2 = new Intent(context, Exercise_program.class);
                            context.startActivity(myIntent2);
                          }

                        break;

                    case 2:
                        // Here the gate is the opposite value: a vib of 1 asks first, and only the
                        // positive button goes on.
                        if (MainActivity.vib==1){

                                Dialog_(2);

                        }
                        else {
                            Intent myIntent1 = new Intent(context, Exercise_selection.class);
                            context.startActivity(myIntent1);
                        }
                        break;

                    case 3:
                        Intent myIntent3 = new Intent(context, About_breathing.class);
                        context.startActivity(myIntent3);


                        break;

                    case 4:
                        Intent myIntent4 = new Intent(context, Breathing_training.class);
                        context.startActivity(myIntent4);
                        break;

                    case 5:
                        shareApp();
                        break;

                    default:
                        break;
                }
            }
        });

    }



    private void  Dialog_(int no_dial)
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(context);
        switch (no_dial)
        {
            // Dialog 1 informs and offers one button that just dismisses.
            case 1:

                builder.setTitle(R.string.dialog_mess_title);
                builder.setMessage(R.string.dialog_mess);

                builder.setCancelable(true);


                builder.setPositiveButton(R.string.dialog_rate_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();
                    }
                });
                break;

            case 2:
                builder.setTitle(R.string.dialog_mess_title);
                builder.setMessage(R.string.dialog_mess2);

                builder.setCancelable(true);

                builder.setPositiveButton(R.string.dialog_rate_ok1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        // vib1 is set right before the test, so the positive button always opens
                        // Exercise_selection.
                        vib1=1;
                        dialog.dismiss();

                        if (vib1==1){
                            Intent myIntent1 = new Intent(context, Exercise_selection.class);
                            context.startActivity(myIntent1);
                        }
                    }});
                builder.setNegativeButton(R.string.dialog_rate_no1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int i) {
                        dialog.dismiss();

                    }
                });
                break;
            // Any other number builds a dialog with no title, message or buttons.
            default:
                break;
        }

        AlertDialog aD=builder.create();

        aD.show();
    }


    public void shareApp()
    {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        // The link carries the package name, so it points to whichever package this build runs as.
        String url= "https://play.google.com/store/apps/details?id=" + context.getPackageName();

        share.putExtra(android.content.Intent.EXTRA_TEXT, context.getResources().getString(R.string.txt_share)+ url);

        // Scans the handlers of the share intent. The first one whose activity class name contains
        // one of the two messenger package names pins the intent to its package, so the chooser
        // lists only that app; with no match the chooser shows every handler.
        for (ResolveInfo info: context.getPackageManager().queryIntentActivities(share, 0)) {

            if (info.activityInfo.name.contains("com.whatsapp") || info.activityInfo.name.contains("com.facebook.messenger")) {

                share.setPackage(info.activityInfo.packageName);
                break;
            }
        }

        context.startActivity(Intent.createChooser(share,"Share app via"));
    }




    @Override
    public int getItemCount() {
        return lm.size();
    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder{


        TextView mTitle;
        TextView txt_mot;
        int color1;
        ImageView mImg;

        public MenuViewHolder(View view,int color1, Context context1) {
            super(view);
            this.color1=color1;

            mTitle=view.findViewById(R.id.txt_menu);
            mImg=view.findViewById(R.id.imageView);

            if (mTitle.getLineCount()>1)
                mTitle.setTextSize(18);

            // Both branches set blue_light1; only a nonzero color also swaps the image for the
            // drawable named by the img_butt_light string.
            if (this.color1==0)
                mTitle.setTextColor(context1.getResources().getColor(R.color.blue_light1));
            else
            {
                mTitle.setTextColor(context1.getResources().getColor(R.color.blue_light1));
                // getIdentifier looks up the drawable by that name at run time and returns 0 when
                // none exists.
                mImg.setImageResource(context1.getResources().getIdentifier(context1.getString(R.string.img_butt_light),"drawable",context1.getPackageName()));
            }
            // Screens under 1080 px tall get 17 sp titles, overriding the 18 sp set above; a 720
            // px height gives 17.
            if (MainActivity.scr_x.getScr_height()<1080){
                mTitle.setTextSize(17);
            }

        }

    }
}
