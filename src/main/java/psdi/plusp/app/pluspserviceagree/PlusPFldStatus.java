/*
 * Sets a status field's synonym domain from the concrete type of the record that owns it.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.Mbo;
import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.plusp.app.pluspcustagree.PlusPPriceSched;
import psdi.plusp.app.plusprespplan.PlusPResponsePlan;
import psdi.plusp.app.sla.PlusPSLA;

/**
 * Status domain that picks its synonym domain from the type of the owning mbo.
 */
public class PlusPFldStatus extends SynonymDomain
{
  public PlusPFldStatus(MboValue mbv)
  {
    super(mbv);

    Mbo mbo = getMboValue().getMbo();

    // The checks run in order and the first match wins; for any other owner type no domain id is
    // set here.
    if (mbo instanceof PlusPResponsePlan)
    {
      setDomainId("PLUSPRPSTATUS");
    }
    else if (mbo instanceof PlusPSLA)
    {
      setDomainId("SLASTATUS");
    }
    else if (mbo instanceof PlusPPriceSched)
    {
      setDomainId("PLUSPAGREESTATUS");
    }
  }
}
