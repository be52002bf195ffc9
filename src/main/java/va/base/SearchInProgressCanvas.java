package va.base;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import io.StringUtil;

/**
 * Search in progress canvas
 * 
 */

public class SearchInProgressCanvas extends Canvas implements Runnable {

    /**
     * Pixel gap between title, icon, box, nested rectangles and bar.
     */
    private static final int PADDING = 5;

    /**
     * Number of progress bar segments, matching the 0 to 6 progress range.
     */
    private static final int SEGMENT_COUNT = 6;

    /**
     * Count of animated rectangles; step runs from 0 to this value.
     */
    private static final int MAX_STEP = 2;

    private ApplicationBase app;

    /**
     * Current progress.
     */

    private int progress;

    //
    // GUI resources.
    //
    private int maxX;

    private int maxY;

    private int boxX;

    private int boxY;

    private int boxWidth;

    private int boxHeight;

    private int iconX;

    private int iconY;

    private int iconWidth;

    private int iconHeight;

    private int barX;

    private int barY;

    // Width of the entire bar.
    private int barWidth;

    private int barHeight;

    // Width of the segment.
    private int segmentWidth;

    private int spare;

    private int spareByte;

    private int step;

    private Image icon;

    private Font font;

    private String title;

    private boolean running;

    private Thread thread;

    private static String[] en_Strings$;

    private static String[] de_Strings$;

    private static String[] fr_Strings$;

    private static String[] es_Strings$;

    private static String[] it_Strings$;

    private static String[][] strings$;

    public SearchInProgressCanvas(ApplicationBase newApp) {
	super();
	app = newApp;

	// Right and bottom pixel coordinates, one less than the size.
	maxX = getWidth() - 1;
	maxY = getHeight() - 1;

	font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	// Create image:
	try {
	    icon = Image.createImage("/icons/varetis-2.png");
	    iconHeight = icon.getHeight();
	    iconWidth = icon.getWidth();

	    iconY = font.getHeight() + PADDING; // Y position for the icon.
	    iconX = (maxX - iconWidth) / 2;
	} catch (IOException e) {
	    StringUtil.logError("Exception caught in SearchInProgressForm()", e);
	}

	boxX = 0;
	// If the icon fails to load, iconY and iconHeight stay 0 and the box starts at y = 5.
	boxY = iconY + iconHeight + PADDING;
	boxWidth = maxX;
	boxHeight = maxY - boxY;

	// The progress bar graphics.
	barX = boxX + PADDING * 2;
	barY = boxY + PADDING * 2;
	barWidth = boxWidth - PADDING * 2 * 2 + 1;
	barHeight = boxHeight - PADDING * 2 * 2 + 1;
	segmentWidth = barWidth / SEGMENT_COUNT;
	// Centres the bar over the leftover width. With maxX 119, barWidth = 119 - 20 + 1 = 100 and
	// segmentWidth = 16. The leftover 4 gives barX = 10 + 2 + 1 = 13.
	barX += barWidth % SEGMENT_COUNT / 2 + 1;
    }

    ///////////////////////////////////////////////////////////////////////////
    // PUBLIC METHODS
    ///////////////////////////////////////////////////////////////////////////

    /**
     * Set the current progress.
     * 
     * @param newProgress
     *            the new progress value - needs to be within 0 and 6.
     */
    public void setProgress(int newProgress) {
	// repaint only queues a paint, so this can be called from the request thread.
	progress = newProgress;

	// Update screen.
	repaint();
    }

    /**
     * Start the animation.
     */
    public synchronized void startAnimation() {
	// running is set before the thread check. A loop still sleeping from an earlier stop therefore
	// resumes instead of a second thread starting.
	running = true;
	progress = 0;

	if (thread == null) {
	    thread = new Thread(this);
	    thread.start();
	}
    }

    /**
     * Stop the animation.
     */
    public void stopAnimation() {
	// The loop notices this only after its current one-second sleep.
	running = false;
    }

