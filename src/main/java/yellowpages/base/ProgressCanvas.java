/*
 * Full-screen progress display: a title line, an icon, two nested frames that pulse and a bar of
 * SEGMENT_COUNT segments. The constructor computes all positions once from the canvas size, font
 * height and icon size. startAnimation starts a thread that steps pulse once a second and repaints
 * until stopAnimation clears running; setProgress sets how many segments are filled. Any key stops
 * the animation and restarts the application.
 */
package yellowpages.base;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import io.StringUtil;

public class ProgressCanvas extends Canvas
	implements Runnable
{
	/**
	 * pulse swings between 0 and MAX_PULSE, which is also the number of nested frames.
	 */
	private static final int MAX_PULSE = 2;
	private static final int PADDING = 5;
	private static final int SEGMENT_COUNT = 6;

	private ApplicationBase application;
	private boolean running;
	private Thread  animationThread;
	private int     progress;
	private int	spare1, spare2;
	private int     pulse;
	private String  label;
	private Font    font;
	private Image	icon;
	private int	width, height;
	private int	left, boxWidth;
	private int	top, boxHeight;
	private int	iconX, iconY;
	private int	iconWidth, iconHeight;	
	private int	barX, barY, barSpan, barHeight;
	private int	segment;
	
	public ProgressCanvas(ApplicationBase application)
	{
		this.application = application;		
		width = getWidth()-1;
		height = getHeight()-1;
		
		font  = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
		try 
		{
			icon = Image.createImage("/icons/varetis-2.png");
			iconHeight = icon.getHeight();
			iconWidth = icon.getWidth();
			iconY = font.getHeight() + PADDING;
			iconX = (width-iconWidth)/2;
		}
		catch (java.io.IOException ioe)
		{
			StringUtil.logError("Exception caught in SearchInProgressForm()", ioe);
		}

		// If the image fails to load, the icon fields stay zero, so top ends up at PADDING.
		left = 0;
		top = iconY + iconHeight + PADDING;
		
		boxWidth  = width;
		boxHeight = height - top;

		barX = left + PADDING*2;
		barY = top + PADDING*2;
						
		barSpan = boxWidth-(PADDING*2*2)+1;
		barHeight = boxHeight - (PADDING*2*2) +1;
		
		// Example: a 101-pixel-wide canvas gives width 100, barSpan 81, segment 13 and a leftover
		// of 3, so barX moves from 10 to 12, centring the six segments.
		segment = barSpan/SEGMENT_COUNT;
		barX += (barSpan%SEGMENT_COUNT)/2+1;
	}

	/**
	 * progress counts filled segments. Values from 0 to SEGMENT_COUNT keep the bar inside its area.
	 */
	public void setProgress(int progress)
	{
		this.progress = progress;
		repaint();
	}

	/**
	 * Shares the lock with the finally block in run, so the thread field is checked and replaced
	 * under one monitor.
	 */
	public synchronized void startAnimation()
	{
		running = true;
		progress = 0;

		if (animationThread == null)
		{
			animationThread = new Thread(this);
			animationThread.start();
		}
	}

	public void stopAnimation()
	{
		// Only clears the flag; the thread notices after its current one-second sleep.
		running = false;
	}

	public void run()
	{
		try
		{
			int direction = 1;
			pulse = 0;

			while (running)
			{
				// pulse runs 1, 2, 1, 0, 1, 2 and so on, turning at 0 and MAX_PULSE.
				pulse += direction;

				if (pulse >= MAX_PULSE)
					direction = -1;
				else if (pulse <= 0)
					direction = 1;

				repaint();

				Thread.currentThread().sleep(1000);
			}
		}
		catch (Exception ioe)
		{
		}
		finally
		{
			synchronized (this)
			{
				// Cleared so that a later startAnimation creates a fresh thread. A start that came
				// while this loop was ending found this thread still set, so it is started here.
				animationThread = null;
				if (running)
				{
					animationThread = new Thread(this);
					animationThread.start();
				}
			}
		}
	}

	public void paint(Graphics g)
	{
		int x, y;

		g.setColor(255, 255, 255);
		// Clears the screen left behind, so the title is drawn on white.
		g.fillRect(0, 0, getWidth(), getHeight());
		// Frames below pulse are drawn white and the rest black, so pulse 0 shows both frames and
		// 2 shows none; each frame is inset by PADDING per side.
		for (int i = 0; i < pulse; i++)
		{
			g.drawRect(left + PADDING*i, top + PADDING*i, boxWidth-(PADDING*2*i), boxHeight-(PADDING*2*i));
		}

		g.setColor(0, 0, 0);
		for (int i = pulse; i < MAX_PULSE; i++)
		{
			g.drawRect(left + PADDING*i, top + PADDING*i, boxWidth-(PADDING*2*i), boxHeight-(PADDING*2*i));
		}

		g.setColor(0, 0, 0);
		x = barX;
		for (int i = 0; i < progress; i++)
		{
			// Each segment is one pixel narrower than its step, leaving a gap between segments.
			g.fillRect(x, barY, segment-1, barHeight);
			x += segment;				
		}
		g.setColor(255, 255, 255);
		// Example with segment 18 and progress 2: white fills from barX+36 over the last
		// barSpan-36 pixels, erasing segments left from a higher earlier value.
		g.fillRect(barX+(segment*progress), barY, barSpan-(segment*progress), barHeight);

		g.setColor(0, 0, 0);
		g.setFont(font);
		// The title sits at the top left; iconY was placed one font height plus PADDING below it.
		g.drawString(getLocalizedString("search in progress",0,MIDPExtension.getLanguage(this)), 0, 0, Graphics.TOP | Graphics.LEFT);
		g.drawImage(icon, iconX, iconY, Graphics.TOP | Graphics.LEFT);
	}

	/**
	 * Any key cancels the search screen: the animation stops and start reruns the application's
	 * startup.
	 */
	protected void keyPressed(int keyCode)
	{
		stopAnimation();
		application.start();
	}
	/**
	 * Method getLocalizedString. 
	 * @param alt the <alt>-text of the element
	 * @return the localized string
	 */
	private static String getLocalizedString(String alt, int detailNumber1, int language){
		// looks ugly, but it's done only once
		if (enStrings == null) enStrings = new String[] {"search in progress"};
		if (deStrings == null) deStrings = new String[] {"Suche l\u00e4uft"};
		if (frStrings == null) frStrings = new String[] {"recherche en cours"};
		if (esStrings == null) esStrings = new String[] {"Ricerca en marcha"};
		if (itStrings == null) itStrings = new String[] {"ricerca in corso"};
		if (strings == null) strings = new String[][] {enStrings, deStrings, frStrings, esStrings, itStrings};
		String[] translation = null;
		String returnValue = null;
		// check language
		if(0 <= language && language < strings.length)
			translation = strings[language];
		// check detailNumber
		if ((translation != null) && (0 <= detailNumber1) && (detailNumber1 < (translation.length)))
			returnValue = translation[detailNumber1];
		else returnValue = alt;
		return returnValue;
	}
	private static String[] enStrings;
	private static String[] deStrings;
	private static String[] frStrings;
	private static String[] esStrings;
	private static String[] itStrings;
	private static String[][] strings;
}
