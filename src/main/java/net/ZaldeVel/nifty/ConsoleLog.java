/*
 * Keeps the last 50 log lines in a ring buffer and mirrors them into a TerminalWindow. setOutput
 * must supply the SimulatorApp before start can create the window at the position and size read
 * from Settings. append2 stores a line, and refresh rebuilds the whole text oldest first. The
 * getters report window values, or 0 when no window exists.
 */
package net.ZaldeVel.nifty;

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.ui2.TerminalWindow;
import net.ZaldeVel.view.SimulatorApp;

public final class ConsoleLog
{
	private static ConsoleLog instance;
	private TerminalWindow view;
	private SimulatorApp output;
	private String lines[];
	/**
	 * Index of the newest line; the slots after it wrap around and hold older lines.
	 */
	private int head;

	private ConsoleLog()
	{
		head = 0;
		view = null;
		lines = new String[50];
		for (int i = 0; i < lines.length; i++)
			lines[i] = "";
	}

	public static ConsoleLog getInstance()
	{
		if (instance == null)
			instance = new ConsoleLog();
		return instance;
	}

	public final void setOutput(SimulatorApp o)
	{
		output = o;
	}

	public final void append2(String string)
	{
		// An empty string leaves head in place, so it overwrites the newest line instead of adding
		// one.
		if (string.length() > 0)
		{
			head++;

			if (head >= 50)
				head = 0;
		}
		lines[head] = string;
		refresh();
	}

	public final void refresh()
	{
		String text = "";
		// Oldest first: after 52 appends head is 2, so slots 3 to 49 (appends 3 to 49) come out,
		// then slots 0, 1, 2 (appends 50 to 52).
		for (int i = head + 1; i < 50; i++)
		{
			if (lines[i].length() > 0)
				text += lines[i] + "\n";
		}
		for (int i = 0; i <= head; i++)
		{
			if (lines[i].length() > 0)
				text += lines[i] + "\n";
		}
		if (view != null)
			view.appendText(text);
	}

	public final void start()
	{
		if (view == null && output != null)
		{
			view = new TerminalWindow(output, Settings.getInstance().getConsoleX(), Settings.getInstance().getConsoleY(), Settings.getInstance().getConsoleWidth(), Settings.getInstance().getConsoleHeight());
		}
		refresh();
		view.showClamped();
	}

	public final void stop()
	{
		if (view != null)
			view.hide2();
	}

	// TEXT Area
	public final float getScrollPosition()
	{
		if (view != null)
		{
			return view.getX();
		}
		return 0.0f;
	}

	public final float getContentHeight()
	{
		if (view != null)
		{
			return view.getWidth3();
		}
		return 0.0f;
	}

	public final float getViewHeight()
	{
		if (view != null)
		{
			return view.getHeight3();
		}
		return 0.0f;
	}

	public final float getScrollRange()
	{
		if (view != null)
		{
			return view.getY();
		}
		return 0.0f;
	}

	public final TerminalWindow getView()
	{
		return view;
	}
}
