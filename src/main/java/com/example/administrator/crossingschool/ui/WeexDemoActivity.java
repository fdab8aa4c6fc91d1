/*
 * An activity whose onCreate only calls the superclass, so it sets no layout of its own.
 */
package com.example.administrator.crossingschool.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

public class WeexDemoActivity extends AppCompatActivity {

    /** Called when the activity is first created. */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
