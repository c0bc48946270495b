/*
 * Organization field for an SLA's ticket organization. Its lookup writes the chosen orgid into
 * this attribute, and its list is limited to the user's profile organizations. When ticketorgid
 * changes, the ticket site is cleared, since the site list is filtered by this organization.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.site.FldOrganizationID;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldSLATicketOrgId extends FldOrganizationID {
	public PlusPFldSLATicketOrgId(MboValue mbv) throws MXException {
		super(mbv);
	    String refs[] = { this.getMboValue().getAttributeName() };
	    String targs[] = { "orgid" };
	    this.setLookupKeyMapInOrder(refs, targs);
	}
	
	
	public void action() throws MXException, RemoteException {
	    super.action();
	    String attrName = this.getMboValue().getAttributeName();
	    MboRemote m = this.getMboValue().getMbo();
	    // The owner record is cast to PlusPSLA, so this field must sit on that class.
	    PlusPSLA m1 = (PlusPSLA)m;
	    // The attribute name is checked because this class may serve other attributes, and only
	    // ticketorgid has a dependent site.
	    if (attrName.equalsIgnoreCase("ticketorgid") && !m1.isNull("ticketsiteid")) {
	        m1.setValue("ticketsiteid", (String)null, 11L);
	    }
	}



	public MboSetRemote getList() throws MXException, RemoteException {
		setListCriteria(PlusPSLAUtil.getInPhrase("orgid", getMboValue()
				.getMbo().getProfile().getOrgsString()));
		return super.getList();
	}
}
