/*
 * Looks up and checks the agreement on a bill batch. The lookup lists approved agreements for the
 * batch's customer, or for any active customer when none is set, and resolves the choice through
 * orgid, agreement and revisionnum. Validation refuses an agreement that already has a batch in
 * progress, reviewed or pre-billed. After a change, the action copies payment terms from the
 * agreement and fills an empty bill end date from the agreement's billing cycle, using the server
 * date. It then has the batch set its revision number.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Calendar;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldAgreement extends MAXTableDomain
{
  private String[] notNullFields =
  {
    "customer"
  };

  public PlusPFldAgreement(MboValue mbv) throws MXException
  {
    super(mbv);
    // The agreement is keyed by organization, number and revision, so a lookup resolves one
    // revision and not every revision of an agreement.
    this.setRelationship("PLUSPAGREEMENT", "orgid=:orgid AND agreement=:agreement AND revisionnum=:revisionnum");
    String translatedValue = this.getTranslator().toExternalList("PLUSPAGREESTATUS", "APPR", mbv.getMbo());

    // A zombie record has no customer to bind, so its criteria leave out the customer filter;
    // getList rebuilds the criteria on each call anyway.
    if (mbv.getMbo().isZombie())
      this.setListCriteria("status in (" + translatedValue + ")");
    else {
      this.setListCriteria("status in (" + translatedValue + ") and customer = :customer");
    }
    this.addConditionalListWhere("orgid", "1", "orgid = :orgid");

    String[] keyOrder =
    {
      "orgid",
      "revisionnum",
      "agreement"
    };
    String[] keyOrder2 =
    {
      "orgid", "revisionnum",
      "agreement"
    };
    setNotAllowNullAttrs(notNullFields);
    // Both key arrays use the same order, so a lookup selection copies orgid, revisionnum and
    // agreement back onto the same-named batch attributes.
    this.setLookupKeyMapInOrder(keyOrder, keyOrder2);
  }

  public void validate() throws MXException, RemoteException
  {
    super.validate();
    // if agreement is not null, process one check here
    if (!this.getMboValue().isNull())
    {
      // This builds an ad hoc set of bill batches whose where clause is replaced just below; reset
      // runs the new query before the count.
      MboSetRemote previousBatches = this.getMboValue().getMbo().getMboSet("$PREVIOUSBATCHES", "PLUSPBILLBATCH");
      StringBuffer whereClause = new StringBuffer();
      whereClause.append("agreement = '");
      // Single quotes are doubled so the value stays inside the SQL literal; for example AB'C
      // becomes 'AB''C'.
      whereClause.append(this.getMboValue().getString().replaceAll("'", "''"));
      whereClause.append("' and status in (");
      // Each internal status is turned into its list of external synonyms, so batches match
      // whatever values the site stores for it.
      whereClause.append(this.getTranslator().toExternalList("PLUSPBILLBATCHST", "INPROGRESS"));
      whereClause.append(",");
      whereClause.append(this.getTranslator().toExternalList("PLUSPBILLBATCHST", "REVIEWED"));
      whereClause.append(",");
      whereClause.append(this.getTranslator().toExternalList("PLUSPBILLBATCHST", "PREBILL"));
      whereClause.append(")");
      previousBatches.setWhere(whereClause.toString());
      previousBatches.reset();

      // if there exists a batch in a state of In-Progress, Reviewed or Pre-Bill for this agreement
      if (previousBatches.count() > 0)
      {
        // One matching batch is enough to block the agreement, and the error stops the new value
        // from being accepted.
        throw new MXApplicationException("pluspservprov", "agmtNotBillable");
      }
    }
  }

  public void action() throws MXException, RemoteException
  {
    super.action();

    // get payment terms from associated agreement
    if (!this.getMboValue().isNull())
    {
      // The first record of the set related through the constructor's relationship supplies the
      // payment terms.
      MboSetRemote agmt = this.getMboSet();
      this.getMboValue().getMbo().setValue("PAYMENTTERMS", agmt.getMbo(0).getString("PAYMENTTERMS"));
    }

    // Only an empty end date is derived; an existing value is not overwritten here.
    if (this.getMboValue("billenddate").isNull())
    {
      MboRemote agmt = this.getMboSet().getMbo(0);
      if (agmt != null)
      {
        // The time of day stays the same as the server date's; only the day, month and year are
        // adjusted.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(MXServer.getMXServer().getDate());
        // With endbillcycle set, the period closes at a month end: today if today is the last day
        // of the month, otherwise the last day of the previous month. For example, 15 March gives
        // the last day of February.
        if (agmt.getBoolean("endbillcycle"))
        {
          if (calendar.get(Calendar.DAY_OF_MONTH) != calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
          {
            setLastMonth(calendar);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
          }

          this.getMboValue().getMbo().setValue("billenddate", calendar.getTime(), 2);
        }
        else if (!agmt.isNull("billendday"))
        {
          int billEndDay = agmt.getInt("billendday");
          // For a fixed end day: before that day, the previous month's end day is used, capped at
          // that month's length, so 10 March with day 30 gives 28 or 29 February. On the last day
          // of a month the date is kept. From the end day onward, the current month's end day is
          // used, so 20 March with day 15 gives 15 March.
          if (calendar.get(Calendar.DAY_OF_MONTH) < billEndDay)
          {
            if (calendar.get(Calendar.DAY_OF_MONTH) != calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
            {
              setLastMonth(calendar);
              calendar.set(Calendar.DAY_OF_MONTH, Math.min(billEndDay, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
            }
          }
          else
          {
            calendar.set(Calendar.DAY_OF_MONTH, billEndDay);
          }

          this.getMboValue().getMbo().setValue("billenddate", calendar.getTime(), 2);
        }
      }
    }

    // The cast means this field works only on bill batch records; the revision number is set on
    // every action, whether or not an agreement was chosen.
    PlusPBillBatchRemote batch = (PlusPBillBatchRemote) this.getMboValue().getMbo();
    batch.setRevisionNum();
  }

  private void setLastMonth(Calendar calendar)
  {
    // step back from the first day so month and year roll over without day overflow
    calendar.set(Calendar.DAY_OF_MONTH, 1);
    // Example: 15 January becomes 1 January, then 1 December of the prior year; the caller then
    // sets the day it wants.
    calendar.add(Calendar.MONTH, -1);
  }

  public MboSetRemote getList() throws MXException, RemoteException
  {
    // The criteria are rebuilt on each call, so the list follows the batch's current customer
    // value.
    String translatedValue = this.getTranslator().toExternalList("PLUSPAGREESTATUS", "APPR", this.getMboValue().getMbo());
    String customerTranslatedStatus = null;

    // if customer is null, only show agreements with active customers and agreement status of approved
    if (this.getMboValue("CUSTOMER").isNull())
    {
      customerTranslatedStatus = this.getTranslator().toExternalList("PLUSPCUSTSTATUS", "ACTIVE");
      // don't add CUSTOMER to the where clause till we have a value
      this.setListCriteria("status in (" + translatedValue + ") and customer in (select customer from pluspcustomer where status in (" + customerTranslatedStatus + "))");
    }
    else
    {
      this.setListCriteria("status in (" + translatedValue + ") and customer = :customer");
    }
    return super.getList();
  }
}
