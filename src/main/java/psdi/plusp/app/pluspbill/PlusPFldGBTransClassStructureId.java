/*
 * Handles the classification of a GB transaction and keeps the related fields in step. Validation
 * looks up the chosen class structure and copies its hierarchy path onto the record. When the
 * owner is a sales order, it also sets a flag on that path. It then aligns classstructureid
 * between a FIXED transaction and its COUNT parent, or between a COUNT transaction and its FIXED
 * child. A change clears both class count values. Inherited classification handling is pointed at
 * ASSET.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.FldClassStructureId;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldGBTransClassStructureId extends FldClassStructureId
{

  public PlusPFldGBTransClassStructureId(MboValue mbo) throws MXException,
      RemoteException
  {
    super(mbo);
    String[] keyOrder =
    {
      "classstructureid"
    };
    String[] keyOrder2 =
    {
      "classstructureid"
    };
    this.setLookupKeyMapInOrder(keyOrder, keyOrder2);

  }

  public void validate() throws MXException, RemoteException
  {
    super.validate();
    MboRemote classStructure = this.getMboValue().getMbo().getMboSet("CLASSSTRUCTURE").getMbo(0);
    if (classStructure == null)
    {
      // With no matching class structure, the path is cleared and the parent/child alignment below
      // is skipped.
      getMboValue("hierarchyPath").setValueNull(11L);
      return;
    }
    getMboValue("hierarchyPath").setValue(classStructure.getString("hierarchyPath"), 11L);
    
    // Make the hierarchy path required when the owner is a sales order
    if(getMboValue().getMbo().getOwner()!=null && getMboValue().getMbo().getOwner().isBasedOn("PlusPSalesOrder"))
      getMboValue().getMbo().setFieldFlag("classstructure.hierarchyPath", 128L, true);
    
    
    // The stored calculation is translated to its internal value, so synonyms of FIXED and COUNT
    // compare correctly.
    String calculation = getTranslator().toInternalString("PLUSPGBCALC", getMboValue("calculation").getString(), getMboValue().getMbo());
    // If the calculation type is FIXED, populate the classstructureid from the corresponding COUNT parent (PLUSPGBTRANSPARENT).
    if ("FIXED".equals(calculation) && !getMboValue("parentgbtransid").isNull())
    {
        MboSetRemote parentGBTransMboSet = this.getMboValue().getMbo().getMboSet("PLUSPGBTRANSPARENT");
        if (parentGBTransMboSet != null && !parentGBTransMboSet.isEmpty())
        {
            // Only the first parent is consulted, and its classification is copied only when that
            // parent is a COUNT row.
            MboRemote parentGBTransMbo       = parentGBTransMboSet.getMbo(0);
            String    parentCalculation      = getTranslator().toInternalString("PLUSPGBCALC", parentGBTransMbo.getString("calculation"), parentGBTransMbo);
            if ("COUNT".equals(parentCalculation))
            {
                String classStructureParentValue = parentGBTransMbo.getString("classstructureid");
                getMboValue("classstructureid").setValue(classStructureParentValue);
            }
        }
    }
    // If the calculation type is COUNT, populate the classstructureid from the corresponding FIXED child.
    else if ("COUNT".equals(calculation) && getMboValue().getMbo().getMboSet("PLUSPGBTRANSCHILD") != null)
    {
        // Only the first child is read, and its classification is copied only when that child is
        // FIXED, so the pair ends with one shared value.
        MboSetRemote childGBTransMboSet = this.getMboValue().getMbo().getMboSet("PLUSPGBTRANSCHILD");
        if (childGBTransMboSet != null && !childGBTransMboSet.isEmpty())
        {
            MboRemote childGBTransMbo   = childGBTransMboSet.getMbo(0);
            String    childCalculation  = getTranslator().toInternalString("PLUSPGBCALC", childGBTransMbo.getString("calculation"), childGBTransMbo);
            if ("FIXED".equals(childCalculation))
            {
                String classStructureChildValue = childGBTransMbo.getString("classstructureid");
                getMboValue("classstructureid").setValue(classStructureChildValue);
            }
        }
    }
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    this.getMboValue("classCount").setValueNull(11L);
    this.getMboValue("classCountTot").setValueNull(3L);
  }

  public String getObjectName() throws MXException, RemoteException
  {
    // Overrides the object name used by the inherited classification handling, so that handling
    // works with ASSET instead of this record's object.
    return "ASSET";
  }
}
