/*
 * Stand-in for the outside face-mask library's file namer (ru.flightlabs), which no registry
 * serves: new files in DCIM/<Settings.DIRECTORY_SELFIE>, named by the time they are made.
 */
package ru.flightlabs.masks.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import ru.flightlabs.commonlib.Settings;

public class PhotoMaker {

    public static String getNewVideoFileName(Context context) {
        return newFile(".mp4").getPath();
    }

    public static File newFile(String extension) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                Settings.DIRECTORY_SELFIE);
        directory.mkdirs();
        return new File(directory, System.currentTimeMillis() + extension);
    }
}
