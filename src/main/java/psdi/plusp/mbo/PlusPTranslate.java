package psdi.plusp.mbo;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Vector;

import psdi.mbo.MboRemote;
import psdi.mbo.SqlFormat;
import psdi.mbo.Translate;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.security.ConnectionKey;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;
import psdi.util.MXSystemException;

/**
 * Translate that resolves domain values by site, organization and customer.
 */

public class PlusPTranslate extends Translate
{
	public static final String CUSTOMERVALUES = "#CUSTOMERVALUES";
	
    private String langCode = null;
    
	/**
  	 * Gets the values vector for the specified domain from the cache.
	 */
	public Vector getValuesVector(String domainId, String siteId, String orgId) throws MXException
	{
		return getValuesVector(domainId, siteId, orgId, null);
	}
	
	/**
  	 * Gets the values vector for the specified domain from the cache.
	 */
	public Vector getValuesVector(String domainId, String siteId, String orgId, String customer) throws MXException
	{
		// load list if not it is not in the list hashtable
		Object lst = loadList(domainId);

		// return if vector was not found
		if (lst == null) 
		{
			return null;
		}

		Vector list = null;
		
		if (lst instanceof HashMap)
		{
			// use list with site as search key
			if (
				(siteId == null || siteId.equals("")) &&
				(orgId == null || orgId.equals("")) &&
				(customer == null || customer.equals(""))
				)
			{
				// return all values in domain
				list = new Vector();
				for (Object obj : ((HashMap)lst).values())
				{
					list.addAll((Vector)obj);
				}
				return list;
			}
			else
			{
				boolean searchCustomer = customer != null && !customer.equals("");
				if (siteId != null && !siteId.equals(""))
				{
					if (searchCustomer)
					{
						list = (Vector)((HashMap)lst).get(PlusPALNDomainInfo.getKey(siteId, orgId, customer));
					}
					if (list == null)
					{
						list = (Vector)((HashMap)lst).get(PlusPALNDomainInfo.getKey(siteId, orgId, null));
					}
				}
				if (list == null && orgId != null && !orgId.equals(""))
				{
					if (searchCustomer)
					{
						list = (Vector)((HashMap)lst).get(PlusPALNDomainInfo.getKey(null, orgId, customer));
					}
					if (list == null)
					{
						list = (Vector)((HashMap)lst).get(PlusPALNDomainInfo.getKey(null, orgId, null));
					}
				}
				if (list == null)
				{
					if (searchCustomer)
					{
						list = (Vector)((HashMap)lst).get(PlusPALNDomainInfo.getKey(null, null, customer));
					}
					if (list == null)
					{
						list = (Vector)((HashMap)lst).get(PlusPALNDomainInfo.getKey(null, null, null));
					}
				}
				// append all customer values to the lookup list
				Vector customerList = (Vector)((HashMap)lst).get(CUSTOMERVALUES);
				if (customerList != null)
				{
					Vector result = list == null ? new Vector() : (Vector)list.clone();
					result.addAll(customerList);
					list = result;
				}
			}

		}
		else
		{
			list = (Vector) lst;
		}
		// return the found object
		return list;
	}

	// object for synchronization of the cache update
    static private Object syncObject = new Object();

	/**
	 * Loads the values of a domain into the cache. Each value is a triplet comprised of
	 * the maxValue, value, and default columns from the SynonymDomain (alnDomain) table.
	 * When the domain has values for more than one site/org/customer key, the cached
	 * object is a HashMap of value vectors by key, otherwise a single Vector.
	 * 
	 * @param domainId the domain to be loaded
	 */

