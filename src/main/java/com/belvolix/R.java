package com.belvolix;

/** Automatically generated file. DO NOT MODIFY */
public final class R {
    public static final class array {
        public static final int balls_bg_entries=0x7f050000;
        public static final int balls_bg_entries_values=0x7f050001;
    }
    public static final class attr {
        /**  Default value. 
         */
        public static final int defaultValue=0x7f010000;
        /**  Current value. 
         */
        public static final int currentValue=0x7f010001;
        /**  Maximum value. 
         */
        public static final int max=0x7f010002;
        /**  Minimum value. 
         */
        public static final int min=0x7f010003;
    }
    public static final class drawable {
        public static final int ic_launcher=0x7f020000;
        public static final int icon=0x7f020001;
    }
    public static final class id {
        public static final int seekBar=0x7f080003;
        public static final int summary=0x7f080001;
        public static final int title=0x7f080000;
        public static final int value=0x7f080002;
    }
    public static final class layout {
        public static final int seek_bar=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int service_name=0x7f060001;
        public static final int service_description=0x7f060002;
        public static final int settings_title=0x7f060003;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class styleable {
        /** Attributes for the com.belvolix.SeekBarPreferenceTotal.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_belvolix_SeekBarPreferenceTotal_currentValue com.belvolix:currentValue}</code></td><td>Current value.</td></tr>
           <tr><td><code>{@link #com_belvolix_SeekBarPreferenceTotal_defaultValue com.belvolix:defaultValue}</code></td><td>Default value.</td></tr>
           <tr><td><code>{@link #com_belvolix_SeekBarPreferenceTotal_max com.belvolix:max}</code></td><td>Maximum value.</td></tr>
           <tr><td><code>{@link #com_belvolix_SeekBarPreferenceTotal_min com.belvolix:min}</code></td><td>Minimum value.</td></tr>
           </table>
           @see #com_belvolix_SeekBarPreferenceTotal_currentValue
           @see #com_belvolix_SeekBarPreferenceTotal_defaultValue
           @see #com_belvolix_SeekBarPreferenceTotal_max
           @see #com_belvolix_SeekBarPreferenceTotal_min
         */
        public static final int[] com_belvolix_SeekBarPreferenceTotal={
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
        };
        /**
          <p>This symbol is the offset where the {@link com.belvolix.R.attr#currentValue}
          attribute's value can be found in the {@link #com_belvolix_SeekBarPreferenceTotal} array.

          <p>Description: Current value.
          @attr name com.belvolix:currentValue
        */
        public static final int com_belvolix_SeekBarPreferenceTotal_currentValue = 1;
        /**
          <p>This symbol is the offset where the {@link com.belvolix.R.attr#defaultValue}
          attribute's value can be found in the {@link #com_belvolix_SeekBarPreferenceTotal} array.

          <p>Description: Default value.
          @attr name com.belvolix:defaultValue
        */
        public static final int com_belvolix_SeekBarPreferenceTotal_defaultValue = 0;
        /**
          <p>This symbol is the offset where the {@link com.belvolix.R.attr#max}
          attribute's value can be found in the {@link #com_belvolix_SeekBarPreferenceTotal} array.

          <p>Description: Maximum value.
          @attr name com.belvolix:max
        */
        public static final int com_belvolix_SeekBarPreferenceTotal_max = 2;
        /**
          <p>This symbol is the offset where the {@link com.belvolix.R.attr#min}
          attribute's value can be found in the {@link #com_belvolix_SeekBarPreferenceTotal} array.

          <p>Description: Minimum value.
          @attr name com.belvolix:min
        */
        public static final int com_belvolix_SeekBarPreferenceTotal_min = 3;
    };
    public static final class xml {
        public static final int settings=0x7f040000;
        public static final int wallpaper=0x7f040001;
    }
}
