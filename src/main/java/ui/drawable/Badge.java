/*
 * Holds the position, size and colors used to draw a badge. The border setters return this, so
 * calls can be chained.
 */
package ui.drawable;

import android.graphics.Color;

public class Badge {
    /**
     * Border width, border color and text color start at -1, and the background starts as red.
     * Only the two border values have setters, so the text and background colors keep their
     * initial values.
     */
    private int borderWidth = -1;
    private int borderColor = -1;
    private int textColor = -1;
    private int backgroundColor = Color.RED;

    private int x;
    private int y;
    private int size;

    public Badge(BadgeSize badgeSize, int x, int y, int size) {
        this.x = x;
        this.y = y;
        this.size = size;
    }

    public int getY() {
        return y;
    }

    public int getSize() {
        return size;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public int getX() {
        return x;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public Badge setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        return this;
    }

    public Badge setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public enum BadgeSize {
        /**
         * Each size carries an int style value: 1 for DEFAULT and 2 for LARGE.
         */
        DEFAULT(1), LARGE(2);

        private int style;

        BadgeSize(int style) {
            this.style = style;
        }
    }
}
