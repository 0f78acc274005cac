package MDS.GUI.Maps;

import java.io.File;

/**
 * Holds a map's view, document, name, description and files.
 */
public class MapUIModel
{
    private MapUIView myView;
    private MapUIDocument myDoc;
    private String mapName=null;
    private String mapDescription;
    private File backdropFile;
    private File file;
    
    /**
     * Gets the view
     */
    public MapUIView getView()
    { return myView; }
    
    /**
     * Sets the view
     * @param v the view
     */
    public void setView(MapUIView v)
    { myView = v; }
    
    /**
     * Gets the document
     */
    public MapUIDocument getDocument()
    { return myDoc; }
    
    /**
     * Sets the document
     * @param d the document
     */
    public void setVDocument(MapUIDocument d)
    { myDoc = d; }
    
    /**
     * "Untitled" while no name is set; setName(null) brings it back.
     */
    public String getName()
    {
      String name;
      
      if(mapName == null)
	name = "Untitled";
      else
	name = mapName;
      
      return name;
    }
    
    public void setName(String name)
    {
      mapName = name;
    }
    
    public String getDescription()
    { return mapDescription; }
    
    public void setDescription(String d)
    {
      mapDescription = d;
    }
    
    /**
     *Return name of the map file which has no parent folder specification
     */
    public String getFilename()
    {
      return file.getName();
    }
    
    public void setBackgroundFile(File backdropFile)
    {
      this.backdropFile = backdropFile;
    }
    
    public void setFile(File file)
    {
      this.file = file;
    }
}