	private Object loadList(String domainId) throws MXException
	{
		domainId = domainId.toUpperCase();

		// Object to be returned
		Object list = null;
		
		// get list from cache
		list = lists.get(domainId);
		
		// return list if domain exists in cache
		if (list != null)
		{
			return list;
		}
		
		// synchronize loading of the cache
		synchronized (syncObject)
		{
			// Create a Vector to store the values in
			list = new Vector();

			String sql = "select maxvalue, value, defaults, siteid, orgid, pluspcustomer from synonymdomain where domainid = ?"; //For regular domains
			
			if (domainId.equals("LOCALE"))
			{
				// alndomain table doesn't supply default and synonymdomain doesn't supply duplicate locale
				sql = "select value, value, 1, siteid, orgid,pluspcustomer from alndomain where domainid = ?";
			}
			PreparedStatement stmt = null;
			ResultSet rs = null;
			// get a connection oject to query the database
			Connection conn = null;
			ConnectionKey conKey = null;
			try
			{
				conKey = MXServer.getMXServer().getDBManager()
						.getSystemConnectionKey();
				conn = MXServer.getMXServer().getDBManager().getConnection(
						conKey);
				if (conn != null)
				{
					stmt = conn.prepareStatement(sql);
					stmt.setString(1, domainId);
					rs = stmt.executeQuery();
					String defaultKey = null;
					HashMap map = null;
					String[] element;
					String key;
					while (rs.next())
					{
						element = new String[3];
						element[0] = rs.getString(1); // maxvalue
						element[1] = rs.getString(2); // value
						String siteId = rs.getString(4);
						String orgId = rs.getString(5);
						String customer = rs.getString(6);
						key = PlusPALNDomainInfo.getKey(siteId, orgId, customer);
						try
						{
							element[2] = rs.getString(3); // default
							if (element[2] == null)
							{
								element[2] = MXFormat.getStoreNoValue();
							}
						}
						catch (NullPointerException e)
						{
							element[2] = MXFormat.getStoreNoValue();
						}
						if (element[0] == null)
						{
							element[0] = element[1];
						}
						
						if (defaultKey == null)
						{
							// record the first key as default key
							defaultKey = key;
						}
						if (defaultKey.equals(key) && (customer == null || customer.trim().length() <= 0))
						{
							// doesn't need a keyed list
						}
						else
						{
							// first encountered a key that isn't the default
							if (map == null)
							{
								// build a separate list for each key
								map = new HashMap();
								// store existing list and continue
								map.put(defaultKey, list);
							}
						}
						if (map != null)
						{
							Vector keyList = (Vector)map.get(key);
							if (keyList == null)
							{
								keyList = new Vector();
								map.put(key, keyList);
							}
							keyList.add(element);
						}
						else
						{
							// add to the one and only list
							((Vector)list).addElement(element);
						}
						
						if (customer != null && customer.trim().length() > 0)
						{
							// collect customer specific values separately
							Vector customerValuesList = (Vector)map.get(CUSTOMERVALUES);
							if (customerValuesList == null)
							{
								customerValuesList = new Vector();
								map.put(CUSTOMERVALUES, customerValuesList);
							}
							customerValuesList.addElement(element);
						}
					}
					if (map != null)
					{
						list = map;
					}
				}
				lists.put(domainId, list);
			}
			catch (SQLException e)
			{
				Object[] parms = new Object[1];
				parms[0] = ((Integer) e.getErrorCode()).toString();
				throw new MXSystemException("system", "sql", parms, e);
			}
			catch (RemoteException re)
			{
				throw new MXSystemException("system", "major", re);
			}
			finally
			{
				try
				{
					if (rs != null)
					{
						rs.close();
					}
				}
				catch (Exception e)
				{
				}
				try
				{
					if (stmt != null)
					{
						stmt.close();
					}
				}
				catch (Exception e)
				{
				}
				try
				{

					// Free up the connection
					if (conn != null)
					{
						MXServer.getMXServer().getDBManager().freeConnection(
								conKey);
					}

				}
				catch (Exception e)
				{
				}
			}
		}
		// return the loaded list
		return list;
	}


