/*
 * Site field for an SLA's ticket site. Its list is limited to sites in the user's profile and,
 * when ticketorgid is set, to that organization. Choosing a site from the lookup also writes that
 * site's organization into ticketorgid, so the two stay consistent.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.site.FldSiteID;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldSLATicketSiteId extends FldSiteID {
	public PlusPFldSLATicketSiteId(MboValue mbv) throws MXException {
		super(mbv);
	    String refs[] = { this.getMboValue().getAttributeName() };
	    String targs[] = { "siteid" };
	    this.setLookupKeyMapInOrder(refs, targs);
	}
	
	
	public void action() throws MXException, RemoteException {
	    super.action();
	}



	public MboSetRemote getList() throws MXException, RemoteException {
		String criteria = PlusPSLAUtil.getInPhrase("siteid", getMboValue()
				.getMbo().getProfile().getSitesString());
	    // For example, with ticketorgid set, the criteria become the profile-site phrase plus "and
	    // orgid = :ticketorgid". Otherwise only profile sites apply.
	    if (!getMboValue().getMbo().isNull("ticketorgid")) {
		    criteria = criteria + " and orgid = :ticketorgid";
	    }
	    setListCriteria(criteria);
	    return super.getList();
	}
	
	public void setValueFromLookup(MboRemote mbo) throws MXException, RemoteException {
		super.setValueFromLookup(mbo); 
	    // Copies orgid from the looked-up site record after the site value itself is set.
	    getMboValue().getMbo().setValue("ticketorgid", mbo.getString("orgid"), 11L); 
	}
}
