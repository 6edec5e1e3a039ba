package com.syvitix.javaControl;

/**
 * Pad trade toolbar handed to UIJyTreeMenu.SetPadJyToolBar, which asks it to close the tree menu
 * after a menu action. Nothing in this tree builds the toolbar or opens its tree menu.
 */
public class tdxJyToolBar
{
	public void CloseTreeMenu()
	{
	}
}
