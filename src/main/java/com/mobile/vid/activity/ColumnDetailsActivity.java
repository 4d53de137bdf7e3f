/*
 * Shows one guide entry from the extras that its starter sets.
 */
package com.mobile.vid.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.hindijokesstory.R;

/**
 * One guide entry: the title it is given and the text at its index in guide_contents.
 */
public class ColumnDetailsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_column_details);
        // A missing index extra gives 0. The index picks from guide_contents directly, so an index
        // at or past the array's length throws ArrayIndexOutOfBoundsException.
        int index = getIntent().getIntExtra("index", 0);
        ((TextView) findViewById(R.id.details_title)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.details_content))
                .setText(getResources().getStringArray(R.array.guide_contents)[index]);
    }
}
