package com.velverio.calculator.christianalabactivity;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.velverio.calculator.R;

/**
 * Custom EditText component that applies a typeface loaded from an asset path given in the Layout XML
 */
public class VelveRioTypefaceEditText extends AppCompatEditText {

/**
 * Asset path of the last applied font. It is null when none was applied.
 */
String fontPath=null;
    Context context;
    public VelveRioTypefaceEditText(Context context) {
        // No attributes are read here. Call setTypeface(String) to apply a font.
        super(context, null);
        this.context = context;
    }

    public VelveRioTypefaceEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VelveRioTypefaceEditText);
        // A missing or empty value leaves the default typeface.
        fontPath = typedArray.getString(R.styleable.VelveRioTypefaceEditText_fontPath);
        typedArray.recycle();

        // apply custom typeface
        if (!TextUtils.isEmpty(fontPath)) {
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }
    }

    /**
     * Null or empty paths are ignored and keep the current typeface. A path with no matching asset
     * makes createFromAsset throw.
     */
    public void setTypeface(String fontPath){
        if (!TextUtils.isEmpty(fontPath)) {
            this.fontPath = fontPath;
            setTypeface(Typeface.createFromAsset(context.getAssets(), fontPath));
        }

    }
}
