/*
 * Reads and changes the app locale kept in the Resources configuration from ApplicationContext,
 * and tests its language code against fixed codes. getAppLocale and getLanguage2 read the same
 * Configuration locale that setAppLocale writes, so every is* check reflects the last locale set.
 * getSystemCountry and getSystemLocale read Locale.getDefault() and not that configuration.
 */
package com.hz.lib.xutil.common;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.annotation.RequiresApi;

import com.hz.lib.xutil.strings.ApplicationContext;

import java.util.Locale;

/**
 * Locale的工具類
 */
public final class LocaleUtils {

	private static final String CHINESE_LANGUAGE = "zh";
	private static final String ENGLISH_LANGUAGE = "en";
	private static final String ARABIC_LANGUAGE = "ar";
	private static final String PERSIAN_LANGUAGE = "fa";
	private static final String HEBREW_LANGUAGE = "iw";
	private static final String URDU_LANGUAGE = "ur";
	private static final String UYGHUR_LANGUAGE = "ug";

	private LocaleUtils() {
		throw new UnsupportedOperationException("u can't instantiate me...");
	}

	/**
	 * 获取应用语言与国家缩写,如:"zh_HK"
	 *
	 * @return name
	 */
	public static String getLocaleTag() {
		// 以zh_HK为例
		Locale locale = getAppLocale();
		// Locale.getCountry() is empty when no country is set, so an English-only locale gives
		// "en_".
		return getLanguagePrefix(locale) + "_" + getCountryPrefix(locale); //return "zh_HK"
	}

	public static String getSystemCountry() {
		return Locale.getDefault().getCountry();
	}

	@RequiresApi(api = 17)
	public static void setAppLocale(Locale locale) {
		Resources resources = ApplicationContext.getResources();
		Configuration adjustFontConfig = resources.getConfiguration();
		adjustFontConfig.setLocale(locale);
		// The Configuration returned by resources is changed in place and then pushed back; the
		// null argument passes no DisplayMetrics.
		resources.updateConfiguration(adjustFontConfig, null);
	}

	/**
	 * 获取当前应用语言设置{@link Locale}.
	 *
	 * @return 当前应用语言设置{@link Locale}
	 */
	public static Locale getAppLocale() {
		return ApplicationContext.getResources().getConfiguration().locale;
	}

	public static Locale getSystemLocale() {
		return Locale.getDefault();
	}

	private static String getLanguagePrefix(Locale locale) {
		String language = locale.getLanguage();
		// A language code longer than two letters is cut to its first two, so "fil" becomes "fi".
		if (language != null && language.length() > 2) {
			language = StringUtils.substring(language, 0, 2);
		}
		return StringUtils.nullToEmpty(language);
	}

	private static String getCountryPrefix(Locale locale) {
		String country = locale.getCountry(); // 以zh_HK为例
		// Numeric region codes are cut the same way, so "419" becomes "41".
		if (country != null && country.length() > 2) {
			country = StringUtils.substring(country, 0, 2);
		}
		return StringUtils.nullToEmpty(country);
	}

	/**
	 * en : 當前語言是否為英文
	 *
	 * @return boolean
	 */
	public static boolean isEnglish() {
		return ENGLISH_LANGUAGE.equals(getLanguage2());
	}

	/**
	 * ur : 當前APP是否為烏爾都文
	 *
	 * @return boolean
	 */
	public static boolean isUrdu() {
		return URDU_LANGUAGE.equals(getLanguage2());
	}

	/**
	 * zh : 當前APP是否為中文
	 *
	 * @return boolean
	 */
	public static boolean isChinese() {
		return CHINESE_LANGUAGE.equals(getLanguage2());
	}

	/**
	 * ar : 当前APP是否为阿拉伯语
	 *
	 * @return 如果设置为阿拉伯语，返回 true，否则返回 false
	 */
	public static boolean isArabic() {
		return ARABIC_LANGUAGE.equals(getLanguage2());
	}

	public static String getLanguage2() {
		// Reads the resources locale that setAppLocale changes, so the is* checks follow
		// setAppLocale.
		return getAppLocale().getLanguage();
	}

	/**
	 * 阿拉伯語、波斯語、希伯來語、烏爾都語、維吾爾文.
	 */
	public static boolean isRtlLanguage() {
		String language = getLanguage2();
		// True only for an exact match with one of the five fixed codes; any other language,
		// including an empty one, gives false.
		return ARABIC_LANGUAGE.equals(language) || PERSIAN_LANGUAGE.equals(language)
			|| HEBREW_LANGUAGE.equals(language) || URDU_LANGUAGE.equals(language)
			|| UYGHUR_LANGUAGE.equals(language);
	}

	public static boolean isAppSimplifiedChinese() {
		// Locale.equals compares language, country and variant, so a plain "zh" locale with no
		// country is not treated as simplified Chinese here.
		return Locale.SIMPLIFIED_CHINESE.equals(getAppLocale());
	}

	@RequiresApi(api = 17)
	public static void setSimplifiedChinese() {
		setAppLocale(Locale.SIMPLIFIED_CHINESE);
	}
}
