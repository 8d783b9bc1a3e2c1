/*
 * A preference row with a seek bar and a percentage label that stores the chosen integer when the
 * user lets go of the bar. The constructor reads default, current, max and min from custom XML
 * attributes. onCreateView loads the stored value, or the default, into the bar. While dragging,
 * onProgressChanged only updates the label, and onStopTrackingTouch saves the value and refreshes
 * the row; a step from the keyboard saves at once.
 */
package com.belvolix;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class SeekBarPreferenceSize extends Preference implements SeekBar.OnSeekBarChangeListener {
	 private  int min, max, defaultValue, currentValue;
     private TextView valueTextView;

     public  SeekBarPreferenceSize(Context context, AttributeSet attrs) {
         super(context, attrs);

         // min is still 0 when this runs, so a missing defaultValue attribute gives 0, which the
         // check below raises to min (100 when unset).
         defaultValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.belvolix", "defaultValue", min);
         currentValue = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.belvolix", "currentValue", 100);
         max = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.belvolix", "max", 150);
         min = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/com.belvolix", "min", 100);

         if (defaultValue < min) defaultValue = min;
     }

     protected View onCreateView(ViewGroup parent) {
         currentValue = getPersistedInt(defaultValue);
         RelativeLayout layout = (RelativeLayout)LayoutInflater.from(getContext()).inflate(R.layout.seek_bar, null);
         ((TextView)layout.findViewById(R.id.title)).setText(getTitle());
         ((TextView)layout.findViewById(R.id.summary)).setText(getSummary());

         SeekBar seekBar = (SeekBar)layout.findViewById(R.id.seekBar);
         // The bar runs from 0 to max; min is used only to raise the default.
         seekBar.setMax(max); seekBar.setProgress(currentValue);
         seekBar.setOnSeekBarChangeListener(this);
         valueTextView = (TextView)layout.findViewById(R.id.value); valueTextView.setText(currentValue + " %");
         return layout;
     }

     public void onProgressChanged(SeekBar seek, int value, boolean fromTouch) {
         valueTextView.setText(value + " %"); 
         valueTextView.invalidate();
         // A key or accessibility step changes the bar without a drag, so it is saved at once.
         if (fromTouch && !seek.isPressed()) onStopTrackingTouch(seek);
     }
     public void onStartTrackingTouch(SeekBar seek) { }

     /**
      * Saving only on release means one write and one change notification per drag rather than one
      * per step.
      */
     public void onStopTrackingTouch(SeekBar seek) {
         currentValue = seek.getProgress();
         persistInt(currentValue);
         notifyChanged();
     }
}
