package com.galteria.education.parent.ui.classes;

import android.app.Activity;
import android.os.Bundle;

import com.galteria.education.parent.R;

/**
 * Only inflates activity_push_news; it binds no views and handles no input.
 */
public class PushNewsActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_news);
    }

}
