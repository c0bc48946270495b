/*
 * Validates the job plan number entered on a response plan against JOBPLAN through applyjobplanid,
 * listing only job plans whose status maps to ACTIVE. A lookup fills both the id and the number.
 * On load, the number shown is taken from the related plan. Clearing the number clears the id, and
 * each change asks the response plan to recompute its read-only state.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.app.jobplan.FldJpnum;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldJobPlan extends FldJpnum {

	public PlusPFldJobPlan(MboValue mboValue) throws MXException {
		super(mboValue);

		setRelationship("JOBPLAN", "jobplanid=:applyjobplanid");
		setListCriteria("status in (" + getMboValue().getMbo().getMboServer().getMaximoDD().getTranslator().
				toExternalList("JOBPLANSTATUS", "ACTIVE") + ")");

		// Picking a row copies jobplanid into applyjobplanid and jpnum into applyjobplan, in that
		// order.
		setLookupKeyMapInOrder(new String[] { "applyjobplanid", "applyjobplan" }, new String[] { "jobplanid", "jpnum" });
	}

	@Override
	public void initValue() throws MXException, RemoteException {
		super.initValue();

		if (!getMboValue("applyjobplanid").isNull()) {
			// getMboSet follows the JOBPLAN relationship on applyjobplanid, so row 0 is the plan
			// with that id, or null if none exists.
			MboRemote mboRemote = getMboSet().getMbo(0);

			if (mboRemote != null) {
				getMboValue().setValue(mboRemote.getString("jpnum"), 3L);
			}
		}
	}

	@Override
	public void action() throws MXException, RemoteException {
		super.action();

		// Without this step, an emptied number would leave a stale applyjobplanid behind.
		if (getMboValue().isNull()) {
			getMboValue("applyjobplanid").setValueNull(2L);
		}

		((PlusPResponsePlan) getMboValue().getMbo()).setStopTKorJPReadOnlyStatus();
	}
}
