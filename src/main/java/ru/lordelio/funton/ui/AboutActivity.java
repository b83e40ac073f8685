/*
 * Sets about_layout as the content view when the activity is created and does nothing else: it
 * keeps no state and handles no input.
 */
package ru.lordelio.funton.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import ru.lordelio.funton.R;

/**
 * Shows a short text about the app. Opened from the camera screen.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_layout);
    }
}
