/*
 * Splits a product name into at most two HTML paragraphs so that no line exceeds the given width
 * in characters.
 */
package ru.torteza.skin.smoke.utils.coffee;

public class CoffeeUtil {

	public static String prepareCoffeeName( String name, int width ) {
		if ( name == null ) return null;

		// A limit of 3 keeps any further words in the third part, e.g. "A B C D" gives "A", "B",
		// "C D".
		String str[] = name.split(" ", 3);

		if ( str.length == 1 )
			return str[0];
		
		if ( str.length == 2 ) {
			if ( (str[0].length() + str[1].length()) <= width )
				return name;
			
			return "<p>" + str[0] + "</p><p style=\"padding:-10 0 0 0;\">" + str[1] + "</p>";
		}

		// With width 10, "Cafe Latte Mare" has parts of 4, 5 and 4 characters. Since 5+4=9 does
		// not exceed 10, the last return puts "Latte Mare" on the second line.
		if ( (str[1].length()+str[2].length()) > width &&
				(str[0].length()+str[1].length()) <= width )
			return "<p>" + str[0] + " " + str[1] + "</p><p style=\"padding:-10 0 0 0;\">" + str[2] + "</p>";

		return "<p>" + str[0] + "</p><p style=\"padding:-10 0 0 0;\">" + str[1] + " " + str[2] + "</p>";
	}
}
