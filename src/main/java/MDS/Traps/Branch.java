/*
 * Builds the inner nodes of an OID tree. Each branch keeps its children in a map keyed by their
 * integer index, so every walk visits them in ascending numeric order: 9 comes before 10. The
 * recursive methods walk depth first and pass one accumulator, a string or a vector, down through
 * the calls, returning it grown. A node's dotted path is not stored but rebuilt from its parent
 * chain, and the parentless root adds nothing to it.
 */
package MDS.Traps;

import java.util.Collection;
import java.util.TreeMap;
import java.util.Vector;

public class Branch extends TreeNode {
    static final long serialVersionUID = 7362014290991357092L;
    /**
     * Maps an Integer index to a TreeNode, so there is one child per index; a later put with the
     * same index replaces the earlier child.
     */
    private TreeMap lChildren = new TreeMap();

    /**
     * Only the parent link is set here; the caller must still add the branch to the parent's map
     * with addChild.
     */
    protected Branch(Branch aParent, int anIndex) {
        super();
        this.setIndex(anIndex);
        this.setParent(aParent);
    }

    protected Collection getChildren() {
        return lChildren.values();
    }

    /**
     * Returns null when no child has this index; callers treat that as a free slot or a missing
     * path.
     */
    protected TreeNode findChild(int anIndex) {
        TreeNode child = null;
        Integer nodeIndex = new Integer(anIndex);

        if (lChildren.containsKey(nodeIndex)) {
            child = (TreeNode) lChildren.get(nodeIndex);
        }
        return child;
    }

    /**
     * The key is read from the child's index at this moment, so the index must be final before the
     * call.
     */
    protected void addChild(TreeNode aChild) {
        Integer sortIndex = new Integer(aChild.getIndex());
        lChildren.put(sortIndex, aChild);
        aChild.setParent(this);
    }

    /**
     * The removed child keeps its own parent link, which MDSOIDTree.remove relies on when it
     * climbs upward.
     */
    protected void removeChild(int anIndex) {
        lChildren.remove(new Integer(anIndex));
    }

    protected void removeAllChildren() {
        for (TreeNode nextChild : (Collection<TreeNode>) lChildren.values()) {
            if (nextChild instanceof Branch) {
                ((Branch) nextChild).removeAllChildren();
                nextChild = null;
            }
        }
        // A new map rather than clear(), so MDSOIDTree.removeAll can go on walking the old one.
        lChildren = new TreeMap();
    }

    /**
     * The root returns an empty string, so its own index never appears. Under the root, branch 1
     * gives "" + 1 + "." = "1.", and its child branch 3 gives "1." + 3 + "." = "1.3.".
     */
    protected String getOID() {
        String str = "";

        if (this.getParent() != null) {
            str = this.getParent().getOID() + this.getIndex() + ".";
        }
        return str;
    }

    /**
     * Lines are added in pre-order, with a branch's line ahead of its subtree. Branches right
     * under the root are tagged R, deeper ones B, and leaves L with the leaf's stored OID.
     */
    protected String toStringChildren(String aStr) {
        String str = aStr;
        for (TreeNode nextChild : (Collection<TreeNode>) lChildren.values()) {
            if (nextChild instanceof Branch) {
                Branch nextChildBranch = (Branch) nextChild;
                if (this.isRoot()) {
                    str += "R - " + nextChildBranch.getOID() + '\n';
                } else {
                    str += "B - " + nextChildBranch.getOID() + '\n';
                }
                str = nextChildBranch.toStringChildren(str);
            } else if (nextChild instanceof Leaf) {
                Leaf nextChildLeaf = (Leaf) nextChild;
                str += "L - " + nextChildLeaf.getOID() + '\n';

            }
        }
        return str;
    }

    /**
     * Branches add nothing themselves, so an empty branch leaves the vector unchanged.
     */
    protected Vector addToVector(Vector aVector) {
        Vector vector = aVector;
        for (TreeNode nextChild : (Collection<TreeNode>) lChildren.values()) {
            if (nextChild instanceof Branch) {
                Branch nextChildBranch = (Branch) nextChild;
                if (this.isRoot()) {
                }
                vector = nextChildBranch.addToVector(vector);
            } else if (nextChild instanceof Leaf) {
                Leaf nextChildLeaf = (Leaf) nextChild;
                vector.add(nextChildLeaf.getOID());
            }
        }
        return vector;
    }

    /**
     * Same walk as addToVector, so for one tree the two vectors line up entry by entry.
     */
    protected Vector addNameToVector(Vector aVector) {
        Vector vector = aVector;
        for (TreeNode nextChild : (Collection<TreeNode>) lChildren.values()) {
            if (nextChild instanceof Branch) {
                Branch nextChildBranch = (Branch) nextChild;
                if (this.isRoot()) {
                }
                vector = nextChildBranch.addNameToVector(vector);
            } else if (nextChild instanceof Leaf) {
                Leaf nextChildLeaf = (Leaf) nextChild;
                vector.add(nextChildLeaf.getName());
            }
        }
        return vector;
    }

    protected boolean isRoot() {
        boolean isRoot = false;

        if (this.getParent() == null) {
            isRoot = true;
        }
        return isRoot;
    }

    protected String toStringLeafs(String aStr) {
        String str = aStr;
        for (TreeNode nextChild : (Collection<TreeNode>) lChildren.values()) {
            if (nextChild instanceof Branch) {
                str = ((Branch) nextChild).toStringLeafs(str);
            } else if (nextChild instanceof Leaf) {
                Leaf nextChildLeaf = (Leaf) nextChild;
                str += (nextChildLeaf.getOID() + " - " + nextChildLeaf.getName() + " \n");
            }
        }
        return str;
    }

    protected int getNumOfChildren() {
        return lChildren.size();
    }

    /**
     * A non-root branch prints its path with a trailing dot; the root prints its own index, which
     * getOID leaves out.
     */
    public String toString() {
        String str = "";
        if (this.getParent() != null) {
            str = this.getOID();
        } else {
            str = this.getIndex() + "";
        }
        return str;
    }
}
