/*
 * Tracks a stack of open Nifty popups with one callback per level and handles the escape key.
 * showPopup pushes a name and callback before opening the popup; closePopup pops only the top
 * entry and unlocks the mouse cursor once the stack is empty; onAction passes escape releases to
 * the top callback or to PopupManager. setNifty must run before popups are shown or closed.
 */
package net.ZaldeVel.nifty;

import com.jme3.input.controls.ActionListener;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.screen.Screen;

import net.ZaldeVel.camera.GameLoop;
import net.ZaldeVel.ui.CurveChangeListener;
import net.ZaldeVel.view.MouseCursorToggle;

public final class PopupManager2 implements ActionListener
{

	/**
	 * Top of the stack; slot 0 holds the base "screen" entry, so 0 means no popup is open.
	 */
	private int popupDepth;
	private String popupNames[];
	private CurveChangeListener popupCallbacks[];
	Nifty nifty;
	private static PopupManager2 instance = null;
	int activeIndex = 0;
	String screenNames[];
	NiftyMenu popupControllers[];

	private PopupManager2()
	{
		popupDepth = 0;
		// Slot 0 is reserved, so the 20 slots hold at most 19 nested popups.
		popupNames = new String[20];
		popupCallbacks = new CurveChangeListener[20];
		screenNames = new String[10];
		popupControllers = new NiftyMenu[10];

		popupNames[0] = "screen";
		screenNames[0] = "screen";
	}

	public static PopupManager2 getInstance()
	{
		if (instance == null)
		{
			instance = new PopupManager2();
		}
		return instance;
	}

	public final void showPopup(Screen screen, String name,
			CurveChangeListener callback)
	{
		popupDepth++;
		popupNames[popupDepth] = name;
		popupCallbacks[popupDepth] = callback;
		nifty.showPopup(screen, name, null);
	}

	public final void closePopup(String name)
	{
		// A name other than the top one is ignored, so popups close only in reverse order of
		// opening.
		if (popupNames[popupDepth].equalsIgnoreCase(name))
		{
			nifty.closePopup(name);
			popupNames[popupDepth] = null;
			popupCallbacks[popupDepth] = null;
			popupDepth--;
		}

		if (popupDepth == 0)
		{
			MouseCursorToggle.getInstance().unlock();
		}
	}

	public final void setNifty(Nifty n)
	{
		nifty = n;
	}

	public final boolean isPopupOpen(String name)
	{
		return popupNames[popupDepth].equalsIgnoreCase(name);
	}

	public final boolean hasPopups()
	{
		if (popupDepth > 0)
			return true;
		else
			return false;
	}

	public final boolean hasOpenPopup()
	{
		if (popupDepth > 0)
		{
			return true;
		} else
		{
			return false;
		}
	}

	
	public final void onAction(String name, boolean pressed, float f1)
	{
		if (name.equals("escape"))
		{
			if (pressed)
			{
			} else
			{
				if (activeIndex > 0 && popupControllers[activeIndex] != null)
				{
					popupControllers[activeIndex].hidePopup();
				}
				if (popupDepth > 0)
				{
					if (popupCallbacks[popupDepth] != null)
					{
						popupCallbacks[popupDepth].onChanged();
					} else
					{
						PopupManager.getInstance().hide();
					}
				}
			}
		}
	}
}
