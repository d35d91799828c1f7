/*
 * Lets the user choose a reading text size and a theme, both saved in "mypref" through one editor
 * created in onCreate. A size can come from tapping the small, medium or large label or from
 * moving the seek bar. Both paths go through saveSize, which stores the word, highlights the
 * label, resizes the sample and sets result 12 with the size in sp for the reading screen that
 * opened Settings. The theme spinner stores a digit string that MainActivity reads on start.
 */
package com.welberio.chaupaisahib;

import a.b.c.j;
import a.b.c.l;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

public class Settings extends j implements AdapterView.OnItemSelectedListener
{
    public Spinner themeSpinner;
    public TextView smallOption, mediumOption, largeOption, sampleText;
    public SeekBar seekBar;
    public SharedPreferences prefs;
    public Intent resultIntent;
    public SharedPreferences.Editor editor;

    @Override
    public void onBackPressed() {
        // finish() closes the screen, so the result last set by saveSize reaches the caller's
        // onActivityResult; if no size was chosen, the caller gets the cancel code.
        ExitHelper.exit();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        seekBar = findViewById(R.id.seekBar2);
        smallOption = findViewById(R.id.small);
        mediumOption = findViewById(R.id.medium);
        largeOption = findViewById(R.id.large);
        sampleText = findViewById(R.id.sample);
        themeSpinner = findViewById(R.id.spinner);
        resultIntent = new Intent();
        prefs = getSharedPreferences("mypref", Context.MODE_PRIVATE);
        editor = prefs.edit();

        // With a missing key the value is "No value", which matches no case, so the bar keeps its
        // layout position and no label is highlighted.
        String size = prefs.getString("size","No value");
        // This runs before the seek bar listener is attached, so restoring the progress here
        // neither calls saveSize nor sets a result.
        switch (size)
        {
            case "small":
                seekBar.setProgress(0);
                highlightSize(0);
                sampleText.setTextSize(18);
                break;
            case "medium":
                seekBar.setProgress(1);
                highlightSize(1);
                sampleText.setTextSize(22);
                break;
            case "large":
                seekBar.setProgress(2);
                highlightSize(2);
                sampleText.setTextSize(28);
                break;

        }

        smallOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                // The direct call saves even when the small size is already selected, since
                // setProgress only fires onProgressChanged when the position changes; when it does
                // change, saveSize runs a second time with the same value.
                saveSize(0,editor);
                seekBar.setProgress(0);
            }
        });

        mediumOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                saveSize(1, editor);
                seekBar.setProgress(1);
            }
        });

        largeOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                saveSize(2,editor);
                seekBar.setProgress(2);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            @SuppressLint("SetTextI18n")
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
            {
               // fromUser is ignored, so label taps that move the bar also land here; only
               // progress 0 to 2 writes anything in saveSize.
               saveSize(progress,editor);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar)
            {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar)
            {

            }
        });

        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this, R.array.theme_name ,R.layout.spinnertext);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        themeSpinner.setAdapter(adapter);

        // The stored digit is used directly as the spinner position, so "Light" must sit at
        // position 1 and "Dark" at position 2 in theme_name for the saved choice to come back
        // under the label that wrote it.
        String selectedTheme = prefs.getString("theme","0");
        themeSpinner.setSelection(Integer.parseInt(selectedTheme));

        themeSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The choice is matched by label text, not position: "Light" stores "1", "Dark" stores
        // "2", and any other label stores "0".
        String selectedTheme = parent.getItemAtPosition(position).toString();
        switch (selectedTheme)
        {
            case "Light":
                l.y(1);
                editor.putString("theme", "1");
                break;

            case "Dark":
                l.y(2);
                editor.putString("theme","2");
                break;

            default:
                l.y(-1);
                editor.putString("theme","0");
        }
        editor.apply();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Makes the chosen label bold in the highlight color and resets the other two to the plain
     * color and weight; values outside 0 to 2 change nothing.
     */
    public void highlightSize(int progress)
    {
        switch (progress)
        {
            case 0:
                smallOption.setTextColor(getResources().getColor(R.color.size_higlight));
                smallOption.setTypeface(null,Typeface.BOLD);
                mediumOption.setTextColor(getResources().getColor(R.color.size));
                mediumOption.setTypeface(null, Typeface.NORMAL);
                largeOption.setTextColor(getResources().getColor(R.color.size));
                largeOption.setTypeface(null, Typeface.NORMAL);
                break;
            case 1:
                smallOption.setTextColor(getResources().getColor(R.color.size));
                smallOption.setTypeface(null,Typeface.NORMAL);
                mediumOption.setTextColor(getResources().getColor(R.color.size_higlight));
                mediumOption.setTypeface(null, Typeface.BOLD);
                largeOption.setTextColor(getResources().getColor(R.color.size));
                largeOption.setTypeface(null, Typeface.NORMAL);
                break;
            case 2:
                smallOption.setTextColor(getResources().getColor(R.color.size));
                smallOption.setTypeface(null,Typeface.NORMAL);
                mediumOption.setTextColor(getResources().getColor(R.color.size));
                mediumOption.setTypeface(null, Typeface.NORMAL);
                largeOption.setTextColor(getResources().getColor(R.color.size_higlight));
                largeOption.setTypeface(null, Typeface.BOLD);
                break;
            default:
                break;
        }
    }

    /**
     * For progress 1, the preference becomes "medium", the sample becomes 22 sp and the result
     * intent carries 22. The one resultIntent is reused, so each call replaces the previous size
     * extra.
     */
    public void saveSize(int progress, SharedPreferences.Editor editor)
    {
        switch (progress)
        {
            case 0:
                editor.putString("size", "small");
                editor.apply();
                highlightSize(progress);
                sampleText.setTextSize(18);
                resultIntent.putExtra("size",18);
                setResult(12,resultIntent);
                break;
            case 1:
                editor.putString("size", "medium");
                editor.apply();
                highlightSize(progress);
                sampleText.setTextSize(22);
                resultIntent.putExtra("size",22);
                setResult(12,resultIntent);
                break;
            case 2:
                editor.putString("size", "large");
                editor.apply();
                highlightSize(progress);
                sampleText.setTextSize(28);
                resultIntent.putExtra("size",28);
                setResult(12,resultIntent);
                break;
        }
    }
}
