/*
 * Formats and rounds numbers for display, and does decimal-exact arithmetic on doubles. The
 * percent helpers multiply by 100 and turn the result into a string with String.valueOf. They then
 * hand it to formatNumber, which strips the sign, inspects the fraction digits, rounds or pads by
 * its three flags and puts the sign back through withMinusSign. The arithmetic helpers rebuild
 * each double from its decimal string as a BigDecimal. A few helpers convert dp, sp and column
 * counts to pixels from the given Resources' display metrics.
 */
package io.dcloud.H5074A4C4.utils;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 数值格式化
 */
public class NumberUtils {
	public static final String PLACEHOLDER = "--";
	
	/**
	 * Rounds to fixedLength digits when needEllipsis is true, otherwise keeps the digits as they
	 * are. Only a positive value gets the plus sign: 0.5 with 2 digits goes through
	 * formatNumber("50.0") to "50.00" and gives "+50.00%", while 0 gets no sign.
	 */
	public static final String formatSignedPercent(double value, int fixedLength, boolean needEllipsis) {
		String formatted = formatNumber(String.valueOf(value * 100), fixedLength, true, needEllipsis, needEllipsis);
		String result = formatted + "%";
		if (value > 0) result = "+" + result;
		return result;
	}
	
	
	/**
	 * Each value becomes a BigDecimal built from its decimal string, so 0.1 + 0.2 returns 0.3
	 * instead of the binary-rounded 0.30000000000000004. No arguments returns 0, and a single
	 * argument is returned unchanged.
	 */
	public static final double sumDoubles(double ...values) {
		if (values.length > 1) {
			SparseArray<BigDecimal> array = new SparseArray<BigDecimal>();
			int index = 0;
			for (double value : values) {
				array.put(index++, new BigDecimal(String.valueOf(value)));
			}
			BigDecimal result = new BigDecimal("0");
			// The running result starts from the first element, so the "0" initial value is
			// replaced before any addition.
			for (int i = 0; i < index; i ++) {
				if (i == 0) {
					result = array.get(i);
				} else {
					result = result.add(array.get(i));
				}
			}
			
			return result.doubleValue();
		}
		else if (values.length == 1)
			return values[0];
		return 0;
	}
	
