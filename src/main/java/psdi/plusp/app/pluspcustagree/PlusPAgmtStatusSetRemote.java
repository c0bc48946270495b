package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

/**
 * MboSet containing Agreement or Revisions Status records.
 */



public interface PlusPAgmtStatusSetRemote extends MboSetRemote  {
}
