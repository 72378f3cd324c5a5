/*
 * Builds SpannableStrings that style one character range of a source string, with start inclusive
 * and end exclusive. The range helpers each apply one span type. getForegroundColorSS instead
 * finds given substrings and colours them, and can also make them bold.
 */
package com.selrenex.common.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.TypefaceSpan;

public class SpannableStringUtils {

	/** SpannableString的前景色 */
	public static SpannableString getForegroundColorSpan(String source, int start, int end, int color) {
		SpannableString sstr = new SpannableString(source);
		ForegroundColorSpan fcs = new ForegroundColorSpan(color);
		// INCLUSIVE_EXCLUSIVE makes text inserted at start take the colour, while text inserted at
		// end does not.
		sstr.setSpan(fcs, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		return sstr;
	}

	/** SpannableString的背景色 */
	public static SpannableString getBackGroundColorSpan(String source, int start, int end, int color) {
		SpannableString sstr = new SpannableString(source);
		BackgroundColorSpan bcs = new BackgroundColorSpan(color);
		// EXCLUSIVE_EXCLUSIVE, used here and below, keeps text inserted at either edge outside the
		// span.
		sstr.setSpan(bcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sstr;
	}

	/** SpannableString的删除线 */
	public SpannableString getDeleteLineSpan(String source, int start, int end) {
		SpannableString sstr = new SpannableString(source);
		StrikethroughSpan ses = new StrikethroughSpan();
		sstr.setSpan(ses, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sstr;
	}

	/** SpannableString的缩放空间 */
	public SpannableString getScaleSpan(Context context, String source, int start, int end, float ratio) {
		SpannableString sstr = new SpannableString(source);
		// ratio scales glyph width only, so 2.0 draws the range twice as wide at the same height.
		ScaleXSpan sss = new ScaleXSpan(ratio);
		sstr.setSpan(sss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sstr;
	}

	/** SpannableString的风格 */
	public SpannableString getStyleSpan(Context context, String source, int start, int end,
			/* typeface */int style) {
		SpannableString sstr = new SpannableString(source);
		// style takes Typeface style constants such as Typeface.BOLD or Typeface.ITALIC.
		StyleSpan sss = new StyleSpan(style);
		sstr.setSpan(sss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sstr;
	}

	/** SpannableString的下标 */
	public SpannableString getSubscriptSpan(Context context, String source, int start, int end) {
		SpannableString sstr = new SpannableString(source);
		SubscriptSpan sss = new SubscriptSpan();
		sstr.setSpan(sss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sstr;
	}

	/** SpannableString的字体 */
	public SpannableString getTypeFaceSpan(Context context, String source, int start, int end, /* font */String fontName) {
		SpannableString sstr = new SpannableString(source);
		// fontName is a font family name as TypefaceSpan takes it, for example "monospace".
		TypefaceSpan sss = new TypefaceSpan(fontName);
		sstr.setSpan(sss, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return sstr;
	}

	/**
	 * Each string in strs is looked up separately, and only its first occurrence in source is
	 * styled.
	 */
	public static SpannableString getForegroundColorSS(String source, int color, boolean isBold, String... strs) {
		SpannableString ss = new SpannableString(source);
		int len;
		ForegroundColorSpan foregroundColorSpan;
		StyleSpan styleSpan;
		for (String str : strs) {
			len = source.indexOf(str);
			// A match is skipped when it covers the whole source. For source "abc" and str "abc",
			// len is 0 and 0+3 is not less than 3, so nothing is set. For str "bc", len is 1 and
			// it is coloured.
			if (len >= 0 && (len > 0 | len + str.length() < source.length())) {
				foregroundColorSpan = new ForegroundColorSpan(color);
				ss.setSpan(foregroundColorSpan, len, len + str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				// Bold is set as a second span over the same range, so colour and weight stay
				// separate spans.
				if (isBold) {
					styleSpan = new StyleSpan(Typeface.BOLD);
					ss.setSpan(styleSpan, len, len + str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return ss;
	}
}
