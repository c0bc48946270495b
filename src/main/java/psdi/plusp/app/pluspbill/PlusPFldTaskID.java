package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.app.workorder.WO;
import psdi.app.workorder.WORemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * This class is used to validate the taskId.
 * <p>
 * @see psdi.mbo.MboValue
 * @see psdi.mbo.MboValueAdapter
 */
public class PlusPFldTaskID extends MboValueAdapter {

	private WO woForTaskDecoding = null;
	/**
	 * Construct the object.
	 * <p>
	 * @param mbv The value object to be validated.
	 * @exception java.rmi.RemoteException The RemoteException exception.
	 * @exception psdi.util.MXException The MXException exception.
	 */
	public PlusPFldTaskID(MboValue mbv)
			throws java.rmi.RemoteException, psdi.util.MXException {
		super(mbv);
	}
	
	public void initValue() throws MXException,RemoteException
	{
		super.initValue();
		
		MboRemote owner = getMboValue().getMbo().getOwner();
		if(owner!=null && owner instanceof WO){

			woForTaskDecoding=(WO)owner;
			
			WORemote woMbo = (woForTaskDecoding.getWOforWonum(getMboValue("wonum").getString()));
			  
			if(woMbo != null && woMbo.getBoolean("istask") && woMbo.isBasedOn("WOACTIVITY")) //link parent wo
			{
				getMboValue().setValue(woMbo.getInt("taskid"), 11L);
			}
		} 
		
	}

	/**
	 * Validates that the new Task contains only either a null value or a valid
	 * Task number.
	 * <p>
	 * @throws java.rmi.RemoteException The RemoteException exception.
	 * @throws psdi.util.MXException The MXException exception.
	 */
	public void validate() throws MXException, RemoteException
	{
		MboValue mbv = getMboValue();
		// if it's not null, it has to be a valid task number
		if (!mbv.isNull())
		{
			String langCode = getMboValue().getMbo().getUserInfo().getLangCode();
			if(woForTaskDecoding==null){
				Object[] params = {mbv.getColumnTitle(), mbv.getCurrentValue().toString()};
				if (BidiUtils.isBidiEnabled()) {
					params[0] = BidiUtils.buildAndPush("", "", (String)params[0], langCode);
					params[1] = BidiUtils.buildAndPush("", "", (String)params[1], langCode);
				}
				throw new MXApplicationException("workorder", "NotValidTaskID", params);	
			}
			
			WORemote woMbo = (WORemote) woForTaskDecoding.getWOforTask(mbv.getString());

			if (woMbo == null)
			{
				Object[] params = {mbv.getColumnTitle(), mbv.getCurrentValue().toString()};
				if (BidiUtils.isBidiEnabled()) {
					params[0] = BidiUtils.buildAndPush("", "", (String)params[0], langCode);
					params[1] = BidiUtils.buildAndPush("", "", (String)params[1], langCode);
				}
				throw new MXApplicationException("workorder", "NotValidTaskID", params);
			}
			else if (!woMbo.isApproved())
			{
				Object[] params = {mbv.getColumnTitle(), mbv.getCurrentValue().toString()};
				if (BidiUtils.isBidiEnabled()) {
					params[0] = BidiUtils.buildAndPush("", "", (String)params[0], langCode);
					params[1] = BidiUtils.buildAndPush("", "", (String)params[1], langCode);
				}
				throw new MXApplicationException("workorder", "NotAllowedTaskIDActual", params);
			}

			/* Validates whether the WoChild supports Actuals. */ 
			if(!woMbo.getBoolean("woacceptscharges")){
				Object[] params = {woMbo.getString("parent"), mbv.getString()};
				if (BidiUtils.isBidiEnabled()) {
					params[0] = BidiUtils.buildAndPush(woMbo.getThisMboSet().getMboSetInfo(), "parent",(String)params[0], langCode);
					params[1] = BidiUtils.buildAndPush("", "", (String)params[1], langCode);
				}
				throw new MXApplicationException("workorder", "TaskAcceptsChargesNo", params);
			}
		}
	}
	/**
	 * Sets the wonum from the task, or from the owner work order when the task is null.
	 * <p>
	 * @throws java.rmi.RemoteException The RemoteException exception.
	 * @throws psdi.util.MXException The MXException exception.
	 */
	public void action() throws MXException, RemoteException
	{
		super.action();
		MboValue taskMbv = getMboValue();
		// If the current value is null, get the value of the parent's wonum.
		if (taskMbv.isNull()) 
		{
			if (woForTaskDecoding != null)
				getMboValue("wonum").setValue(woForTaskDecoding.getString("wonum"),11L);
		} 
		else 
		{
			getMboValue("wonum").setValue(woForTaskDecoding.getWOforTask(taskMbv.getString()).getString("wonum"),11L);
		}
	}
	
	public boolean hasList()
	{
		return true;
	}
	
	/**
	 * Lists the tasks of the owner work order.
	 */
	public MboSetRemote getList() throws psdi.util.MXException, java.rmi.RemoteException {
		
		MboRemote owner = getMboValue().getMbo().getOwner();
		if (owner != null && owner.isBasedOn("WORKORDER")) {
			return owner.getMboSet("SHOWTASKS");
		} 
		return super.getList();
	}
	
	
	/**
	 * when the end user selects a task from the list, only the underlying 
	 * task value is set.
	 */
	public void setValueFromLookup(MboRemote mbo) throws MXException, RemoteException
	{
		getMboValue().setValue(mbo.getInt("TASKID"), 2L);
	}
}
