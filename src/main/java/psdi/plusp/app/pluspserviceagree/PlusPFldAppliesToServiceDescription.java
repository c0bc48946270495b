/*
 * Reuses the commodity description field behavior, configured through the parent constructor with
 * the attribute description_longdescription.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcustagree.PlusPFldCommodityDesc;
import psdi.util.MXException;

public class PlusPFldAppliesToServiceDescription extends PlusPFldCommodityDesc
{
  public PlusPFldAppliesToServiceDescription(MboValue mbv)
    throws MXException
  {
    super(mbv, "description_longdescription");
  }
}