	/**
	 * @param value The value in the database/transfer column that is stored 
	 * @return the SQL formatted, comma separated synonymdomain values for a value
	 */
	@Override
	public String toExternalList(String domainId, String value, MboRemote mbo) throws MXException
	{
		String[] siteOrg = getSiteOrg(mbo);
		return toExternalList(domainId, value, siteOrg[0], siteOrg[1], getCustomer(mbo));
	}
	
	/**
	 * @param value The value in the database/transfer column that is stored 
	 * @return the SQL formatted, comma separated synonymdomain values for a value
	 */
	public String toExternalList(String domainId, String value, String siteId, String orgId) throws MXException
	{
		return toExternalList(domainId, value, siteId, orgId, null);
	}
	
	/**
	 * @param value The value in the database/transfer column that is stored 
	 * @return the SQL formatted, comma separated synonymdomain values for a value
	 */
	public String toExternalList(String domainId, String value, String siteId, String orgId, String customer) throws MXException
	{
		// get the values
		Vector valuesVector = getValuesVector(domainId, siteId, orgId, customer);
		if (valuesVector == null)
		{
			return null;
		}
		
		// add all external values to the list
		int valueCount = 0;
		StringBuilder strBuf = new StringBuilder();
		HashSet<String> seenValues = new HashSet<String>(); // for duplicates
		for (Enumeration valuesEnum = valuesVector.elements(); valuesEnum.hasMoreElements();)
		{
			String[] oneRow = (String[]) valuesEnum.nextElement();
			if (oneRow[0].equals(value))
			{
				if (!seenValues.contains(oneRow[1]))
				{
					// separate values by comma
					if (valueCount > 0)
					{
						strBuf.append(",");
					}
					
					// get the external value
					SqlFormat sqf = new SqlFormat(":1");
					try
					{
						sqf.setObject(1, "synonymdomain", "value", oneRow[1]);
					}
					catch (RemoteException e0)
					{
						throw new MXApplicationException("system", "remote", e0);
					}
					
					// add value to the list
					strBuf.append(sqf.format());
					seenValues.add(oneRow[1]);
				}
				valueCount++;
			}
		}
		
		// return null if no values
		if (strBuf.length() == 0)
		{
			return null;
		}
		
		// return value
		return strBuf.toString();
	}
	
	/**
	 * @param value The value in the database/transfer column that is searched
	 * @return all unique external values associated with the specified
	 * target value.
	 */
	public String[] getExternalValues(String domainId, String value, String siteId, String orgId) throws MXException
	{
		return getExternalValues(domainId, value, siteId, orgId, null);
	}
	
	/**
	 * @param value The value in the database/transfer column that is searched
	 * @return all unique external values associated with the specified
	 * target value.
	 */
	public String[] getExternalValues(String domainId, String value, String siteId, String orgId, String customer) throws MXException
	{
		// get the values
		Vector valuesVector = getValuesVector(domainId, siteId, orgId, customer);
		if (valuesVector == null)
		{
			return null;
		}
		
		// collect all external values
		HashSet<String> seenValues = new HashSet<String>(); // for duplicates
		for (Enumeration valuesEnum = valuesVector.elements(); valuesEnum.hasMoreElements();)
		{
			String[] oneRow = (String[]) valuesEnum.nextElement();
			if (oneRow[0].equals(value))
			{
				if (!seenValues.contains(oneRow[1]))
				{
					seenValues.add(oneRow[1]);
				}
			}
		}
		
		// return null if no values
		if (seenValues.isEmpty())
		{
			return null;
		}
		
		// return value
		return seenValues.toArray(new String[seenValues.size()]);
	}
	
	/**
	 * @param value The value in the database/transfer column that is searched
	 * @return all unique external values associated with the specified
	 * target value.
	 */
	public String[] getExternalValues(String domainId, String value, MboRemote mbo) throws MXException
	{
		String[] siteOrg = getSiteOrg(mbo);
		return getExternalValues(domainId, value, siteOrg[0], siteOrg[1], getCustomer(mbo));
	}
	
