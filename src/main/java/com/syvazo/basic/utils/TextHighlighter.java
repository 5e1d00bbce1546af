/*
 * Colors every literal occurrence of each keyword in a TextView's current text, and can overlay an
 * icon on the first occurrence of one word. highlight passes the primary color and no icon to
 * highlightWithIcon, which builds one SpannableString from the plain text and sets it back on the
 * view, replacing any earlier styling.
 */
package com.syvazo.basic.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.syvazo.baduanjin.R;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class TextHighlighter {
    /**
     * Quoting makes regex characters match literally, so the keyword a.b matches only a.b.
     */
    public static Pattern literalPattern(String literal) {
        return Pattern.compile(Pattern.quote(literal));
    }
    public static void highlight(TextView textView, List<String> keywords) {
        Context context = textView.getContext();
        highlightWithIcon(textView, keywords, context.getResources().getColor(R.color.colorPrimary), null, null);
    }
    public static void highlightWithIcon(TextView textView, List<String> keywords, @ColorInt int colorInt, Drawable iconDrawable, String highlightIconWord) {
        // A null view, a null list or an empty list leaves the view untouched.
        if (textView == null || keywords == null || keywords.size() <= 0) {
            return;
        }
        String text = textView.getText().toString();
        SpannableString spannableString = new SpannableString(text);
        for (String key : keywords) {
            Matcher matcher = literalPattern(key).matcher(text);
            // Each non-overlapping match gets its own color span; every keyword is searched in the
            // original string, so spans never change later matches.
            while (matcher.find()) {
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(colorInt);
                spannableString.setSpan(colorSpan, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (iconDrawable != null && !TextUtils.isEmpty(highlightIconWord)) {
            // The ImageSpan needs bounds before it can draw; this keeps the icon at its intrinsic
            // size.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
            // Only the first occurrence gets the icon; when the word is absent, no icon is added.
            int start = text.indexOf(highlightIconWord);
            if (start >= 0) {
                ImageSpan imageSpan = new ImageSpan(iconDrawable, ImageSpan.ALIGN_BASELINE);
                spannableString.setSpan(imageSpan, start, start + highlightIconWord.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

}
