/*
 * Builds styled text for TextViews by splitting the input at newline or space positions and
 * attaching TextAppearance, color and bold spans to each part. Every method works on the string's
 * own indexes, so the input must contain the separator it splits on. When indexOf or lastIndexOf
 * returns -1, setSpan throws. Only span reads shared state: the language in the user model held by
 * AuthUtils.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;

import tr.com.pelrino.fta.mhrs.R;
import tr.com.pelrino.fta.mhrs.util.auth.AuthUtils;

public class SpannableUtils {

    /**
     * Styles two-line text: the first line gets Body2 and the rest gets Caption. When the chosen
     * language is Arabic, the text comes back without spans. For example, a 2-character first
     * line, a newline and 2 more characters give spans [0,2) and [2,5); the Caption part starts at
     * the newline itself.
     */
    public static SpannableString span(Context context, String text) {

        String selectedLanguage;

        // When the model has no language, Turkish is assumed and arkaPlanKapali is set to true on
        // the object that getUserModel returns.
        if (AuthUtils.getUserModel().language == null) {
            selectedLanguage = "tr";
            AuthUtils.getUserModel().arkaPlanKapali = true;
        } else {
            selectedLanguage = AuthUtils.getUserModel().language;
        }

        SpannableString mutatedText = new SpannableString(text);

        if (!selectedLanguage.equals("ar")) {
            mutatedText.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_AppCompat_Body2),
                    0,
                    mutatedText.toString().indexOf("\n"),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mutatedText.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_AppCompat_Caption),
                    mutatedText.toString().indexOf("\n"),
                    mutatedText.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return mutatedText;

    }

    /**
     * Enlarges and colors only the first occurrence of highlight inside text. For example, text
     * "Queue 12" with highlight "12" gives start 6 and end 8, so only those two characters get
     * Headline size and the accent color. If highlight is absent, start is -1 and setSpan throws.
     */
    public static SpannableStringBuilder spanNumber(Context context, String text, String highlight) {
        final int start = text.indexOf(highlight);
        final int end = start + highlight.length();

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorAccent)); // specific color

        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        TextAppearanceSpan sizeColorSpan = new TextAppearanceSpan(context, R.style.TextAppearance_AppCompat_Headline); // specific size
        sb.setSpan(sizeColorSpan, start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // With INCLUSIVE_INCLUSIVE, characters later inserted at either edge of the range take the
        // color. The size span is INCLUSIVE_EXCLUSIVE, so it does not grow at its end. This
        // matters only because the returned SpannableStringBuilder can still be edited.
        sb.setSpan(foregroundColorSpan, start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        return sb;
    }

    /**
     * Splits the text into three parts at the first and last newline. The first line is white
     * Headline, the middle is white Body2, and everything from the last newline to the end is
     * light grey Caption. The text should hold at least two newlines; with only one, the middle
     * range is empty.
     */
    public static SpannableString spanAppointmentDate(Context context, String text) {

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.Base_TextAppearance_AppCompat_Headline),
                0,
                spannableString.toString().indexOf("\n"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.white)),
                0,
                spannableString.toString().indexOf("\n"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new TextAppearanceSpan(context, R.style.Base_TextAppearance_AppCompat_Body2),
                spannableString.toString().indexOf("\n"),
                spannableString.toString().lastIndexOf("\n"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.white)),
                spannableString.toString().indexOf("\n"),
                spannableString.toString().lastIndexOf("\n"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new TextAppearanceSpan(context, R.style.TextAppearance_AppCompat_Caption),
                spannableString.toString().lastIndexOf("\n"),
                spannableString.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.lightGrey)),
                spannableString.toString().lastIndexOf("\n"),
                spannableString.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Splits at the last space: everything before it is bold Body2, and the rest, including the
     * space, is Body1. For "ab cd ef" the last space is at index 5, giving [0,5) and [5,8).
     */
    public static SpannableString spanAppointmentDateHorizontal(Context context, String text) {
        SpannableString spannableString = new SpannableString(text);

        spannableString.setSpan(new TextAppearanceSpan(context, R.style.Base_TextAppearance_AppCompat_Body2),
                0,
                spannableString.toString().lastIndexOf(" "),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0,
                spannableString.toString().lastIndexOf(" "), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new TextAppearanceSpan(context, R.style.Base_TextAppearance_AppCompat_Body1),
                spannableString.toString().lastIndexOf(" "),
                spannableString.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableString;
    }

    /**
     * The first line gets Body2 in colorPrimaryDark. From the last newline to the end, only the
     * color changes, to primary_text_light. Any lines between the first and last newline keep the
     * TextView's own style.
     */
    public static SpannableString spanForTitle(Context context, String text) {
        SpannableString mutatedText = new SpannableString(text);

        mutatedText.setSpan(new TextAppearanceSpan(context, R.style.Base_TextAppearance_AppCompat_Body2),
                0,
                mutatedText.toString().indexOf("\n"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mutatedText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimaryDark)),
                0,
                mutatedText.toString().indexOf("\n"),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        mutatedText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, android.R.color.primary_text_light)),
                mutatedText.toString().lastIndexOf("\n"),
                mutatedText.toString().length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return mutatedText;
    }

}
