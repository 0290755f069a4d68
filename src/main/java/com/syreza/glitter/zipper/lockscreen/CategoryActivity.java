/*
 * Screen that only inflates the category layout, adding nothing beyond BaseActivity.
 */
package com.syreza.glitter.zipper.lockscreen;

import android.os.Bundle;

import appbase.BaseActivity;

public class CategoryActivity extends BaseActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
    }
}