    /**
     * Animation loop.
     */
    public void run() {
	try {
	    int direction = 1;
	    step = 0;
	    while (running) {
		// step cycles 1, 2, 1, 0, 1, 2, changing once per second.
		step += direction;

		if (step >= MAX_STEP) {
		    direction = -1;
		} else if (step <= 0) {
		    direction = 1;
		}

		repaint();

		// Sleep for a bit with each repetition.
		Thread.currentThread().sleep(1000);
	    }
	} catch (Exception e) {
	    // Stop run method.
	} finally {
	    synchronized (this) {
		// A start that came while this loop was ending found thread still set, so it is started
		// here.
		thread = null;
		if (running) {
		    thread = new Thread(this);
		    thread.start();
		}
	    }
	}
    }

    /**
     * Paint the canvas.
     * 
     * @param graphics
     *            The Graphics object to paint with.
     */
    public void paint(Graphics graphics) {
	int tmpX, segment;

	graphics.setColor(255, 255, 255);
	graphics.fillRect(0, 0, maxX, maxY);

	// Draw cool animation.
	graphics.setColor(255, 255, 255);
	// The first step rectangles are drawn white and the rest black, so the outer rings blink as
	// step changes.
	for (segment = 0; segment < step; ++segment) {
	    graphics.drawRect(boxX + PADDING * segment, boxY + PADDING * segment, boxWidth - PADDING * 2 * segment, boxHeight - PADDING * 2 * segment);
	}

	graphics.setColor(0, 0, 0);
	for (; segment < MAX_STEP; ++segment) {
	    graphics.drawRect(boxX + PADDING * segment, boxY + PADDING * segment, boxWidth - PADDING * 2 * segment, boxHeight - PADDING * 2 * segment);
	}

	//
	// Draw the progress bar.
	//
	graphics.setColor(0, 0, 0);
	tmpX = barX;
	for (segment = 0; segment < progress; ++segment) {
	    // One pixel narrower than its slot, leaving a gap between segments.
	    graphics.fillRect(tmpX, barY, segmentWidth - 1, barHeight);
	    tmpX += segmentWidth;
	}

	graphics.setColor(255, 255, 255);
	// Clears the unfilled remainder, so a lower progress value erases old segments.
	graphics.fillRect(barX + segmentWidth * progress, barY, barWidth - segmentWidth * progress, barHeight);

	//
	// Draw the title and icon.
	//
	graphics.setColor(0, 0, 0);
	graphics.setFont(font);
	graphics.drawString("search in progress", 0, 0, Graphics.TOP | Graphics.LEFT);
	graphics.drawImage(icon, iconX, iconY, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Capture key presses.
     */
    protected void keyPressed(int keyCode) {
	// Any key stops the animation and calls app.start().
	stopAnimation();
	app.start();
    }

    /**
     * Look up a localized string.
     * 
     * @param key
     *            Fallback text if no translation exists.
     * @param index
     *            Index of the string in the language tables.
     * @param language
     *            Language number as returned by MIDPExtension.getLanguage().
     * @return The localized string or the fallback text.
     */
    private static String getLocalizedString$(String key, int index, int language) {
	if (en_Strings$ == null) {
	    en_Strings$ = new String[] { "Search in progress" };
	}
	if (de_Strings$ == null) {
	    de_Strings$ = new String[] { "Suche l\u00e4uft" };
	}
	if (fr_Strings$ == null) {
	    fr_Strings$ = new String[] { "Recherche en cours" };
	}
	if (es_Strings$ == null) {
	    es_Strings$ = new String[] { "B\u00fasqueda en marcha" };
	}
	if (it_Strings$ == null) {
	    it_Strings$ = new String[] { "Ricerca in corso" };
	}
	if (strings$ == null) {
	    strings$ = new String[][] { en_Strings$, de_Strings$, fr_Strings$, es_Strings$, it_Strings$ };
	}
	return 0 <= language && language < strings$.length && 0 <= index && index < strings$[language].length ? strings$[language][index] : key;
    }
}
