/*
 * Slides the caption panel up and down by its own height. Showing makes it VISIBLE and moves it up
 * from one height below; hiding moves it down and hands the end of the slide to
 * HidePanelOnAnimationEnd. The visible state is written into SavedState on save and applied
 * without animation on restore.
 */
package com.mivorio.dev307571.app309071;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

/**
 * A viewer page's title and caption panel. Hiding slides it down out of view, then makes it GONE;
 * showing slides it back in. Its shown state is kept in the saved view state.
 */
public final class SlidingPanel extends LinearLayout {

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows or hides the panel; animated unless animate is false.
     */
    public final void setShown(boolean shown, boolean animate) {
        // Stops any slide still running before the new one starts.
        clearAnimation();
        if (!animate) {
            setVisibility(shown ? View.VISIBLE : View.GONE);
            return;
        }
        // The Y values are fractions of the panel's own height: showing runs from 1 to 0, from
        // just below its rest place up to it, and hiding runs from 0 to 1.
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, shown ? 1.0f : 0.0f, Animation.RELATIVE_TO_SELF, shown ? 0.0f : 1.0f);
        slide.setDuration(300);
        if (shown) {
            // Made visible before the slide starts, so the panel is drawn while it moves in.
            setVisibility(View.VISIBLE);
        } else {
            slide.setAnimationListener(new HidePanelOnAnimationEnd(this));
        }
        startAnimation(slide);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        // Only VISIBLE counts as shown; a panel partway through hiding is still VISIBLE, so it
        // saves as shown.
        state.shown = getVisibility() == View.VISIBLE;
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(((SavedState) state).getSuperState());
        // Applied without animation, so a re-created page shows its saved state at once.
        setShown(((SavedState) state).shown, false);
    }

    static final class SavedState extends View.BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        boolean shown;

        SavedState(Parcelable superState) {
            super(superState);
        }

        SavedState(Parcel in) {
            super(in);
            // Read back in the int form that writeToParcel writes: any nonzero value means shown.
            shown = in.readInt() != 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(shown ? 1 : 0);
        }
    }
}
