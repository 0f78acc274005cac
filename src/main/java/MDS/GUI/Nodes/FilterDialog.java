package MDS.GUI.Nodes;

import MDS.GUI.MDSCMPConstants;
import MDS.GUI.Utilities.MDSJDialog;
import MDS.GUI.WindowManager;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.CharacterIterator;
import java.text.StringCharacterIterator;
import java.util.LinkedList;
import java.util.Vector;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.jdesktop.swingx.decorator.FilterPipeline;
import org.jdesktop.swingx.decorator.PatternFilter;

/**
 * Builds a filtered table from rows of column, option and text, then shows the result in a
 * SubTableDisplay.
 */
public class FilterDialog extends MDSJDialog implements ActionListener{
	
  NetworkDisplayFrame parent = null;
	JPanel wholeDialogPan = new JPanel();
	JPanel filterPan = new JPanel();
	JPanel buttonsPan = new JPanel();
	JScrollPane scroll = new JScrollPane(filterPan);
	JButton addAnother = new JButton("Add Filter");
	JButton close = new JButton("Close");
	JButton ok = new JButton("OK");	
	NodeTable table;
	
	Vector<LinkedList<Component>> allUserInput = new Vector<LinkedList<Component>>();
	
	
	//string for the columns
	String[] columnNames = MDSCMPConstants.tblColumns;		
	//string for the options
	String[] options = 
	{"contains", "does not contain", "equals", "does not equal", 
	"starts with", "ends with", "is empty", "is not empty"};	
  //Vector to hold all the created filters
	Vector<PatternFilter> filters = new Vector<PatternFilter>();	
	
	public FilterDialog(NetworkDisplayFrame parent, NodeTable table)
	{
    super(parent, "Filter");
    this.parent = parent;    
    // Filters go on the NodeTable built here, not on the table that was passed in.
    this.table = new NodeTable(table);    
    
		//add three filter panels to dialog
		for(int i = 0; i < 3; i++)
			addNewFilterPanel();		
		makeButtonPanel();
		//set layouts
		filterPan.setLayout(new BoxLayout(filterPan, BoxLayout.Y_AXIS));		
		wholeDialogPan.setLayout(new BoxLayout(wholeDialogPan, BoxLayout.Y_AXIS));
		wholeDialogPan.add(scroll);
		wholeDialogPan.add(buttonsPan);
		add(wholeDialogPan);		
		pack();
		setVisible(true);
		WindowManager.center(this);
	}
	
	/**
	 * addNewFilterPanel - adds a new filter panel to the window
	 */	
	private void addNewFilterPanel()
	{
		//create panel and set layout
		JPanel filterSet = new JPanel();
		filterSet.setLayout(new BoxLayout(filterSet, BoxLayout.X_AXIS));		
		//create elements
		//JComboBox selects column to filter
		JComboBox col = new JComboBox(columnNames);
		//JComboBox selects option to filter by
		JComboBox opt = new JComboBox(options);
		//user enters text to filter by here
		JTextField val = new JTextField(20);		
		//add elements to panel
		filterSet.add(col);
		filterSet.add(opt);
		filterSet.add(val);		
		//add panel to jsp
		filterPan.add(filterSet);
		repaint();
		pack();		
		//insert references to the three input objects (combo box, combo box
		//and text field) into a list so they can be referenced
		//for getting the user's input later
		LinkedList<Component> userInput = new LinkedList<Component>();
		userInput.add(col);
		userInput.add(opt);
		userInput.add(val);
		// okButtonPressed reads each row by index (0 column, 1 option, 2 text), so this order must
		// stay.
		allUserInput.add(userInput);
	}
	/**
	 * okButtonPressed - applies the filters entered by the user to a copy of
	 * the table and displays it
	 */
	private void okButtonPressed()
	{
		String text = "";		
		//iterate through the filter rows
		for(LinkedList<Component> row : allUserInput)
		{				
			//get column from table that user wants to filter by
			int column = ((JComboBox)row.get(0)).getSelectedIndex();			
			//get the option the user wants
			String option = (String)((JComboBox)row.get(1)).getSelectedItem();			
			//get the text by which the user wants to filter
			String input = ((JTextField)row.get(2)).getText();			
			//if the user doesn't enter any text and his option isn't "is (not) empty", skip to the next row
			//because the user did not enter a filter for this row
			if(input.equals("") && !option.contains("empty"))
				continue;			
			//create regular expression for the PatternFilter that will be created
			String regExp = makeRegExpression(option, input);			
			//create PatternFilter
			PatternFilter rowFilter = new PatternFilter(regExp, 0 , column);			
			//add filter to vector
			filters.add(rowFilter);			
			//if first row entered
			if(text.equals(""))
			{
				// The label is an HTML bullet list. With no usable rows it is only "</UL>".
				text += "<UL><LI>";
				text += makeText(option, input, (String)((JComboBox)row.get(0)).getSelectedItem());
			}
			else
			{
				//if there are already multiple filters
				text += "<LI>";
				text += makeText(option, input, (String)((JComboBox)row.get(0)).getSelectedItem());
			}				
		}		
		text += "</UL>";		
		//filter the table using the filters the user entered		
		PatternFilter[] filtersArray = new PatternFilter[filters.size()];
		filters.toArray(filtersArray);		
		table.setFilters(new FilterPipeline(filtersArray));		
		//give table the label generated and display it
		new SubTableDisplay(parent, table, text);
		dispose();
		
	}
	
