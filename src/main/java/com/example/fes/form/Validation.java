package com.example.fes.form;

import android.widget.EditText;

/**
 * Field rules for the edit dialog and the dynamic form. Each check marks a failing field with an
 * error and returns false; an empty field fails only when it is required.
 */
public class Validation {

    private static final String TEXT = "^[\\p{L} ]+$";
    private static final String NUMBER = "^[0-9]+(\\.[0-9]+)?$";
    // Ten digits, the first from 2 to 9, as dynamic_form checks a mobile number.
    private static final String PHONE = "^[2-9]{1}[0-9]{1}[0-9]{8}$";

    public static boolean istext(EditText editText, boolean required) {
        return isValid(editText, TEXT, required);
    }

    public static boolean isnumber(EditText editText, boolean required) {
        return isValid(editText, NUMBER, required);
    }

    public static boolean isPhoneNumber(EditText editText, boolean required) {
        return isValid(editText, PHONE, required);
    }

    private static boolean isValid(EditText editText, String regex, boolean required) {
        String text = editText.getText().toString().trim();
        editText.setError(null);
        if (text.length() == 0) {
            if (required) {
                editText.setError("Value required");
                return false;
            }
            return true;
        }
        if (!text.matches(regex)) {
            editText.setError("Invalid value");
            return false;
        }
        return true;
    }
}
