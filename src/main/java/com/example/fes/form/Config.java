package com.example.fes.form;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Shared helpers for the form screens.
 */
public class Config {

    /**
     * Shows an information dialog with the given title and message and one button that closes it.
     */
    public static void showDialog(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.ok, null)
                .show();
    }
}
