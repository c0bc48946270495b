package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.FldSLARecordsSlanum;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldSLARecordsSlanum extends FldSLARecordsSlanum {
	public PlusPFldSLARecordsSlanum(MboValue v) throws MXException {
		super(v);

		setRelationship("SLA", "sanum=:slanum");

		// slanum on this record maps to sanum on the SLA
		String[] refs = { "sanum" };
		String[] targs = { "slanum" };
		setLookupKeyMapInOrder(targs, refs);
	}

	public void action() throws MXException, RemoteException {

		MboRemote fromMbo = getMboValue().getMbo();
		MboRemote ownerMbo = fromMbo.getOwner();
		// Recalculate the SLA record times against the owner
		PlusPSLAFinder sf = new PlusPSLAFinder();
		sf.calculateSLARecordsTimes(fromMbo, (Mbo) ownerMbo);
	}
}
