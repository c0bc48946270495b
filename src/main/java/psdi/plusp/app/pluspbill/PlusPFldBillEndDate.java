package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldBillEndDate extends MboValueAdapter
{
  public PlusPFldBillEndDate(MboValue mbv)
  {
    super(mbv);
  }

  /**
   * Once a saved batch has bill lines, its end date cannot be cleared or moved before the stored
   * end date. An equal date passes.
   */
  public void validate() throws MXException, RemoteException
  {
    super.validate();
    // if billing date exists for previous billing line loaded for current billbatch, 
    // and if current billing end date (being set) is prior to that date, 
    // then display errormessage and make sure end date is after previous.
    MboValue bill_end_date_mbv = this.getMboValue();
    PlusPBillBatch bill_batch_mbo = (PlusPBillBatch) bill_end_date_mbv.getMbo();

    if (!bill_end_date_mbv.getMbo().toBeAdded()) // handle new bill batches in field, fine at model level.
    {
      MboSetRemote billLineSet = bill_batch_mbo.getMboSet("$PLUSPBILLLINE", "PLUSPBILLLINE", "orgid=:orgid and billbatchnum=:billbatchnum");
      Date newEndDate = bill_end_date_mbv.getDate(); // new end date
      Date curBegDate = bill_batch_mbo.getBillEndDate(); // current end date

      // if there are any bill line records for this bill batch
      if (billLineSet.count() > 0)
      {
        // A null new date is treated as moving earlier and is rejected.
        if (newEndDate == null || newEndDate.before(curBegDate)) // and new end date is before current end date
        {
          throw new MXApplicationException("pluspservprov", "billenddate");// throw date error
        }
      }
    }
  }
}
