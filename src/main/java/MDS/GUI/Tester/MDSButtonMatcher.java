/*
 * Matches a component for an abbot finder only when it is a JButton whose text equals the label
 * given at construction.
 */
package MDS.GUI.Tester;

import abbot.finder.Matcher;

import java.awt.Component;

import javax.swing.JButton;

/**
 *  Object that locates a JButton by its text
 */
public class MDSButtonMatcher implements Matcher{
	private String buttonText;
 
	public MDSButtonMatcher(String buttonLabel){
		buttonText = buttonLabel;
	}
 
	public boolean matches(Component comp){
		// Any other component fails, and the text comparison is exact and case-sensitive.
		if (comp instanceof JButton)
			return ((JButton)comp).getText().equals(buttonText);
		else return false;
	}
}
