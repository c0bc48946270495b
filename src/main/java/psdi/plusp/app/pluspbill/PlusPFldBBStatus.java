/*
 * Field class that adds no behavior to MboValueAdapter.
 */
package psdi.plusp.app.pluspbill;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;

public class PlusPFldBBStatus extends MboValueAdapter
{
  public PlusPFldBBStatus(MboValue mbv)
  {
    super(mbv);
  }
}
