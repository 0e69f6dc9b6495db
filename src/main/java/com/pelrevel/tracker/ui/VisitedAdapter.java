/*
 * Adapts a list of VisitedContact entries to RecyclerView rows, each showing a name with either a
 * stored photo file or a placeholder image. setItems replaces the list and row count together.
 * Binding picks the image source for each row from the entry's image path.
 */
package com.pelrevel.tracker.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.tracker.R;
import com.pelrevel.tracker.model.VisitedContact;

import java.util.ArrayList;
import java.util.List;

public class VisitedAdapter extends RecyclerView.Adapter<VisitedAdapter.VisitedViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor resets this to 0, so no rows show before setItems.
     */
    int itemCount =5;

    List<VisitedContact> items = new ArrayList<VisitedContact>();

    public class VisitedViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView photo;
        public TextView nameView;

        public VisitedViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.contact_pic);
            nameView = itemView.findViewById(R.id.contact_name);
        }

    }

    public VisitedAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemCount = 0;
    }

    /**
     * Copies the entries and sets the count but sends no change notification, so call it before
     * the adapter is attached or notify afterwards.
     */
    public void setItems(List<VisitedContact> items) {
        this.items.clear();
        this.items.addAll(items);
        this.itemCount = items.size();
    }

    @Override
    public VisitedViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.frag_visited_by_you, viewGroup, false);
        return new VisitedViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VisitedViewHolder holder, int i) {
        // An empty path marks an entry with no photo, such as those in the fragment's random
        // fallback list, and gets the placeholder. Any other path loads the entry's file, so the
        // file must be set together with the path.
        if(this.items.get(i).getImagePath().equals(""))
            Picasso.with(context).load(R.drawable.blankimage).into(holder.photo);
        else{
            Log.d("Adapter", "path:"+this.items.get(i).getImagePath());
            Picasso.with(context).load(this.items.get(i).getImageFile()).into(holder.photo);
        }
        holder.nameView.setText(this.items.get(i).getName());

    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }



}
