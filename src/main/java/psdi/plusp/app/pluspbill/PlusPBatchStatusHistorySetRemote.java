package psdi.plusp.app.pluspbill;

import psdi.mbo.MboSetRemote;

/**
 * Remote MBO set interface for the bill batch status history object.
 */
public interface PlusPBatchStatusHistorySetRemote extends MboSetRemote {

}
