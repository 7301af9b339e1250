package com.beltetec.allinone.messageallinone;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Where back on the main screen leads (extra "type" = 1): a plain screen of one line of text.
 */
public class BeautyActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty);
    }
}
