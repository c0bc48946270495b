/*
 * Lookup domain for a system id field. The list offers only systems of the record's site whose
 * location hierarchy contains the record's location, and the field is editable only while
 * includechildren is set.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboConstants;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldSystemID extends MAXTableDomain
{
  public PlusPFldSystemID(MboValue mbv) throws RemoteException, MXException
  {
    super(mbv);
    setRelationship("LOCSYSTEM", "siteid = :siteid");
    // The subquery keeps only systems that have :location among their locancestor rows.
    setListCriteria("siteid = :siteid and systemid in (select systemid from locancestor where location = :location)");
    setLookupKeyMapInOrder(new String[]{ "systemid" }, new String[]{ "systemid" });
  }

  public void init() throws MXException, RemoteException
  {
    super.init();
    // The read-only flag is worked out once here, from the value includechildren has at init.
    setReadOnlyIfNotIncludeChildren();
  }

  /**
   * Makes the system id read-only unless "includechildren" is set.
   */
  private void setReadOnlyIfNotIncludeChildren() throws MXException, RemoteException
  {
    MboValue systemIDMbv = getMboValue();

    MboValue includeChildrenMbv = systemIDMbv.getMbo().getMboValue("includechildren");
    
    boolean isReadOnly = false;
    
    if (includeChildrenMbv.getBoolean() == true)
    {
      isReadOnly = false;
      
    }
    else 
    {
      isReadOnly = true;
    }
    
    // Set the readonly flag of the systemId mboValue.
    systemIDMbv.setFlag(MboConstants.READONLY, isReadOnly);    
  }
}
