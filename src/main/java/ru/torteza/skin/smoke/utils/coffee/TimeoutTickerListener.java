/*
 * Action listener meant for a periodic timer. On each event it shows the time left before the
 * user-action timeout under the label's original text while a nonzero change sum is pending, and
 * restores the original text otherwise. Its state is set through setters on a shared lazily
 * created instance.
 */
package ru.torteza.skin.smoke.utils.coffee;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;

import ru.torteza.cash.Sum;
import ru.torteza.gui.useraction.UserAction;

public class TimeoutTickerListener implements ActionListener {
	private static TimeoutTickerListener instance;
	private int timeout = 0;
	private Sum changeSum;
	private JLabel lbl;
	private String initText;
	private String text;

	public static TimeoutTickerListener getInstance() {
		if ( instance == null )
			instance = new TimeoutTickerListener();
		return instance;
	}

	@Override
	public void actionPerformed( ActionEvent e ) {
		// The main-coffee menu starts the timer before any coffee screen has set the label.
		if ( lbl == null )
			return;
		// Remaining seconds are the configured timeout minus UserAction's current timeout value.
		// For example, 120 − 45 = 75 gives "01:15".
		int left = timeout - UserAction.getInstance().getTimeout();
		// The countdown shows only while the change sum is nonzero and time remains. A null or
		// zero sum, or negative time, falls back to the plain text.
		if ( left >= 0 &&
				(changeSum != null && changeSum.compareTo( new Sum( 0 ) ) != 0) )
			lbl.setText( "<html>&nbsp;&nbsp;" + initText + "&nbsp;&nbsp;<br><font size='4'>" +
					( text != null && !text.isEmpty() ? (text + " - ") : "" ) +
					String.format( "%02d:%02d", left / 60, left % 60 ).toUpperCase() + "</font>" );
		else {
			left = 0;
			lbl.setText( initText );
		}
	}

	public void setChangeSum( Sum changeSum ) {
		this.changeSum = changeSum;
	}

	public void setTimeout( int timeout ) {
		this.timeout = timeout;
	}

	public void setLbl( JLabel lbl ) {
		this.lbl = lbl;
		// Captures the label's text at attach time; that text is what the listener shows whenever
		// no countdown is shown.
		initText = lbl.getText();
	}

	public void setBeforeText( String text ) {
		this.text = text;
	}
}
