package com.velverio.calculator.christianalabactivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.velverio.calculator.R;

/**
 * Custom TextView component that applies a typeface loaded from an asset path given in the Layout XML
 */
public class MyTextView extends AppCompatTextView {

/**
 * Asset path of the last applied font. It is null when none was applied.
 */
String fontPath=null;
    Context context;
    public MyTextView(Context context) {
        // No attributes are read here. Call setTypeface(String) to apply a font.
        super(context, null);
        this.context = context;
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {

        // Reads the VelveRioTypefaceEditText styleable, so one XML attribute sets the font on
        // both views.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VelveRioTypefaceEditText);
        fontPath = typedArray.getString(R.styleable.VelveRioTypefaceEditText_fontPath);
        typedArray.recycle();

        // apply custom typeface
        if (!TextUtils.isEmpty(fontPath)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }
    }

    /**
     * Null or empty paths are ignored. A path with no matching asset makes createFromAsset throw.
     */
    public void setTypeface(String fontPath){
        if (!TextUtils.isEmpty(fontPath)) {
            this.fontPath = fontPath;
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }

    }
}