	/**
	 * Returns the synonymdomain values for several values
	 * @param values The values in the database/transfer column that are stored 
	 * @return the SQL formatted, comma separated synonymdomain values
	 */
	@Override
	public String toExternalList(String domainId, String[] values, MboRemote mbo) throws MXException
	{
		String[] siteOrg = getSiteOrg(mbo);
		return toExternalList(domainId, values, siteOrg[0], siteOrg[1], getCustomer(mbo));
	}
	
	/**
	 * Returns the synonymdomain values for several values
	 * @param values The values in the database/transfer column that are stored 
	 * @return the SQL formatted, comma separated synonymdomain values
	 */
	public String toExternalList(String domainId, String[] values, String siteId, String orgId) throws MXException
	{
		return toExternalList(domainId, values, siteId, orgId, null);
	}
	
	/**
	 * Returns the synonymdomain values for several values
	 * @param values The values in the database/transfer column that are stored 
	 * @return the SQL formatted, comma separated synonymdomain values
	 */
	public String toExternalList(String domainId, String[] values, String siteId, String orgId, String customer) throws MXException
	{
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            String ext = toExternalList(domainId, values[i], siteId, orgId, customer);
            if (ext != null)
            {
	            if (buf.length() > 0)
	            {
	                buf.append(", ");
	            }
	            buf.append(ext);
            }
        }
        return buf.toString();
	}

	/**
	 * Returns the default synonymdomain value for an internal value
	 * @param value The value in the database/transfer column that is stored 
	 * @return the default synonymdomain value for the internal value
	 */
	@Override
	public String toExternalDefaultValue(String domainId, String value, MboRemote mbo) throws MXException
	{
		if (mbo == null)
		{
			return toExternalDefaultValue(domainId, value, null, null);
		}
		String[] siteOrg = getSiteOrg(mbo);
		return toExternalDefaultValue(domainId, value, siteOrg[0], siteOrg[1], getCustomer(mbo));
	}
	
	/**
	 * Returns the default synonymdomain value for an internal value
	 * @param value The value in the database/transfer column that is stored 
	 * @return the default synonymdomain value for the internal value
	 */
	@Override
	public String toExternalDefaultValue(String domainId, String value, String siteId, String orgId) throws MXException
	{
		return toExternalDefaultValue(domainId, value, siteId, orgId, null);
	}
	
	
	/**
	 * Returns the default synonymdomain value for an internal value
	 * @param value The value in the database/transfer column that is stored 
	 * @return the default synonymdomain value for the internal value
	 */
	public String toExternalDefaultValue(String domainId, String value, String siteId, String orgId, String customer) throws MXException
	{
		// get the values
		Vector valuesVector = getValuesVector(domainId, siteId, orgId, customer);
		if (valuesVector == null)
		{
			String domain = domainId.toUpperCase();
			if (siteId != null && !siteId.equals(""))
			{
				domain += ", siteid=" + siteId;
			}
			if (orgId != null && !orgId.equals(""))
			{
				domain += ", orgid=" + orgId;
			}
			if (customer != null && !customer.equals(""))
			{
				domain += ", customer=" + customer;
			}
			// throw an exception here to indicate that there are no values
			Object[] parms = new Object[1];
			parms[0] = domain;
			if (BidiUtils.isBidiEnabled() &&  langCode != null)
            {
                parms[0] = (Object)BidiUtils.buildAndPush("","",(String)parms[0], langCode);
            }
			throw new MXSystemException("system", "noValuesInDomain", parms);
		}
		
		for (Enumeration valuesEnum = valuesVector.elements(); valuesEnum.hasMoreElements();)
		{
			String[] oneRow = (String[]) valuesEnum.nextElement();
			if (oneRow[0].equals(value) && oneRow[2].equals(MXFormat.getStoreYesValue()))
			{
				// return the default external value
				return oneRow[1];
			}
		}
		
		String domain = domainId.toUpperCase();
		if (siteId != null && !siteId.equals(""))
		{
			domain += ", siteid=" + siteId;
		}
		if (orgId != null && !orgId.equals(""))
		{
			domain += ", orgid=" + orgId;
		}
		if (customer != null && !customer.equals(""))
		{
			domain += ", customer=" + customer;
		}
		// throw an exception here to indicate that there is no default value
		Object[] parms = new Object[2];
		parms[0] = value;
		parms[1] = domain;
		if (BidiUtils.isBidiEnabled() &&  langCode != null)
        {
            parms[0] = (Object)BidiUtils.buildAndPush("","",(String)parms[0], langCode);
        }
		throw new MXSystemException("system", "intValueDfltNotInDomain", parms);
	}

	/**
	 * Returns the internal value for a synonymdomain value 
	 * @param value The external value of any of the possible synonymdomain values
	 * @return the internal value for the exactly matching external value 
	 */
	@Override
	public String toInternalString(String domainId, String value, MboRemote mbo) throws MXException
	{
		String[] siteOrg = getSiteOrg(mbo);
		String siteId = siteOrg[0];
		String orgId = siteOrg[1];
		
		// take the language code from the user of the mbo
        try 
        {
            UserInfo userInfo = mbo.getUserInfo();
            langCode = userInfo.getLangCode();                          
        }
        catch( RemoteException re )
        {
            // ignored, the language code stays unchanged
        }
		
		return toInternalString(domainId, value, siteId, orgId, getCustomer(mbo));
	}
	
	/**
	 * Returns the internal value for a synonymdomain value 
	 * @param value The external value of any of the possible synonymdomain values
	 * @return the internal value for the exactly matching external value 
	 */
	public String toInternalString(String domainId, String value, String siteId, String orgId, String customer) throws MXException
	{
		// get the values
		Vector valuesVector = getValuesVector(domainId, siteId, orgId, customer);
		if (valuesVector == null)
		{
			String domain = domainId.toUpperCase();
			if (siteId != null && !siteId.equals(""))
			{
				domain += ", siteid=" + siteId;
			}
			if (orgId != null && !orgId.equals(""))
			{
				domain += ", orgid=" + orgId;
			}
			if (customer != null && !customer.equals(""))
			{
				domain += ", customer=" + customer;
			}
			// throw an exception here to indicate that there are no values
			Object[] parms = new Object[1];
			parms[0] = domain;
			if (BidiUtils.isBidiEnabled() &&  langCode != null)
            {
                parms[0] = (Object)BidiUtils.buildAndPush("","",(String)parms[0], langCode);
            }
			throw new MXSystemException("system", "noValuesInDomain", parms);
		}
		
		for (Enumeration valuesEnum = valuesVector.elements(); valuesEnum.hasMoreElements();)
		{
			String[] oneRow = (String[]) valuesEnum.nextElement();
			if (oneRow[1].equals(value))
			{
				return oneRow[0];
			}
		}
		if (domainId != null && !domainId.equals("") && value != null && !value.equals(""))
		{
			String domain = domainId.toUpperCase();
			if (siteId != null && !siteId.equals(""))
			{
				domain += ", siteid=" + siteId;
			}
			if (orgId != null && !orgId.equals(""))
			{
				domain += ", orgid=" + orgId;
			}
			if (customer != null && !customer.equals(""))
			{
				domain += ", customer=" + customer;
			}
			// throw an exception here to indicate that the value is not in the domain
			Object[] parms = new Object[2];
			parms[0] = value;
			parms[1] = domain;
			if (BidiUtils.isBidiEnabled() &&  langCode != null)
            {
                parms[0] = (Object)BidiUtils.buildAndPush("","",(String)parms[0], langCode);
            }
			throw new MXSystemException("system", "extValueNotInDomain", parms);
		}
		return null;
	}
	
	/**
	 * Returns the customer for translation and domain lookups.
	 */
	private String getCustomer(MboRemote mbo) throws MXException
	{
		return new PlusPCustomerUtil(mbo).getCustomerForDomainFilter();
	}
}
