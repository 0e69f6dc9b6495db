/*
 * Caps how many of the base adapter's contacts appear: setContacts limits itemCount to five, and
 * loadMore raises it to the full list size and redraws.
 */
package com.pelrevel.tracker.ui;

import android.content.Context;

import java.util.List;

/**
 * Shows the first five contacts until loadMore() shows them all.
 */
public class VisitsYouAdapter extends ContactsAdapter {
    private static final int PAGE_SIZE = 5;

    public VisitsYouAdapter(Context context) {
        super(context);
    }

    @Override
    public void setContacts(List<String> items) {
        super.setContacts(items);
        // For example, seven names give itemCount 5 and three names give 3.
        this.itemCount = Math.min(PAGE_SIZE, items.size());
    }

    public void loadMore() {
        this.itemCount = contacts.size();
        notifyDataSetChanged();
    }
}
