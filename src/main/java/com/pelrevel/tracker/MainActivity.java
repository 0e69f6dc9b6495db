package com.pelrevel.tracker;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The launcher: shows "Visited by you" above "Visits you".
 */
public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // activity_main holds both screens' fragments, fragmentVisitedByYou and fragmentVisitsYou.
        setContentView(R.layout.activity_main);
    }
}