	/**
	 * The cast truncates toward zero: 1.3 dp at density 2.0 is 2.6 px and returns 2.
	 */
	public static final int dpToPx(float dp, Resources resources) {
	    DisplayMetrics metrics = resources.getDisplayMetrics();

	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
	            metrics);
	}
	
	/**
	 * Scales by the user's font scale as well as density, and returns the unrounded float.
	 */
	public static final float spToPx(int sp, Resources resources) {
	    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
	            resources.getDisplayMetrics());
	}
	
	/**
	 * Splits the screen width evenly with float division, then truncates: 1080 px over 4 columns
	 * gives 270.
	 */
	public static final int getColumnWidth(float colNum, Resources resources) {
		DisplayMetrics metrics = resources.getDisplayMetrics();
		return (int) (metrics.widthPixels / colNum);
	}
	
	public static final int dpToPxInt(int dp, Resources resources) {
	    DisplayMetrics metrics = resources.getDisplayMetrics();
	    return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}
	
	/**
	 * Same decimal-string approach as sumDoubles, so 0.1 × 3 returns 0.3. Zero arguments returns
	 * 0, not the multiplicative identity.
	 */
	public static final double multiplyDoubles(double ...values) {
		if (values.length > 1) {
			SparseArray<BigDecimal> array = new SparseArray<BigDecimal>();
			int index = 0;
			for (double value : values) {
				array.put(index++, new BigDecimal(String.valueOf(value)));
			}
			BigDecimal result = new BigDecimal("0");
			for (int i = 0; i < index; i ++) {
				if (i == 0) {
					result = array.get(i);
				} else {
					result = result.multiply(array.get(i));
				}
			}
			
			return result.doubleValue();
		}
		else if (values.length == 1)
			return values[0];
		return 0;
	}
	
	/**
	 * Decimal subtraction: 0.3 − 0.1 returns 0.2 rather than 0.19999999999999998.
	 */
	public static final double subtractDoubles(double minuend, double subtrahend) {
		BigDecimal decimalMinuend = new BigDecimal(String.valueOf(minuend));
		BigDecimal decimalSubtrahend = new BigDecimal(String.valueOf(subtrahend));
		return decimalMinuend.subtract(decimalSubtrahend).doubleValue();
	}
	
	/**
	 * Two places builds "0.00", so 2.345 gives 2.35 with HALF_UP. A value of zero or less builds
	 * "0.#", which still keeps up to one fraction digit: 2.46 gives 2.5.
	 */
	public static final float roundToFloat(double value, int decimalPlaces) {
		String pattern = "0.";
		if (decimalPlaces <= 0) {
			pattern += "#";
		} else {
			for (int i = 0; i < decimalPlaces; i ++) pattern += "0";
		}
		DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
		format.setRoundingMode(RoundingMode.HALF_UP);
		// DecimalFormat uses fixed US symbols, so the decimal separator is always a dot
		// that parseFloat accepts.
		return Float.parseFloat(format.format(value));
	}
	
	/**
	 * 将数值乘以100后格式化，不带百分号
	 * @param value
	 * @param decimalPlaces
	 * @param needEllipsis
	 */
	public static final String formatPercentValue(double value, int decimalPlaces, boolean needEllipsis) {
		return formatNumber(String.valueOf(value * 100), decimalPlaces, true, needEllipsis, needEllipsis);
	}
	
	/**
	 * A string that Double.valueOf cannot parse, such as one from NaN, throws inside formatNumber
	 * and is turned into "--%".
	 */
	public static final String formatPercentOrDash(double value, int decimalPlaces) {
		try {
			String result = formatNumber(String.valueOf(value * 100), decimalPlaces, true, true, true);
			return result + "%";
		} catch (Exception e) {
			e.printStackTrace();
			return "--%";
		}
	}
	
	/**
	 * The float is widened to double before String.valueOf, so the digits passed on can carry
	 * float error, such as 0.123f giving a long fraction that setScale then rounds.
	 */
	public static final String formatPercentFloat(float value, int decimalPlaces) {
		try {
			String result = formatNumber(String.valueOf(value * 100), decimalPlaces, true, true, true);
			return result + "%";
		} catch (Exception e) {
			e.printStackTrace();
			return "--%";
		}
	}
	
	/**
	 * Unlike formatPercentOrDash there is no catch, so a parse failure in formatNumber reaches the
	 * caller.
	 */
	public static final String formatPercent(double value, int decimalPlaces, boolean needEllipsis) {
		return formatNumber(String.valueOf(value * 100), decimalPlaces, true, needEllipsis, needEllipsis) + "%";
	}
	
	/**
	 * @param value
	 * @param decimalPlaces
	 */
	@Deprecated
	public static final double formatPercentAsDouble(double value, int decimalPlaces) {
		// The "#" fraction digits drop trailing zeros, and DecimalFormat's default HALF_EVEN
		// rounding applies. Any exception while formatting or parsing back returns 0.
		try {
			String pattern = "###,###.";
			if (decimalPlaces <= 0) {
				pattern += "#";
			} else {
				for (int i = 0; i < decimalPlaces; i ++) pattern += "#";
			}
			DecimalFormat format = new DecimalFormat(pattern, new DecimalFormatSymbols(Locale.US));
			String result = format.format(value * 100);
			return Double.valueOf(result);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * @param value
	 * @param decimalPlaces
	 */
	public static final String formatDecimal(double value, int decimalPlaces) {
		// Rounding is HALF_UP: 2.5 with 0 places gives "3", whereas formatNumber's fixedDigits ≤ 0
		// path uses DecimalFormat's default HALF_EVEN and gives "2". No symbols are passed, so the
		// separator follows the default locale.
		BigDecimal bigDecimal = new BigDecimal(value);
		if (decimalPlaces <= 0) {
			DecimalFormat format = new DecimalFormat("0");
			format.setRoundingMode(RoundingMode.HALF_UP);
			return format.format(bigDecimal.doubleValue());
		}
		String pattern = "0.";
		for (int i = 0; i < decimalPlaces; i ++) pattern += "0";
		DecimalFormat format = new DecimalFormat(pattern);
		format.setRoundingMode(RoundingMode.HALF_UP);
		return format.format(bigDecimal.doubleValue());
	}
	
	/**
	 * 
	 * @param number 数字的字符串形式
	 * @param fixedDigits 需要保留的小数位，小于等于0时取整
	 * @param timeOrPeriod 当小数位全部为0时，是否保留小数部分；为false时取整
	 * @param keepZero matching为false时，若小数位不足fixedDigits，是否补0直至达到fixedDigits
	 * @param matching 是否按fixedDigits四舍五入
	 * @return 格式化后的数值
	 */
	public static String formatNumber(String number, int fixedDigits, boolean timeOrPeriod, boolean keepZero, boolean matching) {
		// Empty or null input returns the "unknown value" text instead of throwing. Non-numeric
		// text throws NumberFormatException from Double.valueOf.
		String unknownValue = "unknown value";
		if (TextUtils.isEmpty(number)) return unknownValue;
		double dbValue = Double.valueOf(number);
		boolean negative = false;
		// Everything up to and including the first "-" is dropped, so the rest of the method only
		// sees the magnitude, and withMinusSign restores the sign.
		if (dbValue < 0) {
			number = number.substring(number.indexOf("-") + 1);
			negative = true;
		}
		int currentLength = 0;
		boolean hasDecimalPart = false;
		boolean isIntValue = false;
		if (number.contains(".")) {
			String decimalPart = number.substring(number.indexOf(".") + 1);
			currentLength = decimalPart.length();
			hasDecimalPart = true;
			double decimalPartValue = Double.parseDouble(decimalPart);
			// Fraction digits that are all zero, as in "2.00", mark the value as whole. With
			// timeOrPeriod false it is then printed as "2".
			if (decimalPartValue == 0) {
				isIntValue = true;
			}
		}
		BigDecimal bigDecimal = new BigDecimal(number);
		// Here "2.5" becomes "2" because the default rounding is HALF_EVEN.
		if (fixedDigits <= 0) {
			return withMinusSign(new DecimalFormat("0").format(bigDecimal.doubleValue()), negative);
		}
		if (matching) {
			if (isIntValue && !timeOrPeriod) {
				return withMinusSign(new DecimalFormat("0").format(bigDecimal.doubleValue()), negative);
			}
			// "1.005" with 2 digits gives "1.01", and "3" gives "3.00".
			return withMinusSign(bigDecimal.setScale(fixedDigits, RoundingMode.HALF_UP).toString(), negative);
		}
		// Without matching the digits are never cut: "1.234" with 2 digits is returned as "1.234",
		// while "1.5" is padded with "0.00" to "1.50".
		if (keepZero) {
			if (currentLength >= fixedDigits && hasDecimalPart) {
				if (isIntValue && !timeOrPeriod) return withMinusSign(new DecimalFormat("0").format(bigDecimal.doubleValue()), negative);
				return withMinusSign(number, negative);
			}
			if (isIntValue && !timeOrPeriod) return withMinusSign(new DecimalFormat("0").format(bigDecimal.doubleValue()), negative);
			String pattern = "0.";
			for (int i = 0; i < fixedDigits; i ++) pattern += "0";
			return withMinusSign(new DecimalFormat(pattern).format(bigDecimal.doubleValue()), negative);
		}
		// Neither matching nor keepZero: the string is returned as given, apart from the
		// whole-number case.
		if (isIntValue && !timeOrPeriod) return withMinusSign(new DecimalFormat("0").format(bigDecimal.doubleValue()), negative);
		return withMinusSign(number, negative);
	}
	
	/**
	 * Counts the characters after the first dot: "1.250" gives 3, and null, empty or dotless input
	 * gives 0.
	 */
	public static final int countDecimalPlaces(String value) {
		if (TextUtils.isEmpty(value)) return 0;
		if (!value.contains(".")) return 0;
		else {
			String decimalPart = value.substring(value.indexOf(".") + 1);
			return decimalPart.length();
		}
	}

	public static final String withMinusSign(String toFormat, boolean negative) {
		return negative ? "-" + toFormat : toFormat;
	}

	/**
	 * Same result as withMinusSign.
	 */
	public static final String addMinusSign(String toFormat, boolean negative) {
		return negative ? "-" + toFormat : toFormat;
	}
}
