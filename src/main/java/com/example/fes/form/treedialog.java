package com.example.fes.form;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class treedialog extends AlertDialog implements View.OnClickListener {

    private TextView tvHeader, tvBody, tvYes, tvNo;

    private Context mContext;
    private DialogListener dialogListener;

    private String headerText = "";
    private String bodyText = "";
    boolean ret;
    public treedialog(Context context) {
        super(context);

    } //constructor to access this class from other class files.

    public boolean treedialog(Context context) {////open dialog function i was created to call this dialog.

        mContext = context;
        // The answer comes after this method returns, so it goes to the context when that listens.
        if (context instanceof DialogListener) {
            dialogListener = (DialogListener) context;
        }

//--------------------- alert box code -----------------------------------------------------
        View view =  LayoutInflater.from(context).inflate(R.layout.promt_tree, null);
        android.support.v7.app.AlertDialog.Builder alert = new android.support.v7.app.AlertDialog.Builder(context);
        alert.setView(view);
        alert.setTitle("Add New Group?");
        alert.setIcon(R.drawable.ic_tree);

        alert.setCancelable(false)
                .setNegativeButton("Add Group", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        ret = true;
                        if (dialogListener != null) dialogListener.onOKPressed();
                    }
                })
                .setPositiveButton("Do Not Add", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        ret = false;
                        if (dialogListener != null) dialogListener.onCancelPressed();
                    }
                });
        android.support.v7.app.AlertDialog alert11 = alert.create();
        alert11.setCanceledOnTouchOutside(true);
        alert11.setCancelable(true);
        alert11.show();


//---------------------------------------------------------

        // The dialog is still open here, so this is the previous answer; the user's choice reaches
        // the DialogListener.
        return ret;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_general_tv_yes:
                dismiss();
                dialogListener.onOKPressed();
                break;
            case R.id.dialog_general_tv_no:
                dismiss();
                dialogListener.onCancelPressed();
                break;
            default:
                dismiss();
                break;
        }

    }
}
