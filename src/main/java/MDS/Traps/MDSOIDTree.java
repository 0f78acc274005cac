/*
 * Stores notifications by dotted OID in a tree of branches, one level per component, with each
 * leaf at its last component. insert, findOID and remove all walk the same way: parse the leading
 * component, look it up among the current branch's children, then cut that component and its dot
 * from the front of the string. The root is a branch made on the first insert, and every OID,
 * including its first component, is stored beneath it. Emptying the tree sets the root back to
 * null, and the listing methods hand off to Branch's recursive walks.
 */
package MDS.Traps;

import MDS.Exceptions.MDSLeafExistsException;
import MDS.Exceptions.MDSOIDFormatException;
import MDS.Exceptions.MDSOIDNotFoundException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

public class MDSOIDTree implements Serializable {
    static final long serialVersionUID = -5413441065671301058L;
    /**
     * Null for an empty tree; insert creates it, and remove or removeAll set it back to null.
     */
    private Branch rootNode = null;

    /**
     * Both failures, a malformed OID and a missing one, print a stack trace and give false.
     */
    public boolean contains(String aOID) {
        Leaf aLeaf = null;

        try {
            aLeaf = this.findOID(aOID);
            return true;
        } catch (MDSOIDFormatException fe) {
            fe.printStackTrace();
        } catch (MDSOIDNotFoundException oe) {
            oe.printStackTrace();
        }
        return false;
    }

    public boolean isEmpty() {
        boolean isEmpty = false;

        if (rootNode == null) {
            isEmpty = true;
        }
        return isEmpty;
    }

    /**
     * A leaf is found only at its full OID. MDSOIDNotFoundException is thrown when a component has
     * no child, when a leaf is reached with components left over, when the last component names a
     * branch, or when the tree is empty and the loop never runs.
     */
    public Leaf findOID(String aOID)
            throws MDSOIDFormatException, MDSOIDNotFoundException {
        Leaf aLeaf = null;
        TreeNode treeNode = null;
        String oidToParse = aOID;
        Branch nextNode = this.rootNode;
        int anIndex;

        // Once a root exists this stays true, so the loop ends only through a break or a throw.
        while (this.rootNode != null) {
            try {
                if (oidToParse.indexOf(".") != -1) {
                    // The first component is looked up as a child of the root, not matched against
                    // the root's own index.
                    anIndex = Integer.parseInt(oidToParse.substring(0,
                            oidToParse.indexOf(".")));
                } else {
                    anIndex = Integer.parseInt(oidToParse);
                }
            } catch (NumberFormatException e) {throw new MDSOIDFormatException("OID Parse Error " +
                    aOID);
            }
            treeNode = null;
            try {
                treeNode = nextNode.findChild(anIndex);
            } catch (NullPointerException nex) {nex.printStackTrace();
            }
            if (treeNode == null) {
                break;
            }
            if (treeNode instanceof Branch) {
                nextNode = (Branch) treeNode;
            } else if (treeNode instanceof Leaf) {
                // Stops at the first leaf on the path; the leaf is returned only when no
                // components remain after it.
                if (oidToParse.indexOf(".") == -1) {
                    aLeaf = (Leaf) treeNode;
                }
                break;
            }
            try {
                // The cut uses the length of the parsed number, so components must be plain
                // decimal, as "12" and not "012". With no dot left this throws, which happens when
                // the last component matched a branch.
                oidToParse = oidToParse.substring(("" + anIndex).length() + 1,
                        oidToParse.length());
            } catch (StringIndexOutOfBoundsException e) {
                //exception thrown because oid is not found in the oid tree
                throw new MDSOIDNotFoundException();
            }
        }
        if (aLeaf == null) {throw new MDSOIDNotFoundException(aOID +
                " not found in OID Tree.");
        }
        return aLeaf;
    }

