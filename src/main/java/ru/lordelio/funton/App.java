/*
 * Sets Glide's view tag id at startup, so views' plain tags stay free for file paths.
 */
package ru.lordelio.funton;

import android.app.Application;

import com.bumptech.glide.request.target.ViewTarget;

public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ViewTarget.setTagId(R.id.glide_request);
    }

}
