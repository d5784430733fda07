package com.example.fes.form;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The current date and time as used in form names and in the datecreated columns. It holds no
 * ':' or '/', so it can be part of a file name.
 */
public class GetDateTime {

    public String datetime() {
        return new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss", Locale.ENGLISH).format(new Date());
    }
}
