/*
 * Checks the ad banner on both screens against the purchase_value preference. With nothing stored,
 * each banner is visible and its request lists only ContactHelper.TEST_AD_ID as a test device.
 * With "1" stored, each banner is gone and was never asked for an ad. Each test starts from a
 * freshly registered contacts provider that holds one WhatsApp contact.
 */
package com.pelrevel.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    private static final int[] SCREENS = {R.id.fragmentVisitedByYou, R.id.fragmentVisitsYou};

    @Before
    public void registerContacts() {
        Screens.registerContacts();
        Screens.addContact("Anna", "com.whatsapp");
    }

    private static AdView adView(MainActivity activity, int screen) {
        return activity.getSupportFragmentManager().findFragmentById(screen).getView().findViewById(R.id.adView);
    }

    @Test
    public void showsTestAdsUntilPurchased() {
        MainActivity activity = Screens.start();
        for (int screen : SCREENS) {
            AdView adView = adView(activity, screen);
            assertEquals(View.VISIBLE, adView.getVisibility());
            assertEquals(List.of(ContactHelper.TEST_AD_ID), adView.getRequest().getTestDevices());
        }
    }

    @Test
    public void hidesAdsWhenPurchased() {
        // This is written with commit before the activity starts, so the screens can read it when
        // they are created.
        RuntimeEnvironment.getApplication().getSharedPreferences(ContactHelper.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .edit().putString("purchase_value", "1").commit();
        MainActivity activity = Screens.start();
        for (int screen : SCREENS) {
            assertEquals(View.GONE, adView(activity, screen).getVisibility());
            // A null request means loadAd was never called, because the AdView keeps only what
            // loadAd was given.
            assertNull(adView(activity, screen).getRequest());
        }
    }
}
