/*
 * Manages the app's "FunTon" folder under the public DCIM directory: it lists the files newest
 * first, deletes a file by path, checks image extensions and saves bitmaps as PNG. getFiles and
 * saveBitmapToFile call check first, which sets the shared static directory and creates the folder
 * if it is missing.
 */
package ru.lordelio.funton.utils;

import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public class Finder {

    /**
     * Set by check; getFiles and saveBitmapToFile rely on check having run first.
     */
    private static File directory;

    private static void check(){
        final File Root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        directory = new File(Root, "FunTon");
        boolean result = true;
        // mkdir creates only the last level, so DCIM must already exist.
        if(!directory.exists())
            result = directory.mkdir();

        if(result)
            Log.i("DEV","find folder");
        else
            Log.i("DEV","folder don't exists!");
    }

    public static ArrayList<String> getFiles(){
        ArrayList<String> data = new ArrayList<>();

        check();
        final File[] files = directory.listFiles();
        // A folder that can't be listed, e.g. without the storage permission, gives no files.
        if (files == null) return data;

        // Each Pair stores the file's modification time once, so the sort does not read the file
        // system on every comparison.
        Pair[] pairs = new Pair[files.length];
        for (int i = 0; i < files.length; i++)
            pairs[i] = new Pair(files[i]);

        // Newest files first
        Arrays.sort(pairs, Collections.reverseOrder());

        for (int i = 0; i < files.length; i++){
            // Every entry listed is returned as an absolute path, with no filtering by extension.
            data.add(pairs[i].f.getAbsolutePath());
            Log.i("DEV", pairs[i].f.getAbsolutePath());
        }

        return data;
    }

    public static boolean delete(String path){
        final File file = new File(path);
        // Returns false when the file is missing or cannot be removed, and callers treat that as a
        // failure.
        return file.delete();
    }

    public static boolean isImage(String fileName){
        // Takes the lowercased text after the last dot, so "photo.JPG" gives "jpg"; with no dot,
        // lastIndexOf is -1 and the whole name is compared.
        final String ext = fileName.toLowerCase().substring(fileName.lastIndexOf(".") + 1, fileName.length());

        return ext.equals("png") || ext.equals("jpg") || ext.equals("jpeg");
    }

    public static boolean saveBitmapToFile(Bitmap bitmap) {
        check();
        final long currentTime = System.currentTimeMillis();
        // The name uses the current milliseconds, so saves made at different milliseconds get
        // different names; 1000 gives "Barack1000.png".
        final String fileName = "Barack" + String.valueOf(currentTime) + ".png";
        final File imageFile = new File(directory, fileName);
        FileOutputStream fos = null;

        try {
            fos = new FileOutputStream(imageFile);
            // PNG is lossless, so compress ignores the quality value 50.
            bitmap.compress(Bitmap.CompressFormat.PNG, 50, fos);
            fos.close();
            return true;

        } catch (IOException e) {
            Log.e("DEV", e.getMessage());
            // On the failure path, the stream is closed too if it was opened.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }

            return false;
        }
    }

    /**
     * Orders files by modification time; with Collections.reverseOrder in getFiles, larger times
     * come first, so for t 5 and 9, compareTo gives -1 and the reversed sort puts 9 first.
     */
    static class Pair implements Comparable {
        public long t;
        public File f;

        public Pair(File file) {
            f = file;
            t = file.lastModified();
        }

        @Override
        public int compareTo(Object o) {
            final long u = ((Pair) o).t;
            // Explicit comparisons avoid the overflow that casting a long difference to int could
            // cause.
            return t < u ? -1 : t == u ? 0 : 1;
        }
    }
}
