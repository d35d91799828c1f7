/*
 * Shows a fixed text whose size comes from the "size" preference that Settings writes. onCreate
 * turns the stored word into a size. The menu opens Settings with request code 12, and when
 * Settings returns result code 12, onActivityResult applies the size carried in the returned
 * intent straight away, without rereading the preference.
 */
package com.welberio.chaupaisahib;

import a.b.c.j;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

public class ChaupaiSahibInPunjabi extends j
{
    public TextView textView;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Settings sets result 12 only with an intent that holds "size", so data is present here;
        // leaving Settings without a change returns the default cancel code, and the size stays.
        if (requestCode == 12 && resultCode == 12)
        {
            textView.setTextSize(data.getIntExtra("size",0));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chaupai_sahib_in_punjabi);
        SharedPreferences prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        String size = prefs.getString("size","Medium");
        textView = findViewById(R.id.textView2);
        float textSize;

        // "small" gives 18 and "large" gives 28; anything else, including the "medium" that
        // Settings stores and the missing-key default, gives 22.
        switch (size)
        {
            case "small":
                textSize = 18;
                break;
            case "large":
                textSize = 28;
                break;
            default:
                textSize = 22;
        }

        textView.setTextSize(textSize);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_inside,menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.Settings)
        {
            Intent intent = new Intent(this,Settings.class);
            startActivityForResult(intent, 12);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
