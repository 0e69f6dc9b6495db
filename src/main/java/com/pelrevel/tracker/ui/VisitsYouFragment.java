/*
 * Lists contact names picked at random from the device's raw contacts, with a load-more control
 * and a banner ad. Names come from the contacts provider, and a random set of indices from the
 * helper chooses which ones reach the adapter. Tapping load more asks the adapter for more rows
 * and hides the control. The ad is hidden when the stored purchase value is "1"; otherwise it is
 * requested according to the helper's ads mode.
 */
package com.pelrevel.tracker.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrevel.tracker.ContactHelper;
import com.pelrevel.tracker.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class VisitsYouFragment extends Fragment implements View.OnClickListener {
    RecyclerView recyclerView;
    View rootView;
    private static final String TAG = VisitsYouFragment.class.getSimpleName();
    RelativeLayout loadMoreLayout;
    private String purchaseValue;

    public VisitsYouFragment() {
    }

    VisitsYouAdapter adapter;
    private AdView adView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_visits_you, container, false);

        setupViews();
        return rootView;
    }

    /**
     * Contacts are queried synchronously here, during onCreateView, before the adapter is
     * attached.
     */
    private void setupViews() {
        recyclerView = rootView.findViewById(R.id.recycleViewVisitsYou);
        loadMoreLayout = rootView.findViewById(R.id.relativeLayoutLoadMore);
        loadMoreLayout.setOnClickListener(this);
        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        adapter = new VisitsYouAdapter(getContext());
        List<String> contactNames = loadContactNames();
        adapter.setContacts(contactNames);
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        adView = rootView.findViewById(R.id.adView);

        SharedPreferences preferences = getContext().getSharedPreferences(ContactHelper.PREFERENCES_NAME, Context.MODE_PRIVATE);
        preferences.edit();
        // Defaults to an empty string, so the ad is shown when nothing has been stored.
        purchaseValue = preferences.getString("purchase_value", "");

        System.out.println("purchase_value>>>" + purchaseValue);

        if(purchaseValue.equalsIgnoreCase("1"))
            adView.setVisibility(View.GONE);
        else {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            // Plain requests are live ones, so test mode sends only the test-device request below.
            if(!ContactHelper.ADS_MODE.equals(ContactHelper.MODE_TEST))
                adView.loadAd(adRequest);


            AdRequest adRequest1 = new AdRequest.Builder().build();
            if(!ContactHelper.ADS_MODE.equals(ContactHelper.MODE_TEST))
                adView.loadAd(adRequest1);

            // Outside test mode the two plain requests above have already been sent, so live mode
            // sends a third. A mode that is neither live nor test stops after those two.
            if(ContactHelper.ADS_MODE.equals(ContactHelper.MODE_LIVE))
            {
                Log.d("GoogleAds", "ThreeFragMode Live");

                AdRequest adRequest2 = new AdRequest.Builder().build();
                adView.loadAd(adRequest2);
            }

            else if(ContactHelper.ADS_MODE.equals(ContactHelper.MODE_TEST))
            {
                Log.d("GoogleAds", "ThreeFragMode TEST");

                AdRequest adRequest3 = new AdRequest.Builder().
                        addTestDevice(ContactHelper.TEST_AD_ID).build();
                adView.loadAd(adRequest3);
            }

        }
    }

    /**
     * Reads display names of raw contacts with one fixed account type, which needs contacts-read
     * permission. The cursor is closed before the random pick, and the chosen names are returned
     * in the set's iteration order.
     */
    private List<String> loadContactNames() {
        ContentResolver cr = getContext().getContentResolver();
        String[] rawFields = {
                ContactsContract.RawContacts.CONTACT_ID,
                ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY
        };
        Cursor rawContactCursor = cr.query(
                ContactsContract.RawContacts.CONTENT_URI,
                rawFields,
                ContactsContract.RawContacts.ACCOUNT_TYPE + "= ?",
                new String[]{"com.whatsapp"},
                null);

        ArrayList<String> names = new ArrayList<String>();
        // The column index is looked up once, since it is the same for every row.
        int column = rawContactCursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY);
        while(rawContactCursor.moveToNext()){
            names.add(rawContactCursor.getString(column));
        }
        rawContactCursor.close();
        ContactHelper contactHelper = new ContactHelper(getContext());
        Set<String> indexs = contactHelper.getRandomIndexes(names.size());
        return this.selectContactNames(names, indexs);
    }

    /**
     * Each index string is parsed and used directly, so each must be a decimal number from 0 to
     * names.size() minus 1. Because the indices come from a set, the same index string appears at
     * most once.
     */
    private ArrayList<String> selectContactNames(ArrayList<String> names, Set<String> indexs) {
        ArrayList<String> listItems = new ArrayList<String>();
        for(String i:indexs){
            listItems.add(names.get(Integer.parseInt(i)));
        }


        return listItems;
    }

    @Override
    public void onClick(View view) {

        // The control hides after its first tap, so loadMore runs at most once until the view is
        // created again.
        switch (view.getId()){
            case R.id.relativeLayoutLoadMore:
                adapter.loadMore();
                loadMoreLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
