package MDS.GUI.Utilities;

import MDS.GUI.WindowManager;

import java.awt.event.ActionEvent;

import javax.swing.Action;
import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;

/**
 * Text field whose document shapes digit-first input into dotted groups of 0 to 255.
 */
public class IPAddressField extends JTextField {

    // instantiate our document
    IPDocument document = new IPDocument(this);

    public IPAddressField() {
        this.setDocument(document);
    }

    public IPAddressField(int col) {
        super(col);
        this.setDocument(document);
    }

    /**
     * This inner class is our actual document that automagically adds periods
     * and prevents the user from entering alpha characters. It also prevents
     * individual octets that will overflow 8-bits.
     */
    private class IPDocument extends DefaultStyledDocument {
        AbstractDocument.AbstractElement element;
        JTextField field;
        boolean numeric = false;

        IPDocument(JTextField fld) {
            this.field = fld;
        }

        public void insertString(int offset, String str, AttributeSet a) throws
                BadLocationException {
            // Multi-character numeric input is shaped one character at a time.
            if(str.length() > 1 && (offset < 1 ? Character.isDigit(str.charAt(0)) : numeric)) {
                int pos = offset;
                for(int i = 0; i < str.length(); i++) {
                    int before = this.getLength();
                    insertString(pos, str.substring(i, i + 1), a);
                    pos += this.getLength() - before;
                }
                return;
            }
            // The length is one less than the end offset because the end position sits past the
            // document's trailing newline.
            String text = this.getText(0, this.getEndPosition().getOffset() - 1);
            // Only the first character of str is examined.
            char ch = str.charAt(0);
            // test to see if our field is entirely numeric
            if(offset < 1 && Character.isDigit(str.charAt(0))) {
                numeric = true;
            } else if(offset == 0) {
                numeric = false;
            }
            if(numeric) {
                // find last decimal and count characters
                int last = offset - text.lastIndexOf('.');
                // count the number of decimal points
                int dpCount = 0;
                for(int i = 0; i < text.length(); i++) {
                    if(text.charAt(i) == '.') {
                        dpCount++;
                    }
                }
                // check if number <= 255;
                int octet = 0;
                try {
                    // The group is taken from the current text with the new character appended.
                    // Example: "192.16" plus '8' gives 168. If parsing fails, octet stays 0 and
                    // the character can pass.
                    String t = text + ch;
                    octet = Integer.parseInt(t.substring(t.lastIndexOf(".") + 1,
                            t.length()));
                } catch(Exception e) {
                    e.printStackTrace();
                }
                // if octet > 255 display a tool tip
                if(octet < 0 || octet > 255) {
                    field.setToolTipText("IP groups must be between 0 and 255");
                    Action a2 = field.getActionMap().get("postTip");
                    if(a2 != null) {
                        ActionEvent ae = new ActionEvent(field,
                                ActionEvent.ACTION_PERFORMED, "");
                        a2.actionPerformed(ae);
                    }
                    field.setToolTipText(null);
                }
                // if octet <= 255 continue
                else if((ch >= '0' && ch <= '9') || ch == '.') {
                    // limit the total length to prevent scrolling
                    if(text.length() <= 15) {
                        // allow octet to have only 3 characters
                        // automagically add period
                        if(last == 3 && ch != '.' && dpCount < 3) {
                            super.insertString(offset, str, a);
                            super.insertString(offset + 1, ".", a);
                        }
                        // prevent a leading period in the octet
                        else if(ch == '.' && last > 1 && offset > 0 && dpCount < 3) {
                            super.insertString(offset, str, a);
                            dpCount++;
                        }
                        else if(ch != '.' && (dpCount < 3 || last < 4)) {
                            super.insertString(offset, str, a);
                        }
                    }
                }
            } else {
                super.insertString(offset, str, a);
            }
        }
    }

    public static void main(String[] args) {
        JFrame frame = new JFrame("ipaddress");
        frame.setSize(300, 50);
        frame.getContentPane().add(new IPAddressField());
        WindowManager.center(frame);
        frame.setVisible(true);
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
    }
}
