/*
 * Shows the styles three to a row, handing the intent's "CategoryType" extra to StyleAdapter,
 * which picks zippers for "ZipperStyle" in any case and hooks for anything else; back goes through
 * DispatchClickListener with 5.
 */
package com.syreza.glitter.zipper.lockscreen.zipperstyle;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syreza.glitter.zipper.lockscreen.R;

import adapter.StyleAdapter;
import app.ui.DispatchClickListener;
import appbase.BaseActivity;

/**
 * Lists the zipper or hook styles, as the extra "CategoryType" says.
 */
public class ZipperStyleCollection extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.style_collection);
        RecyclerView styleList = findViewById(R.id.styleList);
        // With three styles in each list, all of them fit on one row.
        styleList.setLayoutManager(new GridLayoutManager(this, 3));
        styleList.setAdapter(new StyleAdapter(this, getIntent().getStringExtra("CategoryType")));
        findViewById(R.id.backButton).setOnClickListener(new DispatchClickListener(5, this));
    }
}
