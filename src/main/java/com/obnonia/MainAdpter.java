/*
 * Lists saved goals as cards, each showing a DataModel's title, time and date text. The list is
 * held by reference, and setList swaps it out. getItemCount and binding read whichever list is
 * current.
 */
package com.obnonia;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class MainAdpter extends RecyclerView.Adapter<MainAdpter.ViewHolder> {
    Drawable icon;
    private Boolean isInfo=true;
    SharedPreferences sharedPreferences;

    Context context;

    /**
     * Positions index straight into this list, so its order is the display order.
     */
    private ArrayList<DataModel> list;
    public MainAdpter(Context context,ArrayList<DataModel> list) {
        this.list=list;
        this.context=context;
    }

    public void setInfo(Boolean info) {
        isInfo = info;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the rows show the new list
     * only after the adapter is told the data changed.
     */
    public void setList(ArrayList<DataModel> list) {
        this.list = list;
    }
    public ArrayList<DataModel> getList() {
        return list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.mainitems_layout,parent,false);
        return new ViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Binding only sets the three text views, and each value is shown as the model returns it.
        final DataModel model=list.get(position);

        holder.time.setText(model.getTime());
        holder.title.setText(model.getTitle());
        holder.date.setText(model.getDate());
    }

    @Override
    public int getItemCount() {
        // Reads the current list's size, so a list swapped in by setList is counted at once.
        return list.size();
    }

    /**
     * Looks up every card view once when the row is inflated and keeps the row's root in view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
         TextView title;
         TextView time,date;
         ImageView  imageInListView;
         RelativeLayout rv1layout;
         CheckBox check;

         TextView  text;
         CardView lifebeautifulcard;
        View view;
        public ViewHolder(View itemView){
            super(itemView);
            title=(TextView)itemView.findViewById(R.id.title);
            time=(TextView)itemView.findViewById(R.id.time);
            imageInListView= (ImageView)itemView.findViewById(R.id.app_icon);
            rv1layout=(RelativeLayout)itemView.findViewById(R.id.rv1layout);
            check=(CheckBox)itemView.findViewById(R.id.check);
            date=(TextView)itemView.findViewById(R.id.date);
            lifebeautifulcard=(CardView)itemView.findViewById(R.id.lifebeautifulcard);
            view=itemView;
        }
    }
    /**
     * Implementers receive a name and a boolean.
     */
    public interface Callback {
        void onRowClicked(String name,boolean boo);
    }
}
