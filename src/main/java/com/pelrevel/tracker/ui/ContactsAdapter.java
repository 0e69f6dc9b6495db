/*
 * Feeds a RecyclerView one row per contact name, each showing the name beside a placeholder photo
 * loaded through Picasso. The row count is set together with the list, so rows and data stay in
 * step.
 */
package com.pelrevel.tracker.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.makeramen.roundedimageview.RoundedImageView;
import com.pelrevel.tracker.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactViewHolder> {
    Context context;
    LayoutInflater inflater;
    /**
     * The constructor overwrites this with 0, so a new adapter shows no rows until setContacts
     * runs.
     */
    int itemCount =5;
    List<String> contacts = new ArrayList<String>();

    public class ContactViewHolder extends RecyclerView.ViewHolder {
        public RoundedImageView photo;
        public TextView nameView;

        public ContactViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.contact_pic);
            nameView = itemView.findViewById(R.id.contact_name);
        }

    }

    public ContactsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.itemCount = 0;
    }

    /**
     * Copies the names into the adapter's own list and updates the count. It sends no change
     * notification, so call it before attaching the adapter or notify afterwards.
     */
    public void setContacts(List<String> items) {
        contacts.clear();
        contacts.addAll(items);
        this.itemCount = items.size();
    }

    @Override
    public ContactViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.frag_contacts, viewGroup, false);
        return new ContactViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ContactViewHolder holder, int i) {
        Picasso.with(context).load(R.drawable.blankimage).into(holder.photo);
        holder.nameView.setText(contacts.get(i));

    }

    @Override
    public int getItemCount() {
        return this.itemCount;
    }



}