    /**
     * Makes any missing branches along the OID, then adds the leaf under the last one. For "1.3.6"
     * in an empty tree: the root Branch(null, 1) is made, branches 1 and 3 are created beneath it,
     * and the leaf, index 6, goes into branch 3. MDSLeafExistsException is thrown for a duplicate
     * OID, for a leaf already on a prefix such as "1.3" when inserting "1.3.6", and for an OID
     * that names an existing branch.
     */
    public void insert(Leaf aNotification)
            throws MDSLeafExistsException, MDSOIDFormatException {
        TreeNode nextNode = null;
        Branch currentNode = rootNode;
        String oidToParse = aNotification.getOID();
        int anIndex;

        while (true) {
            // an empty tree gets a root branch first, then the walk starts over
            if (this.rootNode == null) {
                // The root takes the first component as its index; a bad first component
                // raises MDSOIDFormatException.
                try {
                    anIndex = Integer.parseInt(oidToParse.indexOf(".") != -1
                            ? oidToParse.substring(0, oidToParse.indexOf(".")) : oidToParse);
                } catch (NumberFormatException e) {throw new MDSOIDFormatException("OID Parse Error " +
                        aNotification.getOID());
                }
                rootNode = new Branch(null, anIndex);
                currentNode = rootNode;
            }
            try {
                if (oidToParse.indexOf(".") != -1) {
                    anIndex = Integer.parseInt(oidToParse.substring(0,
                            oidToParse.indexOf(".")));
                } else {
                    anIndex = Integer.parseInt(oidToParse);
                }
            } catch (NumberFormatException e) {throw new MDSOIDFormatException("OID Parse Error " +
                    aNotification.getOID());
            }
            nextNode = null;
            try {
                nextNode = currentNode.findChild(anIndex);
            } catch (NullPointerException nex) {
            }
            if (nextNode == null) {
                if (oidToParse.indexOf(".") == -1) {
                    currentNode.addChild(aNotification);
                    return;
                } else {
                    // Reached only once the rest of the path is new, so each later lookup on this
                    // pass also misses and the remaining branches are built in turn.
                    Branch newBranch = new Branch(currentNode, anIndex);
                    currentNode.addChild(newBranch);
                    currentNode = newBranch;
                }
            } else {
                if (nextNode instanceof Leaf) {throw new MDSLeafExistsException(
                        "Notification " + aNotification.getOID() +
                "" + " already exists in OID Tree");
                } else {
                    currentNode = (Branch) nextNode;
                }
            }
            // If the last component already names a branch, no leaf can be placed there.
            try {
                oidToParse = oidToParse.substring(("" + anIndex).length() + 1,
                        oidToParse.length());
            } catch (StringIndexOutOfBoundsException e) {throw new MDSLeafExistsException(
                    "OID " + aNotification.getOID() + " already exists in OID Tree");
            }
        }
    }

    /**
     * The first pass replaces the root's map, so later passes meet an empty map. The tree ends
     * empty whether or not the root had children.
     */
    public void removeAll() {
        if (rootNode != null) {
            for (TreeNode nextChild : (Collection<TreeNode>) rootNode.getChildren()) {
                rootNode.removeAllChildren();
            }
        }
        rootNode = null;
    }

    /**
     * findOID throws for a missing or malformed OID, so past it the leaf is always present.
     * Removing "1.3.6" from a tree that holds only it drops branch 3, then branch 1, and then
     * finds the root childless.
     */
    public void remove(String aOID)
            throws MDSOIDFormatException, MDSOIDNotFoundException {
        Leaf aLeaf = findOID(aOID);

        if (aLeaf != null) {
            aLeaf.getParent().removeChild(aLeaf.getIndex());
            // drop parents that are left without children
            Branch aParent = aLeaf.getParent();

            // Each removed branch keeps its parent link, so the step up through getParent still
            // works after removeChild.
            while (aParent.getNumOfChildren() == 0) {
                // A childless root means the tree is empty; it has no parent to be removed from,
                // so the field is cleared instead.
                if (aParent.isRoot()) {
                    rootNode = null;
                    break;
                } else {
                    aParent.getParent().removeChild(aParent.getIndex());
                    aParent = aParent.getParent();
                }
            }
        }
        aLeaf = null;
    }

