/*
 * Base for the nodes of the serializable OID tree; each node keeps its parent Branch and an int
 * index, both set through protected setters.
 */
package MDS.Traps;

public abstract class TreeNode implements java.io.Serializable{

   /** Version ID for serialization */
   static final long serialVersionUID = -4535394583843573766L;

   private int index;
   private Branch nParent;

   protected void setParent(Branch parent){
      nParent = parent;
   }

   protected Branch getParent(){
      return nParent;
   }

   protected int getIndex(){
      return index;
   }

   protected void setIndex(int index){
      this.index = index;
   }
}
