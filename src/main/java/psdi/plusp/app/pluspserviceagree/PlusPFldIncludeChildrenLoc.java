/*
 * Reacts to a change of the include-children checkbox. It nulls the owner's systemid, then sets
 * flag 7 on systemid when the box is unchecked and clears it when checked, and only then runs the
 * standard action.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldIncludeChildrenLoc extends MboValueAdapter
{
  public PlusPFldIncludeChildrenLoc(MboValue mboValueVal)
  {
    super(mboValueVal);
  }

  public void action()
    throws MXException, RemoteException
  {
    // Clearing comes before the flag update, so systemid is emptied whether the box is checked or
    // unchecked.
    cleanSystemId();
    setSystemIdReadOnlyIfNotChecked();
    super.action();
  }

  private void cleanSystemId()
    throws MXException, RemoteException
  {
    MboValue includeChildrenValue = getMboValue();
    MboRemote owner = includeChildrenValue.getMbo();
    owner.setValueNull("systemid", 11L);
  }

  private void setSystemIdReadOnlyIfNotChecked()
    throws RemoteException, MXException
  {
    MboValue includeChildrenValue = getMboValue("systemid");
    includeChildrenValue.setFlag(7L, !getMboValue().getBoolean());
  }
}
