/*
 * Limits the transaction type field to PLUSPGBTRANSTYPE synonyms whose maxvalue is ACTUAL, and
 * keeps it in step with a companion fixed amount field. initValue locks the type unless the
 * companion holds a value and the owning agreement is in DRAFT, WAPPR or PNDREV. action clears the
 * pair or makes both required as the type changes. Both read the status by walking owner links up
 * to the nearest PLUSPAGREEMENT record.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.StatefulMbo;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldTransType extends SynonymDomain {

	/**
	 * Companion field name, switched to fixedprice when the record is based on PLUSPPSASSETMGT or
	 * PLUSPPSASSETUSE.
	 */
	private String fixedField = "fixedamount";

	public PlusPFldTransType(MboValue mbv) throws RemoteException {
		super(mbv);
		setDomainId("PLUSPGBTRANSTYPE");
		Mbo mbo = mbv.getMbo();
		if (mbo.isBasedOn("PLUSPPSASSETMGT")
				|| mbo.isBasedOn("PLUSPPSASSETUSE"))
			fixedField = "fixedprice";

		String lc = getListCriteria();
		// Adds " and " only when existing criteria are non-blank, and null becomes an empty
		// string. For example, null gives just the bracketed clause, while "a=1" gives "a=1 and
		// (maxvalue = ...)".
		lc = lc != null && lc.trim().length() > 0 ? lc + " and " : lc == null ? "" : lc;
		lc += "(maxvalue = 'ACTUAL' and domainid='PLUSPGBTRANSTYPE')";
		this.setListCriteria(lc);
	}

	public void initValue() throws MXException, RemoteException {
		super.initValue();
		MboValue thiz = getMboValue();
		String status = getInternalStatus(thiz);
		MboValue fixedFieldNull = getMboValue(fixedField);
		if (fixedFieldNull.isNull()
				|| !("DRAFT".equals(status) || "WAPPR".equals(status) || "PNDREV"
						.equals(status)))
			thiz.getMbo().setFieldFlag("transtype", MboConstants.READONLY,
					true);
	}

	public void action() throws MXException, RemoteException {
		super.action();
		MboValue me = getMboValue();
		MboValue agreeStatus = getMboValue();
		String status = getInternalStatus(agreeStatus);
		// Clearing the type also nulls the fixed field, drops REQUIRED on both fields and locks
		// the type.
		if (me.isNull()) {
			me.getMbo().setFieldFlag(fixedField, MboConstants.REQUIRED, false);
			me.getMbo().setValueNull(fixedField);
			me.getMbo().setFieldFlag("transtype", MboConstants.READONLY, true);
			me.setFlag(MboConstants.REQUIRED, false);
			return;
		}
		if (("DRAFT".equals(status) || "WAPPR".equals(status) || "PNDREV"
				.equals(status))) {
			me.getMbo().setFieldFlag(fixedField, MboConstants.REQUIRED, true);
			me.setFlag(MboConstants.REQUIRED, true);
		}
	}

	private String getInternalStatus(MboValue mbovalueObj)
			throws RemoteException, MXException {
		if (mbovalueObj == null)
			return "";
		MboRemote mbo = getAgreementOwner(mbovalueObj.getMbo());
		if (mbo != null)
			return ((StatefulMbo) mbo).getInternalStatus();
		return "";
	}

	/**
	 * Recurses through getOwner until it reaches a PLUSPAGREEMENT record or null. With no
	 * agreement above, it returns null and getInternalStatus yields "", which counts as a
	 * non-editable status.
	 */
	private MboRemote getAgreementOwner(MboRemote mbo) throws RemoteException {
		if (mbo == null)
			return null;
		if (mbo.isBasedOn("PLUSPAGREEMENT"))
			return mbo;
		return getAgreementOwner(mbo.getOwner());
	}

}
