/*
 * Remote view of an agreement: field access by status, cascading status to children, creating
 * revisions, copying terms from a schedule's term set, and adding to running pre-tax, tax and
 * revision totals.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public interface PlusPAgreementRemote extends PlusPAgreeStatusMboRemote
{

	public void fieldAccessForStatus(String status) throws RemoteException;

	public void changeChildrenStatus(String curstatus, Date statusdate,
			String memo, long txflags) throws MXException, RemoteException;

	/**
	 * Takes the agreement identifier and parent revision number as strings and returns the new
	 * revision as a remote agreement.
	 */
	public PlusPAgreementRemote reviseAgreement(String agreement,
			String parentrevnum) throws MXException, RemoteException;

	public void copyTerms(MboSetRemote plusppsterms) throws MXException,
			RemoteException;

	public boolean canRevise() throws MXException, RemoteException;
	
	

	public boolean isPendingRevision() throws RemoteException, MXException;
    
    public void incrementPreTaxTotal(double toAdd)
    throws MXException, RemoteException;

    public void incrementTaxTotal(double toAdd)
    throws MXException, RemoteException;    

    public void incrementRevPreTaxTotal(double toAdd)
	throws MXException, RemoteException;
	
	
	
	
}
