/*
 * Builds an offer card in code, with no layout file: the constructor lays out a fixed icon slot
 * beside a column of title and description in white text, and Builder fills them in. Builder keeps
 * its values until build, which makes a new view on each call, so one builder can produce several
 * equal cards. Sizes are given in dp and sp and converted with the display metrics of the view's
 * resources.
 */
package ru.fenrivex.physical.ui.common.offers;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * One offer card: a horizontal gradient background with rounded corners, the product's icon and
 * its title over a short description.
 */
public class OfferView extends LinearLayout {

    private final ImageView imageIcon;
    private final TextView textTitle;
    private final TextView textDesc;

    public OfferView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The same 16 dp serves as padding on every side and as the gap between the icon and the
        // texts.
        int padding = dp(16);
        setPadding(padding, padding, padding, padding);

        imageIcon = new ImageView(context);
        addView(imageIcon, new LayoutParams(dp(48), dp(48)));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 lets the text column take all the width left after the 48 dp
        // icon, its margin and the padding.
        LayoutParams textsParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
        textsParams.leftMargin = padding;
        addView(texts, textsParams);

        textTitle = new TextView(context);
        textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textTitle.setTextColor(0xFFFFFFFF);
        texts.addView(textTitle);

        textDesc = new TextView(context);
        textDesc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The description is white at alpha 0xE6, a little dimmer than the fully opaque title.
        textDesc.setTextColor(0xE6FFFFFF);
        texts.addView(textDesc);
    }

    private int dp(int value) {
        // The cast drops fractions instead of rounding: at density 1.33, dp(16) is 21.28 and
        // becomes 21.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence desc;
        private int icon;
        private int[] background;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setDesc(CharSequence desc) {
            this.desc = desc;
            return this;
        }

        public Builder setIcon(@DrawableRes int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * The gradient's colors, from left to right.
         */
        public Builder setBackground(int[] colors) {
            this.background = colors;
            return this;
        }

        public OfferView build() {
            OfferView view = new OfferView(context);
            view.textTitle.setText(title);
            view.textDesc.setText(desc);
            // An icon of 0 means setIcon was never called, and the image view is left empty.
            if (icon != 0) {
                view.imageIcon.setImageResource(icon);
            }
            // Without colors the card keeps no background; with them the gradient runs left to
            // right across the whole card with 8 dp rounded corners.
            if (background != null) {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, background);
                drawable.setCornerRadius(view.dp(8));
                view.setBackground(drawable);
            }
            return view;
        }
    }
}
