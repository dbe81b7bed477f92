/*
 * Turns Sum amounts into display strings. Under a Romanian default locale it formats the basic sum
 * as a decimal with a RON or EUR suffix. Any other locale gets Sum.toString().
 */
package ru.torteza.skin.smoke.utils.coffee;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ru.torteza.cash.Sum;

public class SumFormatter {
	
	public static String format( Sum sum ) {
		if ( sum == null )
			return "";
		
		if ( "RO".equalsIgnoreCase( Locale.getDefault().getCountry() ) )
			return format( sum.getBasicSum(), true, false ) + " RON";
		
		return sum.toString();
	}
	
	/**
	 * Same as format but allows one fraction digit, so 1250 shows as "12.5 RON".
	 */
	public static String formatCoffee( Sum sum ) {
		if ( sum == null )
			return "";

		if ( "RO".equalsIgnoreCase( Locale.getDefault().getCountry() ) )
			return format( sum.getBasicSum(), true, true ) + " RON";

		return sum.toString();
	}
	
	public static String formatEur( Sum sum ) {
		if ( sum == null )
			return "";
		
		if ( "RO".equalsIgnoreCase( Locale.getDefault().getCountry() ) )
			return format( sum.getBasicSum(), false, false ) + " EUR";
		
		return sum.toString();
	}
	
	public static String formatEur( Sum sum, boolean round ) {
		if ( sum == null )
			return "";
		
		if ( "RO".equalsIgnoreCase( Locale.getDefault().getCountry() ) )
			return format( sum.getBasicSum(), round, false ) + " EUR";
		
		return sum.toString();
	}
	
	/**
	 * Divides by 100 and picks the fraction digits. With round set, 1200 gives "12"; 1250 gives
	 * "12.5" if oneDigit is set, else "12.50"; 1234 gives "12.34". Without round, the output
	 * always has two digits.
	 */
	private static String format( int sum, boolean round, boolean oneDigit ) {
		DecimalFormat df = new DecimalFormat();
		if ( round ) {
			if ( sum%100 == 0 ) {
				df.setMaximumFractionDigits(0);
				df.setMinimumFractionDigits(0);
			}
			else if ( oneDigit && sum%10 == 0 ) {
				df.setMaximumFractionDigits(1);
				df.setMinimumFractionDigits(1);
			}
			else {
				df.setMaximumFractionDigits(2);
				df.setMinimumFractionDigits(2);
			}
		}
		else {
			df.setMaximumFractionDigits(2);
			df.setMinimumFractionDigits(2);
		}
		
		DecimalFormatSymbols dfs = df.getDecimalFormatSymbols();
		// Forces '.' as separator whatever the locale, and with grouping off 123456 prints as
		// "1234.56".
		dfs.setDecimalSeparator('.');
		
		df.setDecimalFormatSymbols( dfs );
		df.setGroupingUsed( false );
		
		return df.format( sum / 100.0 );
	}
}
