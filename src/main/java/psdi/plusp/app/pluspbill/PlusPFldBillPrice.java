package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.labor.PlusPLabTrans;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.util.MXException;

/**
 * When a transaction's price or tax amount changes, the difference is sent to the bill line that
 * owns the transaction.
 */
public class PlusPFldBillPrice extends MboValueAdapter
{
  public PlusPFldBillPrice(MboValue mbv)
  {
    super(mbv);
  }

  public void action() throws MXException, RemoteException
  {
    super.action();
    // get reference to price adjust flag, specified by change in value of 
    // bill price
    Mbo pricembo = this.getMboValue().getMbo();
    String priceadjName = "";

    // if tranmbo is based on pluspgbtrans, then field name need not have
    // "plusp" prepended to it
    if (pricembo.isBasedOn("PLUSPGBTRANS"))
    {
      priceadjName = "";
    }
    else
    {
      // some other transmbo, then priceadjust field name will have "plusp" 
      // prepended to it.
      priceadjName = "plusp";
    }
    // At most one delta is non-zero per call. The tax delta is used when the attribute name
    // contains "tax"; otherwise the price delta is used.
    double dDelta = 0.0;
    double dDeltaTax = 0.0;      
    // if line item price was changed but not tax amt (amttax1-4)
    if( this.getMboValue().getAttributeName().toLowerCase().indexOf("tax") == -1 )
    {
      // Only a price change sets the adjusted flag; tax edits leave it as it was.
      pricembo.setValue(priceadjName + "priceadj", true, 2L);

      // A price changed from 100 to 120 sends a delta of 20.
      dDelta = this.getMboValue().getDouble()
          - this.getMboValue().getPreviousValue().asDouble();
    }
    else
    {
      dDeltaTax =this.getMboValue().getDouble()
          - this.getMboValue().getPreviousValue().asDouble();
    }

    // if this model was not reached from a bill line, find the bill line through the transaction
    MboSet txmboset = (MboSet) PlusPAgreementFinder.getTopOwner(pricembo).getThisMboSet();
    MboRemote line_owner = pricembo.getOwner();
    // A transaction already owned by a bill line uses that line directly; otherwise the line is
    // found through the transaction's work order or owner.
    if (line_owner == null || !line_owner.isBasedOn("PlusPBillLine"))
    {
      MboRemote billline_mbo = null;
      // if tranmbo is based on labtrans, then send just the firstline
      if (pricembo.isBasedOn("LABTRANS"))
      {
        PlusPLabTrans labtrans = (PlusPLabTrans) pricembo;
        // Without a work order line owner, the ticket line owner is taken.
        billline_mbo = labtrans.getLineOwner(false);
        if (billline_mbo == null)
        {
          billline_mbo = labtrans.getLineOwner(true);
        }
      }
      // other trans' require same line as trans trans line ref
      else if (pricembo.isBasedOn("MATUSETRANS") || pricembo.isBasedOn("SERVRECTRANS") || pricembo.isBasedOn("TOOLTRANS"))
      {
        billline_mbo = PlusPAgreementFinder.getWOLineOwner(pricembo, "refwo");
      }
      else if (pricembo.isBasedOn("PLUSPGBTRANS"))
      {
        PlusPGBTrans pgbtranmbo = (PlusPGBTrans) pricembo;
        billline_mbo = pgbtranmbo.getLineOwer();
      }
      else // some other line owner
      {
        // Other transaction types do not update bill line totals here.
        return;
      }
      if (billline_mbo != null)
      {
        // The first row of the PLUSPBILLLINE relationship is taken as the bill line.
        line_owner = billline_mbo.getMboSet("PLUSPBILLLINE").getMbo(0);
      }
    }

    // safety catch for now if tran owner is null
    if (line_owner == null)
      return;


    // send delta to bill line
    ((PlusPBillLineRemote) line_owner).updateTotalValues(dDelta, dDeltaTax, txmboset);
  }
}
