/*
 * Shows exercises as rows with a name, an image and a checkbox that toggles the flag in
 * Exercise_selection.checked indexed by the item's id_. filter rebuilds the shown list in place
 * from a snapshot taken at construction, keeping items whose name contains the query regardless of
 * case, then redraws every row. Larger fixed sizes apply when MainActivity.tip_ustr is set.
 */
package com.welromex.howtogetridofdoublechin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welromex.howtogetridofdoublechin.Exercise_selection;
import com.welromex.howtogetridofdoublechin.MainActivity;
import com.welromex.howtogetridofdoublechin.R;
import com.welromex.howtogetridofdoublechin.model.ListExers;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AdapterExers extends RecyclerView.Adapter<AdapterExers.AdapterExersViewHolder>{

    Context context;
    List<ListExers> lm;
    private ArrayList<ListExers> arraylist;
    public int color;

    public AdapterExers(Context context, List<ListExers> list, int color) {
        this.context=context;
        this.lm=list;
        // lm is the caller's list and filter clears it, so this copy is the only full set left to
        // restore from; the caller's list also changes with each filter.
        this.arraylist = new ArrayList<ListExers>();
        this.arraylist.addAll(list);
        this.color=color;
    }

    @Override
    public  AdapterExersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =LayoutInflater.from(context).inflate(R.layout.list_item_exers,parent,false);
        return new AdapterExers.AdapterExersViewHolder(view,color,context);
    }

    @Override
    public void onBindViewHolder(AdapterExersViewHolder holder, int position) {
        holder.mTitle.setText(lm.get(position).getName_d());
        holder.mImg.setImageResource(lm.get(position).getId_img_d());
        // The image becomes 200 x 200 px and the title 18 sp.
        if (MainActivity.tip_ustr){


                holder.mImg.getLayoutParams().width= 200;
                holder.mImg.getLayoutParams().height= 200;
                holder.mTitle.setTextSize(18);



        }
        // The flags are indexed by the item's place in the full list, its id_, which a filtered
        // list keeps; a recycled row shows the flag of the item it is bound to now.
        holder.mCheckBox.setChecked(Exercise_selection.checked[lm.get(position).getId_()]);
        // position is the one from bind time; filter's notifyDataSetChanged rebinds the rows, so
        // after filtering the listener refers to the new item.
        holder.mCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Toggles rather than reading the box, so flag and box stay in step only if both
               // start equal, which the binding above ensures.
               Exercise_selection.checked[lm.get(position).getId_()]= !Exercise_selection.checked[lm.get(position).getId_()];
            }
        });
    }

    @Override
    public int getItemCount() {
        return lm.size();
    }


    // адаптер для поиска
    public void filter(String charText) {
        // Query and names are both lowercased with the default locale: the query "ec" keeps
        // "Neck", and an empty query restores all items.
        charText = charText.toLowerCase(Locale.getDefault());
        lm.clear();
        if (charText.length() == 0) {
            lm.addAll(arraylist);
        } else {
            for (ListExers wp : arraylist) {
                if (wp.getName_d().toLowerCase(Locale.getDefault()).contains(charText)) {
                    lm.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }



    public static final class AdapterExersViewHolder extends RecyclerView.ViewHolder{

        TextView mTitle;
        int color1;
        ImageView mImg;
        ConstraintLayout cl;

        CheckBox mCheckBox;

        public AdapterExersViewHolder(View view,int color1, Context context) {
            super(view);
            this.color1=color1;

            mTitle=view.findViewById(R.id.txt_name_tip);
            cl=view.findViewById(R.id.const_lay_ex);
            if (MainActivity.tip_ustr==true){
                // The row becomes 324 x 340 px, replacing the layout's own params.
                cl.setLayoutParams(new ConstraintLayout.LayoutParams(324,340));
            }


            // A color of 0 gives blue_dark titles; any other value gives fon.
            if (this.color1==0)
                mTitle.setTextColor(context.getResources().getColor(R.color.blue_dark));
            else
                mTitle.setTextColor(context.getResources().getColor(R.color.fon));

            mImg=view.findViewById(R.id.img_tip_exers);

            mCheckBox=view.findViewById(R.id.checkBox_exers);

        }
    }
}
