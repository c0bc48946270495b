/*
 * Offers a status list for a stateful record, narrowed to values whose internal meaning is
 * PREBILL, BILLED or REVIEWED. The domain id comes from the field's own metadata.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.StatefulMbo;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldBillReviewStatus extends SynonymDomain
{
  public PlusPFldBillReviewStatus(MboValue mbv)
  {
    super(mbv);
    setDomainId(getMboValue().getMboValueInfo().getDomainId());
  }
  
  public MboSetRemote getList() throws MXException, RemoteException
  {
    Mbo curMbo = getMboValue().getMbo();
    // The record must be a StatefulMbo; its status list name is used to translate each domain
    // value to its internal value.
    String statusListName = ((StatefulMbo) curMbo).getStatusListName();

    MboSetRemote tDomList = super.getList();
    MboRemote tDomMbo = null;
    int index = 0;
    // The index advances only when a value is kept. After a removal, the next entry moves into the
    // same position, so advancing would skip it.
    for (tDomMbo = tDomList.moveTo(index);
         tDomMbo != null;
         tDomMbo = tDomList.moveTo(index))
    {
      String translatedValue =
          getTranslator().toInternalString(statusListName,
                                           tDomMbo.getString("value"),
                                           curMbo);

      // keep only PREBILL, BILLED and REVIEWED in the list
      if (!translatedValue.equalsIgnoreCase("PREBILL"))
      {
        if (!translatedValue.equalsIgnoreCase("BILLED"))
        {
          if (!translatedValue.equalsIgnoreCase("REVIEWED"))
            tDomList.remove(tDomMbo);
          else
            index++;
        }
        else
          index++;
      }
      else
        index++;

    } // Walk Domain List for values to delete
    return tDomList;
  }
}
