/*
 * Declares the remote interface of the bill-line set, plus string constants that each hold their
 * own name as their value, so callers can use these keys without writing the literals.
 */
package psdi.plusp.app.pluspbill;

import psdi.mbo.MboSetRemote;

public interface PlusPBillLineSetRemote extends MboSetRemote
{
  public final static String PLUSPBILLLINE_WORKORDER = "PLUSPBILLLINE_WORKORDER";
  public final static String TICKET = "TICKET";
  public final static String PLUSPSALESORDER = "PLUSPSALESORDER";
  public final static String PLUSPBILLLINE_LABTRANS = "PLUSPBILLLINE_LABTRANS";
  public final static String PLUSPBILLLINE_MATUSETRANS = "PLUSPBILLLINE_MATUSETRANS";
  public final static String PLUSPBILLLINE_SERVRECTRANS = "PLUSPBILLLINE_SERVRECTRANS";
  public final static String PLUSPBILLLINE_TOOLTRANS = "PLUSPBILLLINE_TOOLTRANS";
  public final static String PLUSPBILLLINE_GBT = "PLUSPBILLLINE_GBT";
}
