/*
 * Keeps clock and date labels current from one lazily created shared instance. Its constructor
 * picks the date formats and starts a daemon thread. Between ThreadUtil.sleep(1000) calls, that
 * thread posts an update to the Swing event thread, which writes the current time into the time
 * and screen-time labels and day plus month into the date label. Each setter stores its label in
 * the field the thread reads and also posts an immediate update, so a newly attached label shows
 * the time before the next tick.
 */
package ru.torteza.skin.smoke.utils;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import ru.torteza.app.configuration.AppDefaults;
import ru.torteza.skin.smoke.bundle.Messages;
import ru.torteza.system.util.ThreadUtil;

public class TimeRotator 
{
	private static TimeRotator rotator;
	private JLabel timeLabel;
	private JLabel screenTimeLabel;
	private JLabel dateLabel;
	private SimpleDateFormat sdfTime = new SimpleDateFormat("HH:mm");
	private SimpleDateFormat sdfDay;
	private SimpleDateFormat sdfMonth;
	
	private class Rotator implements Runnable
	{
		@Override
		public void run() 
		{
			while( !Thread.currentThread().isInterrupted() )
			{
				SwingUtilities.invokeLater( new Runnable() 
				{
					@Override
					public void run() 
					{
						// Copies the shared fields into locals so each null check and the setText
						// after it act on the same label, even if a setter swaps the field in
						// between.
						JLabel time = timeLabel;
						JLabel screenTime = screenTimeLabel;
						JLabel date = dateLabel;
						
						Date d = new Date();
						
						if ( time != null )
							time.setText( sdfTime.format( d ) );
						if ( screenTime != null ) {
							screenTime.setText( sdfTime.format( d ));
						}
						if ( date != null )
							date.setText( sdfDay.format( d) + " " + sdfMonth.format( d ) );
					}
				});
					
				ThreadUtil.sleep( 1000 );
			}
		}
	}

	private TimeRotator()
	{
		String format = AppDefaults.getInstance().getProperty( "datetime.format" );
		if ( format != null )
		{
			// A configured pattern formats the whole date, with underscores turned into spaces
			// (for example "d_MMMM" becomes "d MMMM"); the month formatter gets an empty pattern,
			// so only this formatter adds text.
			sdfDay = new SimpleDateFormat( format.replaceAll( "_", " " ) );
			sdfMonth = new SimpleDateFormat( "" );
		}
		else
		{
			sdfDay = new SimpleDateFormat( "d" );
			// Default is the day number and the month name, with names taken from Messages keys
			// calendar_month0 to calendar_month11 in SimpleDateFormat's month order, where index 0
			// is January.
			sdfMonth = new SimpleDateFormat( "MMMM", new DateFormatSymbols()
			{
				private static final long serialVersionUID = 1996367613195797587L;
	
				@Override public String[] getMonths()
				{
					String[] months = new String[12];
					
					for ( int i = 0; i < 12; i++ )
						months[i] = Messages.getString( "calendar_month" + i );
					
					return months;
				}
			});
		}

		Thread rotatorThread = new Thread( new Rotator() );
		// Daemon, so this endless refresh loop does not keep the JVM running.
		rotatorThread.setDaemon( true );
		rotatorThread.start();
	}
	
	/**
	 * Synchronized so concurrent first calls create only one instance and start only one refresh
	 * thread.
	 */
	public static synchronized TimeRotator getInstance()
	{
		if ( rotator == null ) rotator = new TimeRotator();
		return rotator;
	}
	
	public void setDateLabel( JLabel dateLabel )
	{
		this.dateLabel = dateLabel;
		// A null label drops the date from the periodic updates but leaves its old text in place.
		final JLabel date = dateLabel;
		SwingUtilities.invokeLater( new Runnable() 
		{
			@Override public void run()
			{
				Date d = new Date();
				
				if ( date != null )
					date.setText( sdfDay.format( d ) + " " + sdfMonth.format( d ) );
			}
		});
	}
	
	public void setTimeLabel( JLabel timeLabel )
	{
		this.timeLabel = timeLabel;
		final JLabel time = timeLabel;
		SwingUtilities.invokeLater( new Runnable()
		{
			@Override public void run()
			{
				Date d = new Date();
				
				if ( time != null )
					time.setText( sdfTime.format( d ) );
			}
		} );
	}
	
	public void setScreenTimeLabel( JLabel screenTimeLabel ) {
		this.screenTimeLabel = screenTimeLabel;
		final JLabel time = screenTimeLabel;
		SwingUtilities.invokeLater( new Runnable() {
			@Override
			public void run() {
				Date d = new Date();
				
				if ( time != null )
					time.setText( sdfTime.format( d ) );
			}
		} );
	}
}
