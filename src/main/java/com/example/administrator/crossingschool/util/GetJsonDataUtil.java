/*
 * Reads a text file from the app's assets as UTF-8, one line at a time.
 */
package com.example.administrator.crossingschool.util;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/** Reads a JSON file from assets. */
public class GetJsonDataUtil {

    public String getJson(Context context, String fileName) {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(fileName), "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) sb.append(line);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Line breaks are dropped when the lines are joined; after a read error, whatever was read
        // so far is returned, possibly "".
        return sb.toString();
    }
}
