/*
 * Splash screen that shows a bundled HTML page, asks for storage, camera and microphone
 * permissions, and starts the model loading through Initializer. It moves on to CameraActivity
 * only once two flags are true: allPermissions and modelLoaded. Whichever of
 * onRequestPermissionsResult or onModelLoaded sets its flag while the other is already true calls
 * nextActivity. If any permission is refused, a toast is shown and the screen stays.
 */
package ru.lordelio.funton.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.ButterKnife;

import ru.flightlabs.commonlib.Settings;
import ru.flightlabs.masks.Initializer;
import ru.flightlabs.masks.ModelLoaderTask;
import ru.flightlabs.masks.Static;
import ru.lordelio.funton.R;

public class SplashActivity extends AppCompatActivity implements ModelLoaderTask.Callback {

    Initializer initializer;
    /**
     * True when all four permissions are held at start or all are granted in the request result.
     */
    private boolean allPermissions = false;
    /**
     * Set by the model loader callback and read when the permission result arrives afterwards.
     */
    private boolean modelLoaded = false;

    /**
     * The order matters, because onRequestPermissionsResult reads grantResults by these same
     * indexes.
     */
    String[] perms = {"android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
    };

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_layout);
        ButterKnife.bind(this);

        // Папка для сохранения медиа файлов
        Settings.DIRECTORY_SELFIE = "FunTon";

        Static.currentIndexEye = -1;

        final WebView web = findViewById(R.id.webView);
        // A transparent background lets the layout behind show through the page.
        web.setBackgroundColor(Color.TRANSPARENT);
        web.loadUrl("file:///android_asset/htmls/name.html");

        // On API 22 and lower, hasPermission is always true, so no request is made there.
        allPermissions = hasPermission(perms[0]) &&
                hasPermission(perms[1]) && hasPermission(perms[2]) && hasPermission(perms[3]);

        // If any permission is missing, all four are requested together, so the result has one
        // entry per permission, in perms order.
        if (!hasPermission(perms[0]) || !hasPermission(perms[1]) ||
                !hasPermission(perms[2]) || !hasPermission(perms[3])) {
            // 200 is the request code matched in onRequestPermissionsResult.
            ActivityCompat.requestPermissions(this, perms, 200);
        }

        // The Initializer is created here, but init runs in onResume, so it is called each time
        // the screen comes to the front.
        initializer = new Initializer(this);

    }

    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions, int[] grantResults) {

        switch (permsRequestCode) {

            case 200:

                final boolean storageWriteAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                final boolean storageReadAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                final boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;
                final boolean audioAccepted = grantResults[3] == PackageManager.PERMISSION_GRANTED;

                // A single denial leaves allPermissions false, and the user stays on this screen.
                if(storageWriteAccepted && storageReadAccepted && cameraAccepted && audioAccepted) {
                    allPermissions = true;
                    // If the model is still loading, onModelLoaded makes the move instead.
                    if(modelLoaded)
                        nextActivity();
                } else {
                    Toast.makeText(this, "Ошибка! Для использования приложения, нужно дать все разрешения!", Toast.LENGTH_LONG).show();
                }

                break;

        }

    }

    private boolean hasRuntimePermissions() {

        // Runtime permissions exist from API 23, the level above LOLLIPOP_MR1.
        return(Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1);

    }

    private boolean hasPermission(String permission) {

        return (!hasRuntimePermissions() || PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(this, permission));

    }

    private void nextActivity(){

        Intent intent = new Intent(this, CameraActivity.class);
        startActivity(intent);

        // Finishing removes the splash, so going back from the camera does not return here; the
        // transition is set right after.
        finish();
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    @Override
    protected void onResume() {
        super.onResume();
        initializer.init();
    }

    @Override
    public void onModelLoaded() {
        // The flag is set first so that a permission result arriving later can start the next
        // screen.
        modelLoaded = true;

        // runOnUiThread posts the start to the main thread, since starting an activity is UI work
        // and this callback may arrive on another thread.
        if(allPermissions)
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    nextActivity();
                }
            });

    }

}
