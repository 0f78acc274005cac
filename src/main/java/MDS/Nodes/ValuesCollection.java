package MDS.Nodes;

import MDS.Exceptions.MDSNotFoundException;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Vector;

/** <b>Description:</b> Represents the MDSValue for an individual node.  There is a collection class
 * member called values and throughout the architecture there can be multiple values collections, but they
 * both have the same representation.
 *
 */
public class ValuesCollection implements Serializable
{
	/**
	 * ID
	 */
	static final long serialVersionUID = 3528006197456558604L;
	Collection<DataValue> values;
	private String sNodeType;

	/**
	 * Leaves values null, so setValues must be called before get, put or toString.
	 */
	public ValuesCollection()
	{
	}

	/**
	 * Constructor for the <code>ValuesCollection</code> class.
	 */
	public ValuesCollection(String type)
	{
		sNodeType = type;
		values = new Vector<DataValue>();
	}

	/**
	 * Looks up a value by name; if it is not present, its definition is created and added.
	 * @param name
	 * @return the matching value
	 * @throws MDSNotFoundException
	 */
	public DataValue get(String name) throws MDSNotFoundException
	{
		synchronized (values)
		{
			DataValue ret = null;
			
			// Linear scan by name under the collection's lock; the first match wins.
			for (DataValue dv : values)
			{
				if (dv.getName().equals(name))
				{
					ret = dv;
					break;
				}
			}
			if(ret == null)
			{
				// A missing name gets its definition added, so later calls return that same
				// instance. If the factory throws, nothing is added.
				DataValue def = DefinitionFactory.getDefinition(sNodeType, name);
				values.add(def);
				ret = def;
			}
			return ret;
		}
	}

	/**
	 * @param name
	 */
	public void remove(String name)
	{
		removeByName(name);
	}

	private void removeByName(String name)
	{
		synchronized (values)
		{
			Iterator<DataValue> it = values.iterator();
			while (it.hasNext())
			{
				if (it.next().getName().equals(name))
				{
					it.remove();
				}
			}
		}
	}
	
	/**
	 * Stores the value into the values collection.
	 */
	public void put(DataValue value)
	{
		removeByName(value.getName());
		values.add(value);
	}

	/**
	 * Sets the value and stamps the current time as its collection time.
	 */
	public void put(String key, String value)
	{
		try {
			DataValue dv = get(key);
			dv.setValue(value);
			dv.setCollectionTime(new Date(System.currentTimeMillis()));
		}catch (MDSNotFoundException mde){
			mde.printStackTrace();
			// A failed definition lookup still records the value, as a placeholder with access and
			// status 0 and no collection time.
			DataValueString dvs = new DataValueString();
			dvs.setName(key);
			dvs.setAccess(0);
			dvs.setDescription("Unknown Data Value.  This may indicate that errors exist with compiled definitions.");
			dvs.setIdentifier(key);
			dvs.setStatus(0);
			dvs.setValue(value);
			values.add(dvs);
			
		}
		
	}

	/**
	 * @return the value's content
	 * @throws MDSNotFoundException
	 */
	public Object getValue(String name) throws MDSNotFoundException
	{
		return get(name).getValue();
	}

	public String getIdentifier(String name)
	{
		String ret = null;
		try
		{
			ret = get(name).getIdentifier();
		}
		catch (MDSNotFoundException e)
		{
			try
			{
				ret = get(name).getIdentifier();
			}
			catch (MDSNotFoundException e2)
			{
				e2.printStackTrace();
			}
		}
		return ret;
	}

	public void setValues(Collection values)
	{
		this.values = values;
	}

	public Collection getValues()
	{
		return values;
	}

	public String toString()
	{
		String ret = "NODE TYPE:" + sNodeType + '\n';
		ret += "SIZE=" + values.size() + '\n';
		Iterator it = values.iterator();
		while (it.hasNext())
		{
			String key = it.next().toString();
			ret += key + '\n';
		}
		return ret;
	}
}
