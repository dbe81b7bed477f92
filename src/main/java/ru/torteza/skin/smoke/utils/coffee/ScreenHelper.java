/*
 * Sets the caption, visibility and enabled state of screen buttons from a screen description's
 * button map, falling back to a default caption.
 */
package ru.torteza.skin.smoke.utils.coffee;

import java.util.Map;

import ru.torteza.gui.components.button.ClickButton;
import ru.torteza.input.model.screen.ButtonInit;
import ru.torteza.input.model.screen.description.ScreenDescription;

public class ScreenHelper {
	/**
	 * The Next button always ends up hidden and disabled. Only its text varies: the map's "Next"
	 * name if present, otherwise the caption.
	 */
	public static void initNext( ClickButton next, Map<String, ButtonInit> map, String caption ) {
		if ( map != null ) {
			ButtonInit bi = map.get( "Next" );
			if ( bi != null && bi.getName() != null ) {
				next.setText( bi.getName() );
				next.setVisible( false );
				next.setEnabled( false );
				return;
			}
		}

		next.setText( caption );
		next.setVisible( false );
		next.setEnabled( false );
	}

	public static void initButton( ClickButton button, ScreenDescription sd, String buttonType, String caption ) {
		Map<String, ButtonInit> map = sd.getButtons();
		if ( map != null ) {
			ButtonInit bi = map.get( buttonType );
			// Falls back to the lower-cased key, so "Back" also matches an entry stored as "back".
			if ( bi == null && buttonType != null )
				bi = map.get( buttonType.toLowerCase() );

			if ( bi != null ) {
				button.setText( bi.getName() != null ? bi.getName() : caption );
				button.setVisible( bi.isEnable() );
				button.setEnabled( bi.isEnable() );
			}
			else {
				button.setText( caption );
				button.setVisible( false );
				button.setEnabled( false );
			}
		}
		else {
			button.setText( caption );
			button.setVisible( true );
			button.setEnabled( true );
		}
	}
}
