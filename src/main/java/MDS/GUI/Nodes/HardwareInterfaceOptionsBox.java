/*
 * Builds an SNMP settings panel that stacks three option sub-panels (SNMPv1, SNMPv2, SNMPv3) in a
 * CardLayout, so only one is visible at a time. setHardwareProperties picks a card from the
 * runtime type of the properties object, fills that card's fields and shows it.
 * getHardwareProperties asks the card last passed to show for a new properties object built from
 * its fields. That card checks each typed-twice value and returns null after an error dialog when
 * a pair differs. currentSelection is the only state linking the two calls, so show must run
 * first; otherwise get receives null and key.equals throws a NullPointerException.
 */
package MDS.GUI.Nodes;

import MDS.GUI.WindowManager;
import MDS.Nodes.HardwareProperties;
import MDS.Nodes.HardwarePropertiesV1;
import MDS.Nodes.HardwarePropertiesV2;
import MDS.Nodes.HardwarePropertiesV3;

import java.awt.CardLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class HardwareInterfaceOptionsBox extends JPanel
{
	/**
	 * Common supertype that lets the outer getHardwareProperties delegate to whichever card is
	 * selected without knowing the SNMP version.
	 */
	public abstract class OptionsBox extends JPanel
	{
		/**
		 * Each implementation returns a newly built properties object, or null after showing an
		 * error dialog when a confirmation field disagrees.
		 */
		abstract public HardwareProperties getHardwareProperties();
	}
	/**
	 * SNMPv1 card: read and write communities are each entered twice in masked fields, and the two
	 * entries must match.
	 */
	public class SNMPV1OptionsBox extends OptionsBox
	{
		/**
		 * Holds the object from the last successful getHardwareProperties call; it stays null
		 * until then and is replaced on every successful call.
		 */
		HardwarePropertiesV1 hardwareProps=null;

		JLabel lblReadCommunity1=new JLabel("Read Community");
		JLabel lblReadCommunity2=new JLabel("Confirm Read Community");
		JLabel lblWriteCommunity1=new JLabel("Write Community");
		JLabel lblWriteCommunity2=new JLabel("Confirm Write Community");

		JButton jbtnDefaults=new JButton("Set MDS Defaults");

		JPasswordField jtfReadCommunity1=new JPasswordField();
		JPasswordField jtfReadCommunity2=new JPasswordField();
		JPasswordField jtfWriteCommunity1=new JPasswordField();
		JPasswordField jtfWriteCommunity2=new JPasswordField();

		/**
		 * init must run before setDefaults so the listeners and layout exist, and a fresh card
		 * shows public/private.
		 */
		public SNMPV1OptionsBox()
		{
			super();
			init();
			setDefaults();
		}

		/**
		 * Each community goes into both its field and its confirm field, so the pair matches and
		 * validation passes unless the user edits only one of them.
		 */
		public void setHardwareProperties(HardwarePropertiesV1 hp)
		{
			jtfReadCommunity1.setText(hp.sReadCommunity);
			jtfReadCommunity2.setText(hp.sReadCommunity);
			jtfWriteCommunity1.setText(hp.sWriteCommunity);
			jtfWriteCommunity2.setText(hp.sWriteCommunity);
		}

		/**
		 * Also run by the defaults button, which overwrites anything the user typed.
		 */
		private void setDefaults()
		{
			jtfReadCommunity1.setText("public");
			jtfReadCommunity2.setText("public");
			jtfWriteCommunity1.setText("private");
			jtfWriteCommunity2.setText("private");
		}

		/**
		 * Lays out an inner GridBag panel with labels in column 0, fields in column 1 and the
		 * defaults button across both columns in row 4; the inner panel is then added to this
		 * card.
		 */
		private void init()
		{
			JPanel jp=new JPanel();
			jp.setLayout(new GridBagLayout());


			jbtnDefaults.addActionListener(new ActionListener()
			{
				 public void actionPerformed(ActionEvent ev)
				 {
				 	setDefaults();
				 }
			});

			GridBagConstraints c=new GridBagConstraints();
			// Horizontal fill with equal weightx lets the label and field columns share extra
			// width evenly.
			c.fill=c.HORIZONTAL;
			c.anchor=c.CENTER;
			c.weightx=0.5;

			//row 0
			c.gridx=0;
			c.gridy=0;
			c.gridwidth=1;
			jp.add(lblReadCommunity1,c);
			c.gridx++;
			WindowManager.setTextBoxSize(jtfReadCommunity1);
			jp.add(jtfReadCommunity1,c);

			//row 1
			c.gridx=0;
			c.gridy++;
			jp.add(lblReadCommunity2,c);
			// Same effect as the gridx++ used in the other rows, because gridx was just reset to
			// 0.
			c.gridx=1;
			WindowManager.setTextBoxSize(jtfReadCommunity2);
			jp.add(jtfReadCommunity2,c);

			//row 2
			c.gridx=0;
			c.gridy++;
			jp.add(lblWriteCommunity1,c);
			c.gridx++;
			WindowManager.setTextBoxSize(jtfWriteCommunity1);
			jp.add(jtfWriteCommunity1,c);

			//row 3
			c.gridx=0;
			c.gridy++;
			jp.add(lblWriteCommunity2,c);
			c.gridx++;
			WindowManager.setTextBoxSize(jtfWriteCommunity2);
			jp.add(jtfWriteCommunity2,c);

			//row 4
			c.gridx=0;
			c.gridy++;
			// Width 2 spans the button across both columns; it is reset to 1 so later additions
			// would take a single cell.
			c.gridwidth=2;
			jp.add(jbtnDefaults,c);
			c.gridwidth=1;

			add(jp);
			
			setVisible(true);
		}

		/**
		 * getPassword yields char arrays, which are wrapped in Strings so equals compares their
		 * contents. The read pair is checked before the write pair, so with both pairs wrong only
		 * the read error appears. Example: "public" and "publc" show the dialog, return null and
		 * leave hardwareProps unchanged.
		 */
		public HardwareProperties getHardwareProperties()
		{
			String sR1=new String(jtfReadCommunity1.getPassword());
			String sR2=new String(jtfReadCommunity2.getPassword());
			String sW1=new String(jtfWriteCommunity1.getPassword());
			String sW2=new String(jtfWriteCommunity2.getPassword());
			if(!sR1.equals(sR2))
			{
				JOptionPane.showMessageDialog(this,"Read Communities do not match.","ERROR: Read Community",JOptionPane.ERROR_MESSAGE);
				return null;
			}
			if(!sW1.equals(sW2))
			{
				JOptionPane.showMessageDialog(this,"Write Communities do not match.","ERROR: Write Community",JOptionPane.ERROR_MESSAGE);
				return null;
			}
			// A fresh object per call means a previously returned object is not changed by later
			// calls.
			hardwareProps=new HardwarePropertiesV1();
			hardwareProps.sReadCommunity=sR1;
			hardwareProps.sWriteCommunity=sW1;
			return hardwareProps;
		}
	}
	/**
	 * SNMPv2 card: same fields, defaults, layout and validation as the v1 card, but it produces
	 * HardwarePropertiesV2.
	 */
	public class SNMPV2OptionsBox extends OptionsBox
	{
		HardwarePropertiesV2 hardwareProps=null;

		JLabel lblReadCommunity1=new JLabel("Read Community");
		JLabel lblReadCommunity2=new JLabel("Confirm Read Community");
		JLabel lblWriteCommunity1=new JLabel("Write Community");
		JLabel lblWriteCommunity2=new JLabel("Confirm Write Community");

		JPasswordField jtfReadCommunity1=new JPasswordField();
		JPasswordField jtfReadCommunity2=new JPasswordField();
		JPasswordField jtfWriteCommunity1=new JPasswordField();
		JPasswordField jtfWriteCommunity2=new JPasswordField();

		JButton jbtnDefaults=new JButton("Set MDS Defaults");

		public SNMPV2OptionsBox()
		{
			super();
			init();
			setDefaults();
		}

		public void setHardwareProperties(HardwarePropertiesV2 hp)
		{
			jtfReadCommunity1.setText(hp.sReadCommunity);
			jtfReadCommunity2.setText(hp.sReadCommunity);
			jtfWriteCommunity1.setText(hp.sWriteCommunity);
			jtfWriteCommunity2.setText(hp.sWriteCommunity);
		}

		private void setDefaults()
		{
			jtfReadCommunity1.setText("public");
			jtfReadCommunity2.setText("public");
			jtfWriteCommunity1.setText("private");
			jtfWriteCommunity2.setText("private");
		}

		private void init()
		{
			JPanel jp=new JPanel();
			jp.setLayout(new GridBagLayout());

			jbtnDefaults.addActionListener(new ActionListener()
			{
				 public void actionPerformed(ActionEvent ev)
				 {
				 	setDefaults();
				 }
			});

			GridBagConstraints c=new GridBagConstraints();
			c.fill=c.HORIZONTAL;
			c.anchor=c.CENTER;
			c.weightx=0.5;

			//row 0
			c.gridx=0;
			c.gridy=0;
			c.gridwidth=1;
			jp.add(lblReadCommunity1,c);
			c.gridx++;
			WindowManager.setTextBoxSize(jtfReadCommunity1);
			jp.add(jtfReadCommunity1,c);

			//row 1
			c.gridx=0;
			c.gridy++;
			jp.add(lblReadCommunity2,c);
			c.gridx++;
			WindowManager.setTextBoxSize(jtfReadCommunity2);
			jp.add(jtfReadCommunity2,c);

			//row 2
			c.gridx=0;
			c.gridy++;
			jp.add(lblWriteCommunity1,c);
			c.gridx++;
			WindowManager.setTextBoxSize(jtfWriteCommunity1);
			jp.add(jtfWriteCommunity1,c);

			//row 3
			c.gridx=0;
			c.gridy++;
			jp.add(lblWriteCommunity2,c);
			c.gridx++;
			WindowManager.setTextBoxSize(jtfWriteCommunity2);
			jp.add(jtfWriteCommunity2,c);

			//row 4
			c.gridx=0;
			c.gridy++;
			c.gridwidth=2;
			jp.add(jbtnDefaults,c);
			c.gridwidth=1;

			add(jp);
			
			setVisible(true);
		}
		/**
		 * Same pairwise checks as the v1 card: the read pair is tested first, and null is returned
		 * after the dialog on any mismatch.
		 */
		public HardwareProperties getHardwareProperties()
		{
			String sR1=new String(jtfReadCommunity1.getPassword());
			String sR2=new String(jtfReadCommunity2.getPassword());
			String sW1=new String(jtfWriteCommunity1.getPassword());
			String sW2=new String(jtfWriteCommunity2.getPassword());
			if(!sR1.equals(sR2))
			{
				JOptionPane.showMessageDialog(this,"Read Communities do not match.","ERROR: Read Community",JOptionPane.ERROR_MESSAGE);
				return null;
			}
			if(!sW1.equals(sW2))
			{
				JOptionPane.showMessageDialog(this,"Write Communities do not match.","ERROR: Write Community",JOptionPane.ERROR_MESSAGE);
				return null;
			}
			hardwareProps=new HardwarePropertiesV2();
			hardwareProps.sReadCommunity=sR1;
			hardwareProps.sWriteCommunity=sW1;
			return hardwareProps;
		}
	}
	/**
	 * SNMPv3 card: security name, context name, an authentication choice and a privacy choice,
	 * each with a password entered twice.
	 */
	public class SNMPV3OptionsBox extends OptionsBox
	{
		JLabel lblHeader=new JLabel("SNMP V3 Configuration Settings");
		JLabel lblSecurityName=new JLabel("Security Name");
		JLabel lblContextName=new JLabel("Context Name");
		JLabel lblAuthentication=new JLabel("Authentication");
		JLabel lblAuthPassword1=new JLabel("Authentication Password");
		JLabel lblAuthPassword2=new JLabel("Confirm Auth Password");
		JLabel lblPrivacy=new JLabel("Privacy");
		JLabel lblPrivPassword1=new JLabel("Privacy Password");
		JLabel lblPrivPassword2=new JLabel("Confirm Priv Password");

		JTextField jtfSecurityName=new JTextField();
		JTextField jtfContextName=new JTextField();
		/**
		 * Position matters: index 0 is the active algorithm and index 1 is "None", which
		 * setDefaults and setHardwareProperties rely on; the listeners and getHardwareProperties
		 * compare against the same literal strings.
		 */
		String authOptions[]={"MD5","None"};
		JComboBox jcbAuthentication=new JComboBox(authOptions);
		JPasswordField jtfAuthPassword1=new JPasswordField();
		JPasswordField jtfAuthPassword2=new JPasswordField();
		String privacyOptions[]={"DES","None"};
		JComboBox jcbPrivacy=new JComboBox(privacyOptions);
		JPasswordField jtfPrivPassword1=new JPasswordField();
		JPasswordField jtfPrivPassword2=new JPasswordField();

		JButton jbtnDefaults=new JButton("Set MDS Defaults");

		/**
		 * Last successfully built v3 properties; null until getHardwareProperties first passes
		 * validation.
		 */
		HardwarePropertiesV3 hardwareProps=null;

		public SNMPV3OptionsBox()
		{
			super();
			init();
			setDefaults();
		}

		/**
		 * Passwords are copied into both fields of each pair whatever the level. The combo
		 * selections pass through the action listeners below, so password editability follows the
		 * level. Example: level 2 selects MD5 and None, which leaves the privacy fields read-only.
		 * A level outside 1–3 is treated like 1, giving None/None.
		 */
		public void setHardwareProperties(HardwarePropertiesV3 hp)
		{
			jtfSecurityName.setText(hp.sSecurityName);
			jtfContextName.setText(hp.sContextName);
			jtfAuthPassword1.setText(hp.sAuthPwd);
			jtfAuthPassword2.setText(hp.sAuthPwd);
			jtfPrivPassword1.setText(hp.sPrivPwd);
			jtfPrivPassword2.setText(hp.sPrivPwd);

			// security level: 1 = none, 2 = auth, 3 = auth + privacy
			if(hp.securityLevel==2 || hp.securityLevel==3)
				jcbAuthentication.setSelectedItem(authOptions[0]);
			else
				jcbAuthentication.setSelectedItem(authOptions[1]);

			// Privacy is selected only for level 3, so level 2 and every other value fall to
			// "None".
			if(hp.securityLevel==3)
				jcbPrivacy.setSelectedItem(privacyOptions[0]);
			else
				jcbPrivacy.setSelectedItem(privacyOptions[1]);
		}

		/**
		 * Selecting index 0 on both combos picks MD5 and DES, which makes all four password fields
		 * editable through the listeners.
		 */
		public void setDefaults()
		{
			jtfSecurityName.setText("enc_mdsadmin");
			jtfContextName.setText("context_a");
			jcbAuthentication.setSelectedIndex(0);
			jtfAuthPassword1.setText("MDSAuthPwd");
			jtfAuthPassword2.setText("MDSAuthPwd");
			jcbPrivacy.setSelectedIndex(0);
			jtfPrivPassword1.setText("MDSPrivPwd");
			jtfPrivPassword2.setText("MDSPrivPwd");
		}

		private void init()
		{
			JPanel jp=new JPanel();

			// Choosing "None" makes both authentication password fields read-only but keeps their
			// text, which getHardwareProperties still copies.
			jcbAuthentication.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ev)
				{
					if(jcbAuthentication.getSelectedItem().equals("None"))
					{
						jtfAuthPassword1.setEditable(false);
						jtfAuthPassword2.setEditable(false);
					}
					else
					{
						jtfAuthPassword1.setEditable(true);
						jtfAuthPassword2.setEditable(true);
					}
				}
			});

			// Same toggle for the privacy password pair, driven by the privacy combo.
			jcbPrivacy.addActionListener(new ActionListener()
			{
				public void actionPerformed(ActionEvent ev)
				{
					if(jcbPrivacy.getSelectedItem().equals("None"))
					{
						jtfPrivPassword1.setEditable(false);
						jtfPrivPassword2.setEditable(false);
					}
					else
					{
						jtfPrivPassword1.setEditable(true);
						jtfPrivPassword2.setEditable(true);
					}
				}
			});

			jp.setLayout(new GridBagLayout());


			// Restores the fixed v3 defaults, including re-enabling the password fields through
			// the combo listeners.
			jbtnDefaults.addActionListener(new ActionListener()
			{
				 public void actionPerformed(ActionEvent ev)
				 {
				 	setDefaults();
					
				 }
			});

			GridBagConstraints c=new GridBagConstraints();
			c.fill=c.HORIZONTAL;
			c.anchor=c.CENTER;
			c.weightx=0.5;

			//row 0
			c.gridx=0;
			c.gridy=0;
			// The header spans both columns; gridwidth returns to 1 before the label/field rows.
			c.gridwidth=2;
			jp.add(lblHeader,c);

			//row 1
			c.gridwidth=1;
			c.gridx=0;
			c.gridy=1;
			jp.add(lblSecurityName,c);
			c.gridx=1;
			c.gridy=1;
			WindowManager.setTextBoxSize(jtfSecurityName);
			jp.add(jtfSecurityName,c);

			//row 2
			c.gridx=0;
			c.gridy=2;
			jp.add(lblContextName,c);
			c.gridx=1;
			c.gridy=2;
			WindowManager.setTextBoxSize(jtfContextName);
			jp.add(jtfContextName,c);

			//row 3
			c.gridx=0;
			c.gridy=3;
			jp.add(lblAuthentication,c);
			c.gridx=1;
			c.gridy=3;
			// Combo boxes use the combo-specific sizing helper instead of the text-box one.
			WindowManager.setSizeOfComboBox(jcbAuthentication);
			jp.add(jcbAuthentication,c);

			//row 4
			c.gridx=0;
			c.gridy=4;
			jp.add(lblAuthPassword1,c);
			c.gridx=1;
			c.gridy=4;
			WindowManager.setTextBoxSize(jtfAuthPassword1);
			jp.add(jtfAuthPassword1,c);

			//row 5
			c.gridx=0;
			c.gridy=5;
			jp.add(lblAuthPassword2,c);
			c.gridx=1;
			c.gridy=5;
			WindowManager.setTextBoxSize(jtfAuthPassword2);
			jp.add(jtfAuthPassword2,c);

			//row 6
			c.gridx=0;
			c.gridy=6;
			jp.add(lblPrivacy,c);
			c.gridx=1;
			c.gridy=6;
			WindowManager.setSizeOfComboBox(jcbPrivacy);
			jp.add(jcbPrivacy,c);

			//row 7
			c.gridx=0;
			c.gridy=7;
			jp.add(lblPrivPassword1,c);
			c.gridx=1;
			c.gridy=7;
			WindowManager.setTextBoxSize(jtfPrivPassword1);
			jp.add(jtfPrivPassword1,c);

			//row 8
			c.gridx=0;
			c.gridy=8;
			jp.add(lblPrivPassword2,c);
			c.gridx=1;
			c.gridy=8;
			WindowManager.setTextBoxSize(jtfPrivPassword2);
			jp.add(jtfPrivPassword2,c);

			//row 9
			c.gridx=0;
			c.gridy=9;
			// Row 9 puts the defaults button across both columns, below the privacy password pair.
			c.gridwidth=2;
			jp.add(jbtnDefaults,c);
			c.gridwidth=1;

			add(jp);

			setVisible(true);
		}

		/**
		 * A password mismatch is ignored when its combo is "None", since that pair is not in use.
		 * The security and context names are taken as typed, without checks.
		 */
		public HardwareProperties getHardwareProperties()
		{
			String sAuthPwd1=new String(jtfAuthPassword1.getPassword());
			String sAuthPwd2=new String(jtfAuthPassword2.getPassword());
			String sPrivPwd1=new String(jtfPrivPassword1.getPassword());
			String sPrivPwd2=new String(jtfPrivPassword2.getPassword());

			if(!sAuthPwd1.equals(sAuthPwd2) && !jcbAuthentication.getSelectedItem().equals("None"))
			{
				JOptionPane.showMessageDialog(this,"Authentication Passwords do not match.","ERROR: Authentication Passwords",JOptionPane.ERROR_MESSAGE);
				return null;
			}
			if(!sPrivPwd1.equals(sPrivPwd2) && !jcbPrivacy.getSelectedItem().equals("None"))
			{
				JOptionPane.showMessageDialog(this,"Privacy Passwords do not match.","ERROR: Privacy Passwords",JOptionPane.ERROR_MESSAGE);
				return null;
			}
			
			hardwareProps=new HardwarePropertiesV3();
			hardwareProps.sSecurityName=jtfSecurityName.getText();
			hardwareProps.sContextName=jtfContextName.getText();
			// The first field of each pair is stored even when its combo is "None", so the old
			// text is carried along.
			hardwareProps.sAuthPwd=sAuthPwd1;
			hardwareProps.sPrivPwd=sPrivPwd1;

			// Levels map as MD5+DES to 3 and MD5+None to 2; everything else becomes 1, including
			// None+DES, so privacy without authentication yields level 1.
			if(jcbAuthentication.getSelectedItem().equals("MD5") && jcbPrivacy.getSelectedItem().equals("DES"))
			{
				hardwareProps.securityLevel=3;
			}
			else if(jcbAuthentication.getSelectedItem().equals("MD5") && jcbPrivacy.getSelectedItem().equals("None"))
			{
				hardwareProps.securityLevel=2;
			}
			else
			{
				hardwareProps.securityLevel=1;
			}
			return hardwareProps;
		}
	}
	/**
	 * One card per SNMP version, each created once in the constructor and reused for every load
	 * and read.
	 */
	SNMPV1OptionsBox v1box;
	SNMPV2OptionsBox v2box;
	SNMPV3OptionsBox v3box;

	/**
	 * Serve both as CardLayout card names and as keys for get, so the add, show and get calls must
	 * use the same strings.
	 */
	static public String SNMP_V1="SNMPv1";
	static public String SNMP_V2="SNMPv2";
	static public String SNMP_V3="SNMPv3";

	/**
	 * Name of the card last passed to show; it stays null until the first show call.
	 */
	private String currentSelection;
	public HardwareInterfaceOptionsBox()
	{
		super();
		// CardLayout initially displays the first card added (v1), but currentSelection is not set
		// by this.
		setLayout(new CardLayout());
		setBorder(BorderFactory.createEtchedBorder());

		this.v1box=new SNMPV1OptionsBox();
		this.v2box=new SNMPV2OptionsBox();
		this.v3box=new SNMPV3OptionsBox();

		add(SNMP_V1,v1box);
		add(SNMP_V2,v2box);
		add(SNMP_V3,v3box);

	}
	/**
	 * A null or unrecognised properties type matches no branch, so nothing is filled and the
	 * visible card and currentSelection stay as they were.
	 */
	public void setHardwareProperties(HardwareProperties hp)
	{
		if(hp instanceof HardwarePropertiesV1)
		{
			v1box.setHardwareProperties((HardwarePropertiesV1)hp);
			show(SNMP_V1);
		}
		else if(hp instanceof HardwarePropertiesV2)
		{
			v2box.setHardwareProperties((HardwarePropertiesV2)hp);
			show(SNMP_V2);
		}
		else if(hp instanceof HardwarePropertiesV3)
		{
			v3box.setHardwareProperties((HardwarePropertiesV3)hp);
			show(SNMP_V3);
		}
	}
	/**
	 * Maps a card name back to its box, or returns null for any other name.
	 */
	private OptionsBox get(String key)
	{
		if(key.equals(SNMP_V1))
			return v1box;
		if(key.equals(SNMP_V2))
			return v2box;
		if(key.equals(SNMP_V3))
			return v3box;
		return null;
	}
	/**
	 * CardLayout ignores an unknown name, but currentSelection is still updated, so a later
	 * getHardwareProperties would get null from get.
	 */
	public void show(String sname)
	{
		((CardLayout)getLayout()).show(this,sname);
		currentSelection=sname;
	}
	/**
	 * Returns null when the selected card's confirmation check fails, after that card has shown
	 * its error dialog.
	 */
	public HardwareProperties getHardwareProperties()
	{
		return get(currentSelection).getHardwareProperties();
	}

}
