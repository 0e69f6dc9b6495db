/*
 * Lists contacts built from the photo files in a fixed profile-photo folder on external storage,
 * each named after its file name with a 19-character tail removed. When that folder yields
 * nothing, the list falls back to ten names drawn at random from the helper's contacts, each with
 * no photo. A banner ad is shown unless the stored purchase value is "1", and its request depends
 * on the helper's ads mode.
 */
package com.pelrevel.tracker.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.pelrevel.tracker.ContactHelper;
import com.pelrevel.tracker.R;
import com.pelrevel.tracker.model.VisitedContact;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VisitedByYouFragment extends Fragment {
    RecyclerView recyclerView;
    VisitedAdapter adapter;
    View rootView;
    private static final String TAG = VisitedByYouFragment.class.getSimpleName();
    private AdView adView;
    private String purchaseValue;

    public VisitedByYouFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.activity_visited_by_you, container, false);
        setupViews();
        return rootView;
    }

    /**
     * Runs from onCreateView, after rootView has been inflated, so the lookups below find their
     * views.
     */
    private void setupViews() {
        recyclerView = rootView.findViewById(R.id.recycleViewVisitedByU);
        adapter = new VisitedAdapter(getContext());
        List<VisitedContact> visitedContacts = loadVisitedContacts();
        // Null means reading the folder failed. Empty means the folder is missing or has no photo
        // files.
        if(visitedContacts==null||visitedContacts.isEmpty()){
            adapter.setItems(this.getRandomContacts());
        }
        else {
            adapter.setItems(visitedContacts);
        }

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(lm);
        recyclerView.setAdapter(adapter);

        // The purchase value defaults to an empty string, so the ad is shown when nothing is
        // stored.
        SharedPreferences preferences = getContext().getSharedPreferences(ContactHelper.PREFERENCES_NAME, Context.MODE_PRIVATE);
        preferences.edit();
        purchaseValue = preferences.getString("purchase_value", "");

        System.out.println("purchase_value>>>" + purchaseValue);

        adView = rootView.findViewById(R.id.adView);
        if(purchaseValue.equalsIgnoreCase("1"))
            adView.setVisibility(View.GONE);
        else {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder().build();

            // Plain requests are live ones, so test mode sends only the test-device request below.
            if(!ContactHelper.ADS_MODE.equals(ContactHelper.MODE_TEST))
                adView.loadAd(adRequest);

            // In live mode the ad view gets a second plain request after the one above. A mode
            // that is neither live nor test sends only the first plain request.
            if(ContactHelper.ADS_MODE.equals(ContactHelper.MODE_LIVE))
            {
                Log.d("GoogleAds", "TwoFragMode Live");

                AdRequest adRequest1 = new AdRequest.Builder().build();
                adView.loadAd(adRequest1);
            }

            else if(ContactHelper.ADS_MODE.equals(ContactHelper.MODE_TEST))
            {
                Log.d("GoogleAds", "TwoFragMode TEST");

                AdRequest adRequest2 = new AdRequest.Builder().
                        addTestDevice(ContactHelper.TEST_AD_ID).build();
                adView.loadAd(adRequest2);
            }
        }

    }

    /**
     * Each of the ten entries gets an empty image path, so the adapter shows the placeholder. The
     * helper returns indices as strings that are parsed before use, so each must be a decimal
     * number below names.size(). With no names, a toast is shown and an empty list comes back.
     */
    private List<VisitedContact> getRandomContacts() {

        ContactHelper contactHelper = new ContactHelper(this.getContext());
        List<String> names = contactHelper.getContactNames();
        List<VisitedContact> items = new ArrayList<VisitedContact>();
        if(names.isEmpty()){
            Toast.makeText(this.getContext(), "Sorry We coudn't find any whatsapp contact on your phone", Toast.LENGTH_LONG).show();
        }
        else {
            for(int i=0;i<10;i++){
                VisitedContact contact = new VisitedContact();
                contact.setImagePath("");
                contact.setName(names.get(Integer.parseInt(contactHelper.getRandomIndex(names.size()))));
                items.add(contact);
            }
        }


        return items;
    }

    //PULL ALL VISITED CONTACTS BY U
    private List<VisitedContact> loadVisitedContacts() {
        List<VisitedContact> items = null;
        try {
            String path = Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Profile Photos";
            File directory = new File(path);

            Log.d(TAG,"Path : "+path);
            items  = new ArrayList<VisitedContact>();
            if (directory.exists()) {
                // listFiles returns null if the path is not a readable directory. file.length then
                // throws, and the catch below turns that into a null result.
                File file[] = directory.listFiles();
                if(file.length!=0){
                    for (int i = 0; i < file.length; i++) {
                        File imgFile = file[i];
                        // A name too short to end in the 19-character suffix is no profile photo.
                        if (imgFile.getName().length() < 19) continue;
                        VisitedContact contact = new VisitedContact();
                        contact.setName(extractContactName(file[i].getName()));
                        contact.setImagePath(imgFile.getAbsolutePath());
                        // Both path and file are set, because the adapter tests the path but loads
                        // the file.
                        contact.setImageFile(imgFile);
                        items.add(contact);
                        Log.d(TAG,"exist"+file[i].getName());
                    }
                }

            }
            else
            {
                Log.d(TAG,"!exist");
            }
        } catch (Exception e) {
          return null;
        }
        return items;
    }

    /**
     * Drops the last 19 characters; for example, a 25-character file name keeps its first 6. Names
     * shorter than 19 throw, so loadVisitedContacts skips those files.
     */
    public String extractContactName(String contactName) {
        return contactName.substring(0,contactName.length()-19);
    }
}