	/**
	 * makeRegExpression - builds a case-insensitive regular expression for the option
	 * @param option option to filter by
	 * @param text text to filter by
	 * @return regular expression, or null for an unknown option
	 */
	public static String makeRegExpression(String option, String text)
	{
		// Returns null for an option not in the list below. The options array holds exactly the
		// strings handled here.
		String makeTextRet = null;		
		//replace regex special characters with literal ones
		String textForRegExp = changeForRegex(text);			
		//"contains"
		if(option.equals("contains"))
		{
			String tmp1 = "(?i)";			
			// Unanchored, so it matches anywhere in the cell. For example "a.b" gives "(?i)a\.b".
			makeTextRet = tmp1 + textForRegExp;
		}
		//does not contain
		else if(option.equals("does not contain"))
		{
			String tmp2 = "(?i)^(?!.*?";
			String tmp3 = ").*?$";			
			// The lookahead rejects any value containing the text. For example "ab" gives
			// "(?i)^(?!.*?ab).*?$".
			makeTextRet = tmp2 + textForRegExp + tmp3;
		}
		//"equals"
		else if(option.equals("equals"))
		{
			String tmp2 = "(?i)^(";
			String tmp3 = ")$";			
			makeTextRet = tmp2 + textForRegExp + tmp3;
		}
		//does not equal
		else if(option.equals("does not equal"))
		{
			String tmp2 = "(?i)^(?!";
			// Rejects only an exact match. For example "ab" gives "(?i)^(?!ab$).*$", which keeps
			// "abc" but drops "AB".
			String tmp3 = "$).*$";			
			makeTextRet = tmp2 + textForRegExp + tmp3;
		}
		//starts with
		else if(option.equals("starts with"))
		{
			String tmp2 = "(?i)^";			
			makeTextRet = tmp2 + textForRegExp;
		}
		//ends with
		else if(option.equals("ends with"))
		{
			String tmp2 = "(?i)";
			String tmp3 = "$";			
			makeTextRet = tmp2 + textForRegExp + tmp3;
		}
		//is empty
		else if(option.equals("is empty"))
		{
			// Matches only an empty cell.
			makeTextRet = "(?i)^$";
		}
		//is not empty
		else if(option.equals("is not empty"))
		{
			// Any single character is enough, so every non-empty cell matches.
			makeTextRet = ".";
		}
		return makeTextRet;
		
	}	
	
	/**
	 * makeText - returns a human readable filter by description
	 * @param option option to filter by
	 * @param text text to filter by
	 * @param column column to filter by
	 * @return
	 */
	public static String makeText(String option, String text, String column)
	{		
		//if the option isn't "empty/not empty", append the quoted text
		if(!option.contains("empty"))
			return (column + " "  + option + " "  + "\"" +
					text + "\"");
    return (column + " "  + option);		
	}
	
	private void makeButtonPanel()
	{
		close.addActionListener(this);		
		addAnother.addActionListener(this);
		ok.addActionListener(this);
		
		buttonsPan.add(ok);
		buttonsPan.add(addAnother);
		buttonsPan.add(close);
		
		WindowManager.setButtonSize(close);
		WindowManager.setButtonSize(addAnother);
		WindowManager.setButtonSize(ok);
	}
	
	public void actionPerformed(ActionEvent e)
	{
		Object src = e.getSource();
		if(src.equals(close))
			dispose();
		else if(src.equals(addAnother))
		{				
			addNewFilterPanel();
		}
		else if(src.equals(ok))
		{			
			this.okButtonPressed();
		}
	}

	/**
	 * changeForRegex - returns string with special regular expression characters replaced
	 * @param str	string to fix
	 * @return	regex-friendly string
	 */
	public static String changeForRegex(String str)
	{
		StringBuffer ret = new StringBuffer();		
		StringCharacterIterator ch = new StringCharacterIterator(str);		
		// Prefixes each listed metacharacter with a backslash, so "1.2(3)" becomes "1\.2\(3\)". An
		// empty input returns "".
		for (char c = ch.current();c != CharacterIterator.DONE; c = ch.next())
		{
			if(c == '.')
				ret.append("\\.");
			else if(c == '\\')
				ret.append("\\\\");
			else if(c == '?')
				ret.append("\\?");
			else if(c == '*')
				ret.append("\\*");
			else if(c == '+')
				ret.append("\\+");
			else if(c == '&')
				ret.append("\\&");
			else if(c == ':')
				ret.append("\\:");
			else if(c == '{')
				ret.append("\\{");
			else if(c == '}')
				ret.append("\\}");
			else if(c == '[')
				ret.append("\\[");
			else if(c == ']')
				ret.append("\\]");
			else if(c == '(')
				ret.append("\\(");
			else if(c == ')')
				ret.append("\\)");
			else if(c == '^')
				ret.append("\\^");
			else if(c == '$')
				ret.append("\\$");
			else if(c == '|')
				ret.append("\\|");
			else
				ret.append(c);
		}		
		return ret.toString();		
	}
}
