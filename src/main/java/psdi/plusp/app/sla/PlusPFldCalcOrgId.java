/*
 * Organization field for SLA calculations that limits its pick list to organizations in the user's
 * profile, using PlusPSLAUtil.getInPhrase. After a change it clears calccalendar, since the
 * calendar list depends on this organization.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.site.FldOrganizationID;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCalcOrgId extends FldOrganizationID {
	public PlusPFldCalcOrgId(MboValue mbv) throws MXException {
		super(mbv);
	}
	
	

	public MboSetRemote getList() throws MXException, RemoteException {
		setListCriteria(PlusPSLAUtil.getInPhrase("orgid", getMboValue()
				.getMbo().getProfile().getOrgsString()));
		return super.getList();
	}

	public void action() throws MXException, RemoteException {
		super.action();
		getMboValue("calccalendar").setValueNull(2L);
	}
}
