/*
 * SLA number field on contracts whose lookup matches an SLA's sanum to slanum. The list criteria
 * are built once, at construction, from the external values of the ACTIVE and DRAFT SLASTATUS
 * synonyms.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.FldSLAContractSLANum;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldSLAContractSLANum extends FldSLAContractSLANum {
	public PlusPFldSLAContractSLANum(MboValue v) throws MXException,
			RemoteException {
		super(v);

		// Only allow ACTIVE and DRAFT SLAs
		setRelationship("SLA", "sanum=:slanum");
		// toExternalList is expected to return every synonym of each internal status, so custom
		// status values that map to ACTIVE or DRAFT are included.
		setListCriteria("status in ("
				+ getMboValue().getMbo().getTranslator().toExternalList(
						"SLASTATUS", "ACTIVE",
						getMboValue().getMbo())
				+ ","
				+ getMboValue().getMbo().getTranslator().toExternalList(
						"SLASTATUS", "DRAFT",
						getMboValue().getMbo()) + ")");
	}
}
