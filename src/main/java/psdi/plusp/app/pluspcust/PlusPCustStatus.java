/*
 * Status history entry for a customer: on add it snapshots the owner's current status and
 * customer, stamps the server date and current user, then locks the identifying fields.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPCustStatus extends Mbo implements PlusPCustStatusRemote
{

  /**
   * Locked on add, so a history entry cannot later be edited to another customer, status or
   * organization.
   */
  private static final String[] alwaysReadOnly = {
    "CUSTOMER", "STATUS", "ORGID"
  };

  public PlusPCustStatus(MboSet ms) throws MXException, RemoteException
  {
    super(ms);
  }
  public void add() throws MXException, RemoteException
  {
    super.add();
	MboRemote owner = this.getOwner();
	// Without an owner the row is still added, but nothing is filled in and no field is locked.
	if (owner != null)
	{
      long mxLong   = 11L;
      Date sysDate = MXServer.getMXServer().getDate();
      String custstatus = owner.getString("status");
      String customer = owner.getString("customer");
      String username = this.getUserInfo().getUserName();      
      setValue("AsOfDate", sysDate, mxLong);
      setValue("CHANGEDATE", sysDate, mxLong);
      setValue("STATUS", custstatus, mxLong);
      setValue("CUSTOMER", customer, mxLong);
      setValue("CHANGEBY", username, mxLong);
      setFieldFlag(alwaysReadOnly, MboConstants.READONLY, true);      
	}
  }
}
