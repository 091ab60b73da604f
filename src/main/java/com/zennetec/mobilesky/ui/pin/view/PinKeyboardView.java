/*
 * Shows a numeric keypad, inflated through data binding into this table, and reports presses to
 * one registered listener. Construction reads optional styled attributes for key text size, color
 * and padding, applies them through the public setters, and makes this view the touch listener of
 * all ten digit keys and backspace. onTouch maps the touched key's id to a digit character or to
 * backspace and passes it on through notifyKey or notifyBackspace, which drop the event while no
 * listener is set. The setters can also be called later to restyle the keys.
 */
package com.zennetec.mobilesky.ui.pin.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TableLayout;

import androidx.databinding.DataBindingUtil;

import com.zennetec.nowchat.R;


import app.databinding.BaseNumericKeypadBinding;

/**
 * Acts as the shared touch listener of its own key children, so every key press passes through
 * onTouch.
 */
public class PinKeyboardView extends TableLayout implements View.OnTouchListener {
    /**
     * Holds the inflated keypad; it is set in initView during construction, and every setter reads
     * it, so they work only once it exists.
     */
    private BaseNumericKeypadBinding binding;
    /**
     * Receiver of key events; null until setListener is called, and presses are then ignored.
     */
    private KeyListener listener;

    public PinKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    /**
     * Padding and text size fall back to dimension resources when no attributes are given; text
     * size 0 and text color 0 mean "keep the layout's size and color".
     */
    private void initView(Context context, AttributeSet attrs){
        float padding = getResources().getDimension(R.dimen.margin_4x);
        float paddingLeft = padding;
        float paddingTop = getResources().getDimension(com.zennetec.velvirex.R.dimen.margin_6x);
        float paddingRight = padding;
        float paddingBottom = getResources().getDimension(com.zennetec.velvirex.R.dimen.margin_6x);
        float textSize = 0;
        int textColor = 0;
        if(null != attrs) {
            // Theme-resolved attributes; dimensions come back in pixels, which is why they are
            // later cast to int for padding and passed with COMPLEX_UNIT_PX for text size.
            TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PinKeyboardView, 0, 0);

            try{
                textSize = array.getDimension(R.styleable.PinKeyboardView_keyTextSize, textSize);
                textColor = array.getColor(R.styleable.PinKeyboardView_keyTextColor, textColor);
                paddingLeft = array.getDimension(R.styleable.PinKeyboardView_keyPaddingLeft, paddingLeft);
                paddingRight = array.getDimension(R.styleable.PinKeyboardView_keyPaddingRight, paddingRight);
                paddingTop = array.getDimension(R.styleable.PinKeyboardView_keyPaddingTop, paddingTop);
                paddingBottom = array.getDimension(R.styleable.PinKeyboardView_keyPaddingBottom, paddingBottom);
            }finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                array.recycle();
            }
        }

        // Attaching to this view (last argument true) makes the keys children of the table; the
        // binding must exist before the setters below, which all go through it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), com.zennetec.requestor.mam.blackberry.R.layout.pin_keyboard, PinKeyboardView.this, true);
        // Casting truncates fractional pixels, for example 12.75 becomes 12.
        setKeyPadding((int)paddingLeft,(int)paddingTop,(int)paddingRight,(int)paddingBottom);

        setKeyTextSize(textSize);
        setTextColor(textColor);

        // Each key, backspace included, routes to onTouch, which tells them apart by view id.
        binding.key1.setOnTouchListener(this);
        binding.key2.setOnTouchListener(this);
        binding.key3.setOnTouchListener(this);
        binding.key4.setOnTouchListener(this);
        binding.key5.setOnTouchListener(this);
        binding.key6.setOnTouchListener(this);
        binding.key7.setOnTouchListener(this);
        binding.key8.setOnTouchListener(this);
        binding.key9.setOnTouchListener(this);
        binding.key0.setOnTouchListener(this);
        binding.backspace.setOnTouchListener(this);
    }

    /**
     * Padding goes on all eleven keys, backspace included, unlike text size and color, which only
     * reach the ten digit keys.
     */
    public void setKeyPadding(int left, int top, int right, int bottom){
        binding.key1.setPadding(left,top,right,bottom);
        binding.key2.setPadding(left,top,right,bottom);
        binding.key3.setPadding(left,top,right,bottom);
        binding.key4.setPadding(left,top,right,bottom);
        binding.key5.setPadding(left,top,right,bottom);
        binding.key6.setPadding(left,top,right,bottom);
        binding.key7.setPadding(left,top,right,bottom);
        binding.key8.setPadding(left,top,right,bottom);
        binding.key9.setPadding(left,top,right,bottom);
        binding.key0.setPadding(left,top,right,bottom);
        binding.backspace.setPadding(left,top,right,bottom);
    }

    public void setKeyTextSize(float size){
        // Non-positive sizes are ignored, so the default 0 from initView leaves the layout's text
        // size; any other value is taken as raw pixels.
        if(size > 0) {
            binding.key1.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key2.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key3.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key4.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key5.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key6.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key7.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key8.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key9.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
            binding.key0.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    /**
     * A packed color of 0 (fully transparent) is treated as unset and ignored; every other color,
     * opaque ones included, is applied.
     */
    public void setTextColor(int color){
        if(color != 0){
            binding.key1.setTextColor(color);
            binding.key2.setTextColor(color);
            binding.key3.setTextColor(color);
            binding.key4.setTextColor(color);
            binding.key5.setTextColor(color);
            binding.key6.setTextColor(color);
            binding.key7.setTextColor(color);
            binding.key8.setTextColor(color);
            binding.key9.setTextColor(color);
            binding.key0.setTextColor(color);
        }
    }

    /**
     * With no listener the key is dropped, not queued.
     */
    private void notifyKey(char key){
       if(null != listener){
           listener.onKey(key);
       }
    }

    private void notifyBackspace(){
        if(null != listener){
            listener.onBackspace();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Stays false for any view whose id matches none of the keys.
        boolean result = false;
        // Only the press fires a key, so holding a key sends one event and the release sends none.
        // Returning true for the press keeps the key's own onTouchEvent from handling it; later
        // events of the gesture return false and reach it.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            switch (v.getId()){
                case com.zennetec.requestor.mam.blackberry.R.id.key0: notifyKey('0'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key1: notifyKey('1'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key2: notifyKey('2'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key3: notifyKey('3'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key4: notifyKey('4'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key5: notifyKey('5'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key6: notifyKey('6'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key7: notifyKey('7'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key8: notifyKey('8'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.key9: notifyKey('9'); result = true; break;
                case com.zennetec.requestor.mam.blackberry.R.id.backspace: notifyBackspace(); result = true; break;
            }
        }
        return result;
    }

    /**
     * Replaces any earlier listener; passing null silences the keypad.
     */
    public void setListener(KeyListener listener) {
        this.listener = listener;
    }

    /**
     * onKey gets one of the characters '0' to '9'; onBackspace takes no argument.
     */
    public interface KeyListener {
        void onKey(char ch);
        void onBackspace();
    }
}
