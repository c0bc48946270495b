package psdi.plusp.webclient.beans.plusporg;

import java.rmi.RemoteException;

import psdi.app.system.virtual.MaxVarInputSetRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.beans.multisite.MaxVarBean;
import psdi.webclient.system.beans.DataBean;

public class PlusPMaxVarBean extends MaxVarBean
{

	//	this variable captures the original value of sla_hold setup
	//	and puts the original setup back when user clicks Cancel button on the dialog. 
	private boolean initialSlaHold;

	/**
	 * Executes the assignment manager variable input set, then the standard variable save.
	 *
	 * @return 1
	 * @exception MXException if there is any problem.
	 * @exception RemoteException if there is a network problem.
	 */
	public synchronized int execute() throws MXException, RemoteException {
		// The MAXVARINPUTASSIGNMAN input set is executed before the standard save; with no app
		// record, only the standard save runs.
		DataBean db = app.getAppBean();
		MboRemote appMbo = db.getMbo();
		if( appMbo != null) {
			NonPersistentMboSetRemote varInputSet = (NonPersistentMboSetRemote)appMbo.getMboSet("MAXVARINPUTASSIGNMAN");
			varInputSet.execute();
		}
		super.execute();

		return 1;
	}

	protected void initialize() throws MXException, RemoteException 
	{
		// The app record is read before super.initialize().
		DataBean db = app.getAppBean();
		MboRemote appMbo = db.getMbo();
		super.initialize();
		if( appMbo != null) 
		{
			MaxVarInputSetRemote varInputSet = (MaxVarInputSetRemote)appMbo.getMboSet("MAXVARINPUTASSIGNMAN");
			varInputSet.setup(false);
			MboRemote varInput = varInputSet.getMbo(0);
			if (varInput != null)
			{
				varInput.getMboValueData(new String[] {
						"SLA_HOLD"
				});

				// The SLA_HOLD flag is turned on only when MAXVARS has no row named DBTSDCOM_PMP,
				// and turned off when such a row exists.
				String varName = "DBTSDCOM_PMP";
				MboSetRemote maxVars = MXServer.getMXServer().getMboSet("MAXVARS", varInputSet.getUserInfo());
				try {
					maxVars.setWhere("varname='" + varName + "'");
					maxVars.reset();

					varInput.setFieldFlag("SLA_HOLD", 7L, maxVars.getMbo(0) == null);
				} finally {
					maxVars.close();
				}

				// This value is captured after the flag is set, and cancelDialog restores it.
				initialSlaHold = varInput.getBoolean("sla_hold");	//	capturing initial sla_hold setup which can be overriden by user
			}
		}
	}
	
	public int cancelDialog() throws MXException, RemoteException {
		DataBean db = app.getAppBean();
		if (db != null){
			MboRemote appMbo = db.getMbo();
			if( appMbo != null){
				MboRemote varInput = appMbo.getMboSet("maxvarinputassignman").getMbo(0);
				// Restoring happens only when sla_hold was changed and is still editable.
				if (varInput.isModified("sla_hold") && !varInput.getMboValueData("sla_hold").isReadOnly()) {
					varInput.setValue("sla_hold",initialSlaHold, 2L);	    
				}
			}
		}
		return super.cancelDialog();
	}
}
