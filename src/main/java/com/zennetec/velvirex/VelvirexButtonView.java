/*
 * Shows a VelvirexButton as a native button view with the page's colors. create turns the button's
 * color strings into color ints and falls back when a value is missing or cannot be parsed: to the
 * caller's default for the background and to the app's button text color for text. The constructor
 * then inflates the web_button layout and applies the title and colors. Click listeners set on
 * this view go to the inner button.
 */
package com.zennetec.velvirex;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

public class VelvirexButtonView extends LinearLayout {
    private AppCompatButton button;

    public VelvirexButtonView(Context context,
                              String title,
                              Integer backgroundColor,
                              Integer textColor) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.web_button, this);

        // Assumes the first child of web_button, inflated into this layout, is an AppCompatButton;
        // another layout would fail this cast.
        button = (AppCompatButton) getChildAt(0);

        button.setText(title);

        // A null color leaves the layout's own tint or text color in place, though create always
        // supplies both.
        if (backgroundColor != null) {
            button.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        }
        if (textColor != null) {
            button.setTextColor(textColor);
        }
    }

    public static VelvirexButtonView create(Context context,
                                            VelvirexButton velvirexButton, int defaultBackgroundColor) {
        Integer backgroundColor = defaultBackgroundColor;

        if (velvirexButton.getBackgroundColor() != null) {

            try {
                // An unparseable string such as "blue-ish" keeps defaultBackgroundColor.
                backgroundColor = Color.parseColor(velvirexButton.getBackgroundColor());
            } catch (IllegalArgumentException e) {
                //do nothing; just use default color
            }

        }

        Integer textColor = null;

        if (velvirexButton.getTextColor() != null) {
            try {
                // Both an absent and an invalid text color end in R.color.button_text_color, so
                // create never passes a null text color.
                textColor = Color.parseColor(velvirexButton.getTextColor());
            } catch (IllegalArgumentException e) {
                //use default color
                textColor = context.getColor(R.color.button_text_color);
            }

        } else {
            textColor = context.getColor(R.color.button_text_color);
        }

        return new VelvirexButtonView(context, velvirexButton.getTitle(), backgroundColor, textColor);
    }

    /**
     * Forwards to the inner button, so taps on the button itself fire the listener.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        button.setOnClickListener(onClickListener);
    }
}
