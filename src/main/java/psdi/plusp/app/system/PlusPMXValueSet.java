/*
 * Synonym domain value set that builds pipe-separated value ids and spreads domain-wide defaults
 * to org, site or customer levels. checkCompleteValues first sorts the records: deleted scoped
 * defaults mark their level, domain-wide defaults (no org, site or customer) are collected, and
 * the remaining live records give their value ids and default keys. If a scoped default was
 * deleted or a record was added, each affected record is either flagged default when it matches a
 * domain-wide default or passed to copySynonymValues to add a default at its level. Any deletion
 * or copy attempt adds a warning to the set.
 */
package psdi.plusp.app.system;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import psdi.app.system.MXValueSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.plusp.mbo.PlusPALNDomainInfo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

@SuppressWarnings("serial")
public class PlusPMXValueSet extends MXValueSet
{
	/**
	 * Attribute names shared by the checks and copies below.
	 */
	static final String PLUSPCUSTOMER = "PLUSPCUSTOMER";
	static final String ORGID = "ORGID";
	static final String SITEID = "SITEID";
	static final String VALUEID = "VALUEID";
	static final String DEFAULTS = "DEFAULTS";
	static final String MAXVALUE = "MAXVALUE";
	static final String VALUE = "VALUE";
	
	public PlusPMXValueSet(MboServerInterface ms) throws MXException, RemoteException
	{
		super(ms);
	}

	public void checkCompleteValues() throws MXException, RemoteException 
	{
		// Reads the inherited toBeSaved field and does nothing when the set has no pending
		// changes.
		if(!super.toBeSaved) 
		{
			return;
		}
		boolean warn = false;
		MboRemote mbo = null;
		boolean foundAdd = false;
		Set<MboRemote> defaultMboList = new HashSet<MboRemote>();
		Set<String> setLevels = new HashSet<String>();
		Set<String> setMbos = new HashSet<String>();
		Set<String> defaultMboKeys = new HashSet<String>();
		// getMbo returns null past the last record, which ends the scan.
		for(int i = 0; (mbo = getMbo(i)) != null; i++) 
		{
			if(mbo.toBeDeleted() && mbo.getBoolean(DEFAULTS) && (!mbo.isNull(ORGID) || !mbo.isNull(PLUSPCUSTOMER)))
			{
				warn = true;
				foundAdd = true; // Need to copy existing if a default has been deleted
				// The level key combines site, org and customer, so surviving records at the same
				// level can be matched in the second pass.
				setLevels.add(PlusPALNDomainInfo.getKey(mbo.getString(SITEID), mbo.getString(ORGID), mbo.getString(PLUSPCUSTOMER)));
			}
			else if(mbo.toBeDeleted())
			{
				warn = true;
			} 
			else if(mbo.getBoolean(DEFAULTS) && mbo.isNull(ORGID) && mbo.isNull(SITEID) && mbo.isNull(PLUSPCUSTOMER)) 
			{
				// Domain-wide defaults are the templates that get copied down to scoped levels.
				defaultMboList.add(mbo);
			}
			else
			{
				if(mbo.toBeSaved())
				{
					// We are adding to the set (or copy) so set the flag to true to determine which changes to propagate
					if(mbo.toBeAdded()) 
					{
						foundAdd = true;
					}
				}
				setMbos.add(mbo.getString(VALUEID));
				if(mbo.getBoolean(DEFAULTS)) 
				{
					// getMboKey of an existing default, kept so copySynonymValues does not add a
					// second default at the same level.
					defaultMboKeys.add(getMboKey(mbo));
				}
			}
		}
		if(foundAdd) 
		{
			for(int i = 0; (mbo = getMbo(i)) != null; i++) 
			{
				// Because && binds tighter than ||, a record qualifies if it is newly added with
				// an org or customer, or if it is not deleted and sits at a level whose default
				// was deleted.
				if(mbo.toBeAdded()  && (!mbo.isNull(ORGID) || !mbo.isNull(PLUSPCUSTOMER)) || 
						(!mbo.toBeDeleted()  && setLevels.contains(PlusPALNDomainInfo.getKey(mbo.getString(SITEID), mbo.getString(ORGID), mbo.getString(PLUSPCUSTOMER)) ))) 
				{
					for(Iterator<MboRemote> iter = defaultMboList.iterator(); iter.hasNext(); ) {
						final MboRemote defaultMbo = iter.next();

						// After a record is flagged default on one pass, later domain-wide
						// defaults see it as default and take this maxvalue branch instead of the
						// value branch.
						if(mbo.getBoolean(DEFAULTS)) {
							if(defaultMbo.getString(MAXVALUE).equals(mbo.getString(MAXVALUE))) {
								mbo.setValue(DEFAULTS, true, 11L);
								setMbos.add(mbo.getString(VALUEID));
								continue;
							}
						} else if(defaultMbo.getString(VALUE).equals(mbo.getString(VALUE))) {
							mbo.setValue(DEFAULTS, true, 11L);
							setMbos.add(mbo.getString(VALUEID));
							continue;
						} 
						
						copySynonymValues(mbo.getBoolean("defaults"), defaultMbo, setMbos, defaultMboKeys, mbo.getString(ORGID), mbo.getString(SITEID) , mbo.getString(PLUSPCUSTOMER));
						warn = true;
					}
				}
			}
		}
		if(warn) 
		{
			addWarning( new MXApplicationException("pluspdmadm", "domainValueChangeMayAffectOtherApps"));
		}
	}
	
