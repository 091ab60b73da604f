/*
 * Mutable holder for the settings and runtime state of a page indicator: page count and positions,
 * cell geometry, animation timing and type, orientation and RTL mode. Callers write values through
 * setters and read them back through getters, and nothing here validates or derives values, so
 * most getters return exactly what was last set. The exceptions are the getters for animation
 * type, orientation and display mode, which replace a null field with a default and store it, so
 * reading them can change state. The class has no synchronization.
 */
package pageindicator;

import com.rd.animation.type.AnimationType;

import com.rd.draw.data.Orientation;
import com.rd.draw.data.RtlMode;

public class IndicatorParams {

    private int pageCount;
    private int scrollPosition;
    private int currentPosition;
    private Orientation orientation;
    /**
     * Starts at -1, a value no non-negative page index can take, so it differs from position 0
     * until setLastSelected is called.
     */
    private int lastSelected = -1;

    /**
     * Geometry fields default to 0 and accept any int, including negatives.
     */
    private int cellWidth;
    private int cellHeight;
    private int strokeWidth;
    private int padding;
    private int radius;

    private float scaleFactor;
    private boolean interactive;
    private int animationProgress;
    private long startTime;
    private long duration;
    private int offsetX;
    private int offsetY;
    private int spacing;
    private int animationDuration;
    /**
     * Defaults to 3; besides lastSelected it is the only field with a non-default starting value.
     */
    private int dotCount = 3;
    private int pageOffset;

    private boolean visible;
    private boolean autoPlay;
    private boolean loop;

    private AnimationType animationType;
    private RtlMode displayMode;

    /**
     * Accepts a flag and discards it; no field changes.
     */
    public void ignore(boolean ignore) {
        // do nothing
    }

    /**
     * duration is a long, while animationDuration is a separate int field; the two are set and
     * read independently.
     */
    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setAnimationType(AnimationType animationType) {
        this.animationType = animationType;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setDotCount(int dotCount) {
        this.dotCount = dotCount;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Writes the currentPosition field, which getSelectedPosition reads back, so the two names
     * refer to one value.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.currentPosition = selectedPosition;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    public void setPageOffset(int pageOffset) {
        this.pageOffset = pageOffset;
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
    }

    public void setCellWidth(int cellWidth) {
        this.cellWidth = cellWidth;
    }

    public void setPadding(int padding) {
        this.padding = padding;
    }
    public void setCellHeight(int cellHeight) {
        this.cellHeight = cellHeight;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setDisplayMode(RtlMode displayMode) {
        this.displayMode = displayMode;
    }

    public void setScaleFactor(float scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    public void setAnimationProgress(int animationProgress) {
        this.animationProgress = animationProgress;
    }

    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
    }

    public void setOffsetY(int offsetY) {
        this.offsetY = offsetY;
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public void setLastSelected(int lastSelected) {
        this.lastSelected = lastSelected;
    }

    public long getDuration() {
        return duration;
    }

    public AnimationType getAnimationType() {
        // A null type, whether never set or set to null, becomes AnimationType.NONE and is stored,
        // so later calls return NONE until the setter is called again.
        if (animationType == null) {
            animationType = AnimationType.NONE;
        }
        return animationType;
    }

    public int getDotCount() {
        return dotCount;
    }

    public int getSelectedPosition() {
        return currentPosition;
    }

    public long getStartTime() {
        return startTime;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public boolean isLoop() {
        return loop;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public Orientation getOrientation() {
        // Same defaulting as the animation type: null becomes Orientation.HORIZONTAL and is
        // written back to the field.
        if (orientation == null) {
            orientation = Orientation.HORIZONTAL;
        }

        return orientation;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getPadding() {
        return padding;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getRadius() {
        return radius;
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public int getPageCount() {
        return pageCount;
    }

    public RtlMode getDisplayMode() {
        // Null becomes RtlMode.Off and is stored; a later setDisplayMode(null) makes the next read
        // restore Off again.
        if (displayMode == null) {
            displayMode = RtlMode.Off;
        }

        return displayMode;
    }

    public float getScaleFactor() {
        return scaleFactor;
    }

    public int getAnimationProgress() {
        return animationProgress;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getAnimationDuration() {
        return animationDuration;
    }

    public int getLastSelected() {
        return lastSelected;
    }

    /**
     * scrollPosition is kept apart from currentPosition, and setting one never changes the other.
     */
    public int getScrollPosition() {
        return scrollPosition;
    }

    public void setScrollPosition(int scrollPosition) {
        this.scrollPosition = scrollPosition;
    }
}
