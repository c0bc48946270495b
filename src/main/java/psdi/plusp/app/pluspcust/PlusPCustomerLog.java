/*
 * Customer log entry: on add it needs an owner, generates its id, fixes record type and key to
 * CUSTOMER, copies the owner's customer and stamps creator and modifier. init always locks
 * identity and audit fields, locks content once saved, and locks the whole row when its customer
 * differs from the owning PLUSPCUSTOMER's; canDelete refuses deleting such rows. modify refreshes
 * the modifier fields on saved rows.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPCustomerLog extends Mbo implements PlusPCustomerLogRemote

{

    public PlusPCustomerLog(MboSet ms) throws MXException, RemoteException

    {

        super(ms);

    }
    /**
     * Clears READONLY on the named fields, undoing locks set by init; callers reach it through
     * PlusPCustomerLogRemote.
     */
    public void makeFieldsWritable(String[] fields) 
    {
		setFieldFlag(fields, MboConstants.READONLY, false);
    }

    public void init() throws MXException 
    {

        super.init();

        setFieldFlag("pluspCustomerLogID",MboConstants.READONLY, true);

        setFieldFlag("recordKey",MboConstants.READONLY, true);

        setFieldFlag("createBy",MboConstants.READONLY, true);

        setFieldFlag("createDate",MboConstants.READONLY, true);

        // Type, description, long description and contact stay editable only while the entry is
        // new.
        if(!this.toBeAdded()){

        	setFieldFlag("type", MboConstants.READONLY, true);
        	
        	setFieldFlag("description", MboConstants.READONLY, true);
        	
        	setFieldFlag("description_longdescription", MboConstants.READONLY, true);
        	
        	setFieldFlag("contact", MboConstants.READONLY, true);

        }
        
        try
        {
	        // A row under a customer owner but carrying another customer value is made fully
	        // read-only; for example, owner C1 showing a row of C2.
	        if (this.getOwner() != null && this.getOwner().isBasedOn("PLUSPCUSTOMER"))
	        {
	        	String parentCust = this.getOwner().getString("customer");
	        	String custNum = this.getString("customer");
	        	if (!parentCust.equals(custNum))
	        	{
	        		this.setFlag(MboConstants.READONLY, true);
	        	}
	        }	
        }
		catch (RemoteException e)
		{
			e.printStackTrace();
			throw new MXApplicationException("system", "remoteexception");
		}

    }
    public void canDelete() throws MXException, RemoteException 
    {
    	//if the log has been inherited from a parent customer, prevent the delete 
		if (this.getOwner() != null && this.getOwner().isBasedOn("PLUSPCUSTOMER"))
		{
			String parentCust = this.getOwner().getString("customer");
			String custNum = this.getString("customer");
			if (!parentCust.equals(custNum))
			{
				throw new MXApplicationException("pluspcustomer", "cannotEditParentLog");	
			}
		}
		super.canDelete();
	}
 
    public void add() throws MXException, RemoteException

    {

        MboRemote owner = this.getOwner();

        // Without an owner there is no customer to copy, so add fails before super.add() runs.
        if (owner == null)

        {

            throw new MXApplicationException("commlog","ownerNull");

        }

        super.add();

        this.getMboValue("pluspCustomerLogID").generateUniqueID();

        this.setValue("recordtype","CUSTOMER",11L);

        this.setValue("recordkey","CUSTOMER",11L);

        this.setValue("customer", (owner.getString("customer")), 11L);

        this.setValue("createBy", getUserInfo().getUserName(),11L);

        this.setValue("createDate", new Date(),11L);

        this.setValue("modifyBy", getUserInfo().getUserName(),11L);

        this.setValue("modifyDate", new Date(),11L);

    }

    public void modify() throws MXException, RemoteException

    {

        // Only saved rows that changed get new modify stamps; new rows keep the ones add set.
        if(this.isModified() && !this.toBeAdded()){

            this.setValue("modifyDate", new Date(),11L);

            this.setValue("modifyBy", getUserInfo().getUserName(),11L);

        }

    }

}
