/*
 * Validates the KPI name against KPIMAIN through a relationship on kpiname, and maps a lookup
 * selection's kpiname back onto this record's kpiname.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldGBTransKPIName extends MAXTableDomain
{
  public PlusPFldGBTransKPIName(MboValue mbo) throws MXException,
      RemoteException
  {
    super(mbo);
    setRelationship("KPIMAIN", "kpiname=:kpiname");
    String[] keyOrder =
    {
      "kpiname"
    };
    String[] keyOrder2 =
    {
      "kpiname"
    };
    this.setLookupKeyMapInOrder(keyOrder, keyOrder2);
  }
}
