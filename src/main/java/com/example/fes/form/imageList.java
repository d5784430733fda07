/*
 * Shows one stored image chosen by row id. The button listener copies the typed id into rowId and
 * calls ShowSQLiteDBdata. That method queries table final_12345 in the DemoForm database for that
 * id, decodes the blob in column 22 with getImage and puts the result in the ImageView.
 */
package com.example.fes.form;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;

public class imageList  extends AppCompatActivity
{

     ListView listView;

     ArrayList ID_Images = new ArrayList();

     SQLiteDatabase SQLITEDATABASE;

     Cursor cursor;

     SqLiteHelper SQLITEHELPER;

     ArrayAdapter listAdapter ;

     Button delete_imageId;

    EditText idEditText;

    String rowId;
    ImageView imageView;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.list_table);
        SQLITEHELPER = new SqLiteHelper(this);
        idEditText=findViewById(R.id.edit);
        imageView=findViewById(R.id.imageView2);
        delete_imageId=findViewById(R.id.send_id);

        delete_imageId.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The id is read at each press and passed as a bound query argument, so it is
                // matched as a value and not inserted into the SQL text.
                rowId=idEditText.getText().toString();
                ShowSQLiteDBdata();

            }
        });

   }

       public void ShowSQLiteDBdata() {
       SQLITEDATABASE = SQLITEHELPER.getWritableDatabase();
           // The query runs on this direct DemoForm handle, which replaces the one just taken from
           // the helper.
           SQLITEDATABASE =openOrCreateDatabase("DemoForm", Context.MODE_PRIVATE, null);
        cursor = SQLITEDATABASE.rawQuery("SELECT * from final_12345 WHERE id=?", new String[]{rowId});

       // Showing the image stored in each matching row.
       if(cursor.moveToFirst()) {
           // When several rows share the id, each image is set in turn and only the last stays
           // visible; no match leaves the view unchanged.
           while (!cursor.isAfterLast()) {
               // Column 22 is taken by position, so it depends on the column order of final_12345.
               byte[] image = cursor.getBlob(22);
                imageView.setImageBitmap(getImage(image));
                cursor.moveToNext();
            }
       }
       cursor.close();

    }

   // Method to convert array of bytes into bitmap image.
   public static Bitmap getImage(byte[] image) {
       // decodeByteArray gives null for bytes that are not a decodable image, and a null bitmap
       // clears the ImageView.
       return BitmapFactory.decodeByteArray(image, 0, image.length);
    }



}