	/**
	 * Reads org, site and customer from the record itself; PlusPMXValue.appValidate uses it for
	 * each modified sibling.
	 */
	public static String getAppropriateValueId(MboRemote mbo) throws RemoteException, MXException
	{
		final String orgId = mbo.getString("ORGID");
		final String siteId = mbo.getString("SITEID");
		final String customer = mbo.getString("PLUSPCUSTOMER");
		return getAppropriateValueId(mbo, orgId, siteId, customer);
	}
	
	private String getMboKey(MboRemote mboR) throws RemoteException, MXException
	{
		// Example: maxvalue "M", org "O1", site "S1", customer "C" gives "MO1S1C", with no
		// separators.
		StringBuffer str = new StringBuffer(mboR.getString("maxvalue"));
		final String orgId = mboR.getString("ORGID");
		str.append(orgId).append(mboR.getString("SITEID"));
		final String customer = mboR.getString("PLUSPCUSTOMER");
		str.append(customer);
		return str.toString();
	}
	
	private void copySynonymValues(boolean isDefault, MboRemote defaultMbo, Set<String> setMbos, Set<String> defaultMboKeys, String orgId, String siteId, String customer) throws RemoteException, MXException {
		final String id = getAppropriateValueId(defaultMbo, orgId, siteId, customer);
		
		if(setMbos.contains(id)) {
				return; // Already added to set
		}
		// Appends the target level to the domain-wide default's own key to form the key an
		// existing default at that level would have in defaultMboKeys.
		if(defaultMboKeys.contains(getMboKey(defaultMbo) + orgId + siteId + customer)) {
			return; // Default already exists at this level
		}
		
		setMbos.add(id); // To prevent multiple adds
		// The new record copies maxvalue, value and description from the domain-wide default and
		// is scoped to the target level as a default.
		final MboRemote newSynVal = addAtEnd();
		newSynVal.setValue(MAXVALUE, defaultMbo.getString(MAXVALUE), 11L);
		newSynVal.setValue(VALUE, defaultMbo.getString(VALUE), 11L);
		newSynVal.setValue("description", defaultMbo.getString("description"), 11L);
		newSynVal.setValue(DEFAULTS, true, 11L);
		// The customer is set whenever it is non-null, even if empty, while the site is set only
		// under a non-empty org.
		if(customer != null) {
			newSynVal.setValue(PLUSPCUSTOMER, customer, 11L);
		}
		if(orgId != null && !"".equals(orgId)) {
			newSynVal.setValue(ORGID, orgId, 11L);
			if(siteId != null && !"".equals(siteId)) {
				newSynVal.setValue(SITEID, siteId, 11L);
			}
		}
		newSynVal.setValue(VALUEID, id, 11L);
	}

	/* Static helper method for building virtual mbos with the appropriate valueID field */
	public static String getAppropriateValueId(MboRemote value, String orgId , String siteId, String customer) throws RemoteException, MXException {
		// Traced for domain "D" and value "V": org "O", site "S", customer "C" gives "D|V|O|S|C";
		// org "O" alone gives "D|V|O|"; customer "C" with no org gives "D|V|||C"; no org and no
		// customer gives "D|V".
		final StringBuffer appropriateValueIdStr = 
			new StringBuffer().append(value.getString("DOMAINID")).append('|').append(value.getString("value"));
		String appendStr = ""; // Extra separator, only needed when org is blank
		if(orgId != null && orgId.length() > 0) {
			appropriateValueIdStr.append('|').append(orgId).append('|');
			if(siteId != null && siteId.length() > 0) {
				appropriateValueIdStr.append(siteId);
			}
		} else {
			appendStr = "||"; // Force the separator to account for blank org and site.
		}
		if(customer != null && customer.length() > 0) {
			if(appendStr.length() > 0) {
				appropriateValueIdStr.append(appendStr);
			}
			appropriateValueIdStr.append('|').append(customer);
		}
		return appropriateValueIdStr.toString();
	}
	
	@Override
	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
	{
		return new PlusPMXValue(ms);
	}

	@Override
	public void remove(MboRemote mb) throws MXException, RemoteException {
		super.remove(mb);
	}
}
