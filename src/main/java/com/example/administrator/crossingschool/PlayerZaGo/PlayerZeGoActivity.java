/*
 * Activity that only shows the activity_uworld_main layout when created; it keeps no state and
 * handles no input.
 */
package com.example.administrator.crossingschool.PlayerZaGo;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.example.administrator.crossingschool.R;

public class PlayerZeGoActivity extends AppCompatActivity {



    @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            // The superclass must be set up first so the compatibility layer exists before the
            // layout is attached.
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_uworld_main);

        }
}
