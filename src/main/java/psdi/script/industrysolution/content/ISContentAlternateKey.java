package psdi.script.industrysolution.content;

import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import psdi.configure.Util;

public class ISContentAlternateKey {
	/**
	 * Stores the alternate keys per table.
	 */
	private static Map alternateKeys=new HashMap();
	private static final String ALTERNATEKEY_FILE="classes/psdi/script/industrysolution/content/alternatekey.properties";
	private static Set tablesForAlternateKey=null;
	private static final String TABLES_FOR_ALTERNATE_KEY = 
		"SELECT objectname FROM maxattribute WHERE objectname in (" +
			"SELECT a.objectname FROM maxattribute a, maxobject b " + 
			"\tWHERE a.PRIMARYKEYCOLSEQ is not null and " +
			"\t\t  a.OBJECTNAME = b.OBJECTNAME and b.ISVIEW = 0 and " +
			"\t\t  b.PERSISTENT = 1 group by a.objectname having count(*) = 1 ) and " +
		"PRIMARYKEYCOLSEQ is not null and " +
		"ATTRIBUTENAME like ('%ID') order by OBJECTNAME";
	
	static{
		try {
			/*get alternate keys per object name*/
			Properties prop= new Properties();
			prop.load(ISContentAlternateKey.class.getClassLoader().getResourceAsStream(ALTERNATEKEY_FILE));
			Iterator iter=prop.keySet().iterator();
			while(iter.hasNext()) {
				String objectname=(String)iter.next();
				String value=prop.getProperty(objectname);
				TreeMap attrList=new TreeMap();
				String[] temp=value.split(";");
				for(int i=0; i<temp.length; i++) {
					attrList.put((i+1)+"",temp[i].replaceAll(" ","").toUpperCase());
				}
				alternateKeys.put(objectname.toUpperCase(),attrList);
			}
		} 
		catch (IOException e) 
		{
			System.err.println("Alternate key file ["+ALTERNATEKEY_FILE+"] not found.");
			e.printStackTrace();
			throw new InstantiationError(e.getMessage());
		}

	}

	/**
	 * Returns a TreeMap with all attributes of an Alternate Key
	 * It has the next structure:
	 * 		Position N: the N-th Alternate Key attribute, starting at 1.
	 * @param moName String The object name
	 * @return TreeMap The alternate key attributes.
	 */
	public static TreeMap getAlternateKey(String moName) 
	{
		TreeMap res=null;
		if(moName!=null)
			res=(TreeMap)alternateKeys.get(moName.toUpperCase());
		return res;
	}
	/**
	 * Check if the Maximo object use an alternate key
	 * @param moName String The Maximo object name.
	 * @return boolean True if the object has an alternate key definition
	 */
	public static boolean hasAlternateKey(String moName) 
	{
		boolean res=false;
		if(moName!=null)
			res=alternateKeys.get(moName.toUpperCase())!=null;
		return res;
	}
	
	/*
	 * Persistent tables whose single primary key column is an ID attribute;
	 * loaded once from the database and cached.
	 */
	public static boolean needsForAlternateKey(String moName, Util util){
		
		if(tablesForAlternateKey==null) {
			Set loaded = new HashSet();
			Statement s=null;
			ResultSet rs=null;
			
			try {
				s=util.createStatement();
				rs=s.executeQuery(TABLES_FOR_ALTERNATE_KEY);
				while(rs.next()) {
					loaded.add(rs.getString("objectname").toUpperCase());
				}
				tablesForAlternateKey = loaded;
			}
			catch(SQLException e){
				System.out.println("Cannot load tables which need for alternate key.");
				e.printStackTrace();
				return false;
			}
			finally {
				if(rs!=null)
				try {
					rs.close();
					rs=null;
				} catch (SQLException e) {
					System.out.println("Problems closing resultset");
					e.printStackTrace();
				}
				
				if(s!=null)
				try {
					s.close();
					s=null;
				} catch (SQLException e) {
					System.out.println("Problems closing statement");
					e.printStackTrace();
				}
			}
		}
		
		return (moName!=null ? tablesForAlternateKey.contains(moName.toUpperCase()) : false);
	}
}