    /**
     * One "OID - name" line per leaf in ascending order, or a fixed message for an empty tree.
     */
    public String toString() {
        String str = new String();
        if (!this.isEmpty()) {
            str = rootNode.toStringLeafs(str);
        } else {
            str = "OID Tree is Empty";
        }
        return str;
    }

    public String toStringTree() {
        String str = new String();
        if (!this.isEmpty()) {
            str = rootNode.toStringChildren(str);
        } else {
            str = "OID Tree is Empty";
        }
        return str;
    }

    /**
     * Ordered depth first by numeric component, so "1.3.10" follows "1.3.9"; an empty tree gives a
     * zero-length array.
     */
    public String[] getAllOIDS() {
        Vector vector = new Vector();
        if (!this.isEmpty()) {
            vector = rootNode.addToVector(vector);
        }
        String[] oids = new String[vector.size()];
        int i = 0;
        for (Iterator it = vector.iterator(); it.hasNext(); i++) {
            oids[i] = (String) it.next();
        }
        return oids;
    }

    /**
     * Same order as getAllOIDS; a leaf with no name set gives a null entry.
     */
    public String[] getAllNames() {
        Vector vector = new Vector();
        if (!this.isEmpty()) {
            vector = rootNode.addNameToVector(vector);
        }
        String[] names = new String[vector.size()];
        int i = 0;
        for (Iterator it = vector.iterator(); it.hasNext(); i++) {
            names[i] = (String) it.next();
        }
        return names;
    }

    /**
     * test3 repeats test1's OID, so its insert prints MDSLeafExistsException. The next three
     * removes empty the tree, and the last remove, of an OID already gone, prints
     * MDSOIDNotFoundException.
     */
    public static void main(String[] args) {
        MDSOIDTree tree = new MDSOIDTree();
        Leaf test1 = new Leaf("1.3.6.1.4.1.4130.4.1.1.5.0.1");
        try {
            tree.insert(test1);
        } catch (MDSOIDFormatException e) {
            e.printStackTrace();
        } catch (MDSLeafExistsException e) {
            e.printStackTrace();
        }
        Leaf test2 = new Leaf("1.3.6.1.4.1.4130.2.1.1.5.0.2");
        try {
            tree.insert(test2);
        } catch (MDSOIDFormatException e) {
            e.printStackTrace();
        } catch (MDSLeafExistsException e) {
            e.printStackTrace();
        }
        Leaf test3 = new Leaf("1.3.6.1.4.1.4130.4.1.1.5.0.1");
        try {
            tree.insert(test3);
        } catch (MDSOIDFormatException e) {
            e.printStackTrace();
        } catch (MDSLeafExistsException e) {
            e.printStackTrace();
        }
        Leaf test4 = new Leaf("1.3.6.1.4.1.4130.3.1.1.5.0.3");
        try {
            tree.insert(test4);
        } catch (MDSOIDFormatException e) {
            e.printStackTrace();
        } catch (MDSLeafExistsException e) {
            e.printStackTrace();
        }
        try {
            tree.remove("1.3.6.1.4.1.4130.3.1.1.5.0.3");
        } catch (MDSOIDFormatException e) {
            e.printStackTrace();
        } catch (MDSOIDNotFoundException e) {
            e.printStackTrace();
        }
        try {
            tree.remove("1.3.6.1.4.1.4130.4.1.1.5.0.1");
        } catch (MDSOIDFormatException e) {
            e.printStackTrace();
        } catch (MDSOIDNotFoundException e) {
            e.printStackTrace();
        }
        try {
            tree.remove("1.3.6.1.4.1.4130.2.1.1.5.0.2");
        } catch (MDSOIDFormatException e) {
            e.printStackTrace();
        } catch (MDSOIDNotFoundException e) {
            e.printStackTrace();
        }
        try {
            tree.remove("1.3.6.1.4.1.4130.3.1.1.5.0.3");
        } catch (MDSOIDFormatException e) {
            e.printStackTrace();
        } catch (MDSOIDNotFoundException e) {
            e.printStackTrace();
        }
    }
}
