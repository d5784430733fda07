package com.example.fes.form;

/**
 * Receives the answer of treedialog's yes and no buttons.
 */
public interface DialogListener {

    void onOKPressed();

    void onCancelPressed();
}
